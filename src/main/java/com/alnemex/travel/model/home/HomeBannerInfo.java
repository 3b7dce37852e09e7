/*
 * Banner entry read from JSON, with img6 mapped to img and banner to bannerList. The getters
 * choose which link and image the banner uses.
 */
package com.alnemex.travel.model.home;

import com.google.gson.annotations.SerializedName;
import com.alnemex.travel.model.MYData;

import java.util.ArrayList;

public class HomeBannerInfo extends MYData {
    public String topicId;
    public String topicName;
    public String name;
    public float banner_ratio;
    class UrlInfo extends MYData
    {
        public String detail_url;
    }
    public UrlInfo params;
    public String url;
    @SerializedName("img6")
    public String img;
    public ArrayList<String> topBanner;
    @SerializedName("banner")
    public ArrayList<String> bannerList;

    /**
     * Uses params.detail_url whenever params exists, even if that value is null. It falls back to
     * url only when params is absent.
     */
    public String getTargetUrl(){
        if(params != null){
            return params.detail_url;
        }
        return url;
    }
    public String getImageUrl(){
        return img;
    }
}
