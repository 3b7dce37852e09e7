/*
 * Maps the JSON keys materialLink and activityLink onto image_url and url for one activity entry.
 */
package com.alnemex.travel.model.home;

import com.google.gson.annotations.SerializedName;
import com.alnemex.travel.model.MYData;

public class HomeActivityListInfo extends MYData {
    @SerializedName("materialLink")
    public String image_url;
    @SerializedName("activityLink")
    public String url;
}
