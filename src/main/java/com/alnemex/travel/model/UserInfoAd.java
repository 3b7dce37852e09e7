/*
 * A user's icon and name, together with a list of HomeTopInfo.BannerInfo entries under ad_list.
 */
package com.alnemex.travel.model;

import com.alnemex.travel.model.home.HomeTopInfo;

import java.util.ArrayList;

public class UserInfoAd extends MYData {

    public String user_icon;
    public String user_name;
    public ArrayList<HomeTopInfo.BannerInfo> ad_list;

}
