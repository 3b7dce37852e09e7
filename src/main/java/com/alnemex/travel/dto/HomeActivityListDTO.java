/*
 * Response whose data holds a list of HomeActivityListInfo entries.
 */
package com.alnemex.travel.dto;

import com.alnemex.travel.model.home.HomeActivityListInfo;

import java.util.ArrayList;

public class HomeActivityListDTO extends BaseDTO {

    public ArrayList<HomeActivityListInfo> data;

}
