/*
 * Response with a list of HomeListItemInfo in data and a HomeLvYouDataInfo object in msg, which is
 * separate from BaseDTO's msge.
 */
package com.alnemex.travel.dto;

import com.alnemex.travel.model.HomeListItemInfo;
import com.alnemex.travel.model.HomeLvYouDataInfo;

import java.util.ArrayList;

public class HomeListItemDTO extends BaseDTO {

    public ArrayList<HomeListItemInfo> data;
    public HomeLvYouDataInfo msg;

}
