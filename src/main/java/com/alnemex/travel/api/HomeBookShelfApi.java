/*
 * Fetches one bookshelf page through BaseApi.enqueue, which returns the running call so the caller
 * can cancel it.
 */
package com.alnemex.travel.api;

import com.alnemex.travel.dto.HomeBookShelfDTO;
import com.alnemex.travel.network.HttpDelegate;

import retrofit2.Call;

public class HomeBookShelfApi extends BaseApi {

    private static final HomeBookShelfService SERVICE = RETROFIT.create(HomeBookShelfService.class);

    public static Call<HomeBookShelfDTO> getBookList(int page, HttpDelegate<HomeBookShelfDTO> delegate) {
        return enqueue(SERVICE.getBookList(page), delegate);
    }

}
