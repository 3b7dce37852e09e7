/*
 * Public string fields carry coupon counts and link values, and even the counts are stored as
 * text.
 */
package com.alnemex.travel.model.home;

import com.alnemex.travel.model.MYData;

public class CouponLinkInfo extends MYData {
    public String couponTotalCount;
    public String couponRemainCount;
    public String shortUrl;
    public String itemUrl;
    public String tpwd;
    public String longTpwd;
    public String couponClickUrl;
}
