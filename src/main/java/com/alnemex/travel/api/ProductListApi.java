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

/**
 * Paged lists start at page 1; past the last page the server answers code 10006, except search,
 * which answers an empty page.
 */
public class ProductListApi extends BaseApi {

    private static final ProductListService SERVICE = RETROFIT.create(ProductListService.class);

    public static void getHomeList(int page, HttpDelegate<HomeListItemDTO> delegate) {
        SERVICE.getHomeList(page).enqueue(new HttpCallback<>(delegate));
    }

    public static void getLowPriceList(int page, HttpDelegate<HomeLowPriceListDTO> delegate) {
        SERVICE.getLowPriceList(page).enqueue(new HttpCallback<>(delegate));
    }

    public static void getProductList(String topicId, int page, HttpDelegate<HomeProductListDTO> delegate) {
        SERVICE.getProductList(topicId, page).enqueue(new HttpCallback<>(delegate));
    }

    public static void getHotProductList(int page, HttpDelegate<HotProductListDTO> delegate) {
        SERVICE.getHotProductList(page).enqueue(new HttpCallback<>(delegate));
    }

    public static void getProductInfo(String goodsId, HttpDelegate<ProductInfoDTO> delegate) {
        SERVICE.getProductInfo(goodsId).enqueue(new HttpCallback<>(delegate));
    }

    public static void getKeyWordList(HttpDelegate<KeyWordInfoDTO> delegate) {
        SERVICE.getKeyWordList().enqueue(new HttpCallback<>(delegate));
    }

    public static void getSearchList(int page, String keyword, HttpDelegate<HomeListDTO> delegate) {
        SERVICE.getSearchList(page, keyword).enqueue(new HttpCallback<>(delegate));
    }

    public static void sendFeedBack(String content, HttpDelegate<BaseDTO> delegate) {
        SERVICE.sendFeedBack(content).enqueue(new HttpCallback<>(delegate));
    }

}
