package com.alnemex.travel.api;

import com.alnemex.travel.dto.HomeBookShelfDTO;
import com.alnemex.travel.network.HttpCallback;
import com.alnemex.travel.network.HttpDelegate;

public class HomeBookShelfApi extends BaseApi {

    private static final HomeBookShelfService SERVICE = RETROFIT.create(HomeBookShelfService.class);

    public static void getBookList(int page, HttpDelegate<HomeBookShelfDTO> delegate) {
        SERVICE.getBookList(page).enqueue(new HttpCallback<>(delegate));
    }

}
