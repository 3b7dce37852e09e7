/*
 * Product record read from JSON, with dtitle, couponLink, actualPrice, originalPrice and
 * couponPrice mapped onto name, url, sale_price, market_price and coupon. Display getters turn raw
 * fields into text. Sales counts go through MYUtils.formatNum, prices through
 * MYDecimalFormat.formatPrice, and the image getters split the comma-separated imgs string.
 * GiftComparator orders products by status.
 */
package com.alnemex.travel.model.home;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.alnemex.travel.model.MYData;
import com.alnemex.travel.utils.MYDecimalFormat;
import com.alnemex.travel.utils.MYUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public class MYProductInfo extends MYData {

    private static final long serialVersionUID = 3110255244755075679L;
    @SerializedName("dtitle")
    public String name;
    public String desc;
    public String goodsId;
    @SerializedName("couponLink")
    public String url;

    @SerializedName("actualPrice")
    public double sale_price;//现价
    @SerializedName("originalPrice")
    public double market_price;//原价
    @SerializedName("couponPrice")
    public float coupon;

    public String imgs;
    public String dsrScore;
    public String shipScore;
    public int monthSales;
    public int dailySales;
    public int twoHoursSales;
    public String mainPic;
    public String marketingMainPic;
    public String shopName;
    public String shopLogo;
    public String couponEndTime;
    public String couponStartTime;
    public String serviceScore;
    public int shopType;
    public float commission;

    public String title;
    public int status;


    /**
     * Shows the two-hour count, but falls back to the monthly count when the two-hour figure is
     * zero, so 0 and 1200 give the formatted 1200.
     */
    public String getTwoHoursSales() {
        if(twoHoursSales == 0){
            return MYUtils.formatNum(monthSales);
        }
        return MYUtils.formatNum(twoHoursSales);
    }

    public String getDailySales() {
        return MYUtils.formatNum(dailySales);
    }
    public String getMonthSales()
    {
        return MYUtils.formatNum(monthSales);
    }
    /**
     * Takes mainPic first and prefixes https: when it contains no http anywhere, so a value
     * starting with // becomes a full https address. Otherwise it takes the first comma-separated
     * entry of imgs, so a,b gives a.
     */
    public String getFirstPic(){
        if(mainPic != null && !TextUtils.isEmpty(mainPic)){
            if(!mainPic.contains("http"))
                return "https:"+mainPic;
            return mainPic;
        }
        if(imgs == null || TextUtils.isEmpty(imgs)){
            return mainPic;
        }
        String [] array = imgs.split(",");
        if(array == null || array.length < 1){
            return "";
        }
        return array[0];
    }

    /**
     * Returns a new ArrayList that callers may change. Null or empty imgs gives an empty list, and
     * a,b gives two entries.
     */
    public List<String> getTopImageList()
    {
        if(imgs == null || TextUtils.isEmpty(imgs)){
            return new ArrayList<String>();
        }
        String []array = imgs.split(",");
        return new ArrayList<>(Arrays.asList(array));
    }


    public String getCouponPrice(){
        return MYDecimalFormat.formatPrice(coupon);
    }
    /**
     * Keeps the text before the first space of each date-time and turns its dashes into dots, then
     * joins start and end with a dash. If either time is empty, it returns the formatted coupon
     * amount instead.
     */
    public String getCouponTime(){
        if(TextUtils.isEmpty(couponStartTime) || TextUtils.isEmpty(couponEndTime)){
            return MYDecimalFormat.formatPrice(coupon);
        }
        String[] startArray = couponStartTime.split(" ");
        String[] endArray = couponEndTime.split(" ");
        String stringStart = startArray[0].replace("-",".");
        String stringEnd = endArray[0].replace("-",".");
        return stringStart+"-"+stringEnd;
    }

    public String getSalePrice(){
        return MYDecimalFormat.formatPrice(sale_price);
    }
    public String getMarketPrice(){
        return MYDecimalFormat.formatPrice(market_price);
    }
    public boolean hasMarketPrice(){
        return (market_price > 0);
    }

    /**
     * 礼包排序
     */
    public static class GiftComparator implements Comparator<MYProductInfo> {

        /**
         * Higher status sorts first: statuses 1 and 3 give -(1-3)=2, which places o1 after o2. A
         * null argument throws inside the try and compares as equal.
         */
        @Override
        public int compare(MYProductInfo o1, MYProductInfo o2) {
            try {
                return -(o1.status - o2.status);
            } catch (Exception e) {
                e.printStackTrace();
                return 0;
            }
        }
    }
}
