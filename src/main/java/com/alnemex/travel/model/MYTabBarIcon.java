/*
 * One tab-bar icon: a title, a url, and selected and unselected image addresses read from renamed
 * JSON keys.
 */
package com.alnemex.travel.model;

import com.google.gson.annotations.SerializedName;

public class MYTabBarIcon extends MYData {

    /**
     * Icon type codes, 0 for float and 1 for tab bar; no field in this class stores a type.
     */
    public static final int ICON_TYPE_FLOAT = 0;
    public static final int ICON_TYPE_TAB_BAR = 1;

    public String title; // tab标题
    public String url;
    @SerializedName("image_unselected") // 解析服务器返回的key为“image_unselected”的串
    public String imageUnselected;
    @SerializedName("image_selected") // 解析服务器返回的key为“image_selected”的串
    public String imageSelected;

}
