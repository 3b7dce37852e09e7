/*
 * Wraps each product request of ProductListService in a static method. The paged lists go through
 * BaseApi.enqueue and return their call. Product info, the keyword list and feedback enqueue
 * directly and return nothing, so the caller cannot cancel them. Every reply reaches its delegate
 * through HttpCallback on the main-thread executor set up in BaseApi.
 */
package com.alnemex.travel.api;

import com.alnemex.travel.dto.BaseDTO;
import com.alnemex.travel.dto.HomeListDTO;
import com.alnemex.travel.dto.HomeListItemDTO;
import com.alnemex.travel.dto.HomeLowPriceListDTO;
import com.alnemex.travel.dto.HomeProductListDTO;
import com.alnemex.travel.dto.HotProductListDTO;
import com.alnemex.travel.dto.KeyWordInfoDTO;
import com.alnemex.travel.dto.ProductInfoDTO;
import com.alnemex.travel.network.HttpCallback;
import com.alnemex.travel.network.HttpDelegate;

import retrofit2.Call;

/**
 * Paged lists start at page 1; past the last page the server answers code 10006, except search,
 * which answers an empty page. The paged lists hand back their call, so that a refresh can cancel
 * a page still on its way.
 */
public class ProductListApi extends BaseApi {

    private static final ProductListService SERVICE = RETROFIT.create(ProductListService.class);

    /**
     * Returns the very Call that was enqueued, which the caller may keep in order to cancel it.
     */
    public static Call<HomeListItemDTO> getHomeList(int page, HttpDelegate<HomeListItemDTO> delegate) {
        return enqueue(SERVICE.getHomeList(page), delegate);
    }

    public static Call<HomeLowPriceListDTO> getLowPriceList(int page, HttpDelegate<HomeLowPriceListDTO> delegate) {
        return enqueue(SERVICE.getLowPriceList(page), delegate);
    }

    public static Call<HomeProductListDTO> getProductList(String topicId, int page, HttpDelegate<HomeProductListDTO> delegate) {
        return enqueue(SERVICE.getProductList(topicId, page), delegate);
    }

    public static Call<HotProductListDTO> getHotProductList(int page, HttpDelegate<HotProductListDTO> delegate) {
        return enqueue(SERVICE.getHotProductList(page), delegate);
    }

    public static void getProductInfo(String goodsId, HttpDelegate<ProductInfoDTO> delegate) {
        SERVICE.getProductInfo(goodsId).enqueue(new HttpCallback<>(delegate));
    }

    public static void getKeyWordList(HttpDelegate<KeyWordInfoDTO> delegate) {
        SERVICE.getKeyWordList().enqueue(new HttpCallback<>(delegate));
    }

    /**
     * The argument order here is page before keyword, unlike getProductList, where the id comes
     * first.
     */
    public static Call<HomeListDTO> getSearchList(int page, String keyword, HttpDelegate<HomeListDTO> delegate) {
        return enqueue(SERVICE.getSearchList(page, keyword), delegate);
    }

    /**
     * Sends the feedback text as the form field content, and only a BaseDTO comes back.
     */
    public static void sendFeedBack(String content, HttpDelegate<BaseDTO> delegate) {
        SERVICE.sendFeedBack(content).enqueue(new HttpCallback<>(delegate));
    }

}
