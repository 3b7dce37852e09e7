/*
 * Home list item where Gson maps commit_user to user_name and file to image. The other fields
 * match JSON keys by name.
 */
package com.alnemex.travel.model.home;

import com.google.gson.annotations.SerializedName;
import com.alnemex.travel.model.MYData;

public class HomeItemInfo extends MYData {

    public String ids;
    @SerializedName("commit_user")
    public String user_name;
    public String head_image;
    public String content;
    public String title;
    @SerializedName("file")
    public String image;
    public String label;
}
