/*
 * Declares the product endpoints as POSTs, each of them form-encoded except the keyword list.
 * Every path starts with a slash, so Retrofit resolves it against the host of the base URL and
 * drops any path the base URL has.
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

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The travel screens' lists, search, product detail and feedback.
 */
public interface ProductListService {

    @FormUrlEncoded
    @POST("/app/home/list")
    Call<HomeListItemDTO> getHomeList(@Field("pageNum") int page);

    @FormUrlEncoded
    @POST("/app/home/lowprice/list")
    Call<HomeLowPriceListDTO> getLowPriceList(@Field("pageNum") int page);

    /**
     * Sends two form fields, e.g. topicId=7&pageNum=1.
     */
    @FormUrlEncoded
    @POST("/app/product/list")
    Call<HomeProductListDTO> getProductList(@Field("topicId") String topicId, @Field("pageNum") int page);

    @FormUrlEncoded
    @POST("/app/product/hot/list")
    Call<HotProductListDTO> getHotProductList(@Field("pageNum") int page);

    @FormUrlEncoded
    @POST("/app/product/info")
    Call<ProductInfoDTO> getProductInfo(@Field("goodsId") String goodsId);

    /**
     * There is no FormUrlEncoded here because the method has no fields, and Retrofit rejects a
     * form-encoded method that has no field.
     */
    @POST("/app/search/keyword/list")
    Call<KeyWordInfoDTO> getKeyWordList();

    @FormUrlEncoded
    @POST("/app/search/list")
    Call<HomeListDTO> getSearchList(@Field("pageNum") int page, @Field("keyword") String keyword);

    @FormUrlEncoded
    @POST("/app/feedback/send")
    Call<BaseDTO> sendFeedBack(@Field("content") String content);

}
