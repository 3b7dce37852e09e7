/*
 * Carousel response, with data holding a list of HomeBannerInfo entries.
 */
package com.alnemex.travel.dto;

import com.alnemex.travel.model.home.HomeBannerInfo;

import java.util.ArrayList;

public class HomeBannerInfoDTO extends BaseDTO {

    public ArrayList<HomeBannerInfo> data;

}

/** 营销轮播 ***/
