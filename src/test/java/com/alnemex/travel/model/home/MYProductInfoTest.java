/*
 * Checks getCouponTime: with only a start time set, it returns the coupon value, 20.5 as "20.5";
 * once the end time is also set, it returns both dates as "yyyy.MM.dd" joined by a dash.
 */
package com.alnemex.travel.model.home;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MYProductInfoTest {

    @Test
    public void couponTimeIsThePeriodElseTheCouponValue() {
        MYProductInfo info = new MYProductInfo();
        info.coupon = 20.5f;
        info.couponStartTime = "2024-01-01 00:00:00";
        assertEquals("20.5", info.getCouponTime());
        info.couponEndTime = "2030-12-31 23:59:59";
        assertEquals("2024.01.01-2030.12.31", info.getCouponTime());
    }
}
