/*
 * Requests the category list with no parameters. The reply goes to the delegate through
 * HttpCallback, and the call is not handed back.
 */
package com.alnemex.travel.api;

import com.alnemex.travel.dto.CategoryListDTO;
import com.alnemex.travel.network.HttpCallback;
import com.alnemex.travel.network.HttpDelegate;

public class CategoryListApi extends BaseApi {

    private static final CategoryListService SERVICE = RETROFIT.create(CategoryListService.class);

    public static void getMZCategoryList(HttpDelegate<CategoryListDTO> delegate) {
        SERVICE.getMZCategoryList().enqueue(new HttpCallback<>(delegate));
    }

}
