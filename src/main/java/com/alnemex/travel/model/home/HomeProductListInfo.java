/*
 * Wraps the JSON list array as productInfos, a list of MYProductInfo entries.
 */
package com.alnemex.travel.model.home;

import com.google.gson.annotations.SerializedName;
import com.alnemex.travel.model.MYData;

import java.util.ArrayList;

public class HomeProductListInfo extends MYData {
    @SerializedName("list")
    public ArrayList<MYProductInfo> productInfos;
}
