/*
 * Looks up a product's coupon link on the server and opens it in the in-app web view once the
 * reply arrives on the main thread that BaseApi's Retrofit calls back on.
 */
package com.alnemex.travel.api;

import android.content.Context;

import com.alnemex.travel.dto.CouponLinkDTO;
import com.alnemex.travel.network.HttpCallback;
import com.alnemex.travel.network.HttpDelegate;
import com.alnemex.travel.utils.UiNavigation;

public class CouponLinkApi extends BaseApi {

    private static final CouponLinkService SERVICE = RETROFIT.create(CouponLinkService.class);

    /**
     * Fetches the product's coupon link and opens it in the in-app web view.
     */
    public static void openCouponLink(final Context context, String goodsId) {
        SERVICE.getCouponLink(goodsId).enqueue(new HttpCallback<>(new HttpDelegate<CouponLinkDTO>() {
            @Override
            public void onRequestSuccess(CouponLinkDTO dto) {
                // A reply without data opens nothing. Only onRequestSuccess is overridden, so
                // every other outcome gets HttpDelegate's own default handling.
                if (dto.data != null) {
                    UiNavigation.startWebViewActivity(context, dto.data.couponClickUrl);
                }
            }
        }));
    }

}
