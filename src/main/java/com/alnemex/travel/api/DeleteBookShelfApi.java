/*
 * Asks the server to delete bookshelf entries given as one ids string. The plain BaseDTO reply
 * reaches the delegate through HttpCallback.
 */
package com.alnemex.travel.api;

import com.alnemex.travel.dto.BaseDTO;
import com.alnemex.travel.network.HttpCallback;
import com.alnemex.travel.network.HttpDelegate;

public class DeleteBookShelfApi extends BaseApi {

    private static final DeleteBookShelfService SERVICE = RETROFIT.create(DeleteBookShelfService.class);

    public static void deleteBookShelf(String ids, HttpDelegate<BaseDTO> delegate) {
        SERVICE.deleteBookShelf(ids).enqueue(new HttpCallback<>(delegate));
    }

}
