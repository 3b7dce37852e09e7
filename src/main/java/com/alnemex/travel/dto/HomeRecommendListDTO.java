/*
 * Response whose data holds a list of HomeRecommendInfo entries.
 */
package com.alnemex.travel.dto;

import com.alnemex.travel.model.HomeRecommendInfo;

import java.util.ArrayList;

public class HomeRecommendListDTO extends BaseDTO {

    public ArrayList<HomeRecommendInfo> data;

}
