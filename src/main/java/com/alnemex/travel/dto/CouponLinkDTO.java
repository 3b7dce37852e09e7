/*
 * Coupon link response, with data holding the CouponLinkInfo payload.
 */
package com.alnemex.travel.dto;

import com.alnemex.travel.model.home.CouponLinkInfo;

//领券详情的链接
public class CouponLinkDTO extends BaseDTO {

    public CouponLinkInfo data;

}
