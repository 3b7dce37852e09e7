/*
 * Response whose msg field, not data, holds a list of HomeNewsSubjectInfo entries.
 */
package com.alnemex.travel.dto;

import com.alnemex.travel.model.HomeNewsSubjectInfo;

import java.util.ArrayList;

public class HomeLowPriceListDTO extends BaseDTO {

    public ArrayList<HomeNewsSubjectInfo> msg;

}
