/*
 * Posts a recommendation id and a page number to the recommended book list endpoint, and passes
 * the decoded reply to the caller's delegate.
 */
package com.alnemex.travel.api;

import com.alnemex.travel.dto.RecommendBookListDTO;
import com.alnemex.travel.network.HttpCallback;
import com.alnemex.travel.network.HttpDelegate;

public class RecommendBookListApi extends BaseApi {

    /**
     * Created once when the class loads, from the RETROFIT instance of BaseApi.
     */
    private static final RecommendBookListService SERVICE = RETROFIT.create(RecommendBookListService.class);

    public static void getRecommendList(String recommendId, int pageNum, HttpDelegate<RecommendBookListDTO> delegate) {
        // enqueue returns at once, and the reply reaches the delegate only through HttpCallback.
        SERVICE.getRecommendList(recommendId, pageNum).enqueue(new HttpCallback<>(delegate));
    }

}
