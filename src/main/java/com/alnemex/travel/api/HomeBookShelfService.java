/*
 * Declares the bookshelf list request: a form-encoded POST whose int page is sent as pageNum, e.g.
 * pageNum=1.
 */
package com.alnemex.travel.api;

import com.alnemex.travel.dto.HomeBookShelfDTO;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface HomeBookShelfService {

    @FormUrlEncoded
    @POST("/app/book/shelf/list")
    Call<HomeBookShelfDTO> getBookList(@Field("pageNum") int page);

}
