package com.alnemex.travel.api;

import com.alnemex.travel.dto.HomeBookShelfDTO;
import com.alnemex.travel.network.HttpCallback;
import com.alnemex.travel.network.HttpDelegate;

import retrofit2.Call;

public class HomeBookShelfApi extends BaseApi {

    private static final HomeBookShelfService SERVICE = RETROFIT.create(HomeBookShelfService.class);

    /**
     * Hands back the call, so that a refresh can cancel a page still on its way.
     */
    public static Call<HomeBookShelfDTO> getBookList(int page, HttpDelegate<HomeBookShelfDTO> delegate) {
        Call<HomeBookShelfDTO> call = SERVICE.getBookList(page);
        call.enqueue(new HttpCallback<>(delegate));
        return call;
    }

}
