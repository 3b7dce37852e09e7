/*
 * Data holder for one ad entry, filled from JSON, with text, time, image and link fields plus
 * lists of click and show URLs.
 */
package com.alnemex.travel.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AdPagesModel extends MYData {


    public String name;
    public String title;
    public String desc;
    public String description;
    public String type;
    public long time;
    public String createTime;
    public String imageUrl;
    /**
     * The JSON key htmlUrl fills downloadUrl, so a key named downloadUrl is not read into this
     * field.
     */
    @SerializedName("htmlUrl")
    public String downloadUrl;
    public String deepUrl;
    public ArrayList<String> clickUrls;
    public ArrayList<String> showUrls;


}
