/*
 * Category with its id, url, name and icon, a selection flag and sub-categories; Gson reads the
 * name and icon from the keys cname and cpic.
 */
package com.alnemex.travel.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MYCategoryInfo extends MYData {

    private static final long serialVersionUID = 1L;

    public String cid;
    public String url;
    @SerializedName("cname") // 解析的时候把服务器返回的key为"cname"的json串解析出来赋值给name字段
    public String name;
    @SerializedName("cpic")
    public String icon;
    public boolean isSelect;
    public ArrayList<SubCategoryInfo> subcategories; // 子类

    /**
     * Sub-category in which only scname is renamed, from subcname, while subcid and scpic use
     * their own names.
     */
    public class SubCategoryInfo extends MYData {
        public String subcid;
        @SerializedName("subcname") // 解析服务器返回的key为"subcname"的串，赋值给scname字段
        public String scname;
        public String scpic;
    }
}
