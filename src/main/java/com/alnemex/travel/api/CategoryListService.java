/*
 * Declares the category list request: a POST that carries no parameters at all.
 */
package com.alnemex.travel.api;

import com.alnemex.travel.dto.CategoryListDTO;

import retrofit2.Call;
import retrofit2.http.POST;

public interface CategoryListService {

    @POST("/app/category/list")
    Call<CategoryListDTO> getMZCategoryList();

}
