/*
 * Promotion category read with the renamed keys catname and cpic, with a list of sub-categories.
 */
package com.alnemex.travel.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MYPromote extends MYData {

    private static final long serialVersionUID = 1L;

    public String cid;
    @SerializedName("catname")
    public String name;
    @SerializedName("cpic")
    public String icon;
    public ArrayList<SubCategoryInfo> subcategories; // 子类

    /**
     * Prefers the inherited id and falls back to cid when id is null or empty, so id "" with cid
     * "7" gives "7".
     */
    public String getCid() {
        return TextUtils.isEmpty(id) ? cid : id;
    }

    class SubCategoryInfo extends MYData {
        public String subcid;
        public String scname;
        public String scpic;
    }
}
