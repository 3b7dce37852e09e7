/*
 * Declares the bookshelf delete request: a form-encoded POST sending the whole ids string under
 * the key ids.
 */
package com.alnemex.travel.api;

import com.alnemex.travel.dto.BaseDTO;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface DeleteBookShelfService {

    @FormUrlEncoded
    @POST("/app/book/shelf/delete")
    Call<BaseDTO> deleteBookShelf(@Field("ids") String ids);

}
