/*
 * Top-of-home data in which banners and activities share the nested BannerInfo shape of a target
 * and an image link, beside a list of MYPromote.
 */
package com.alnemex.travel.model.home;

import com.alnemex.travel.model.MYData;
import com.alnemex.travel.model.MYPromote;

import java.util.ArrayList;

public class HomeTopInfo extends MYData {

    public class BannerInfo extends MYData{
        public String target_url;
        public String img_url;
    }
    public ArrayList<BannerInfo> banners;
    public ArrayList<MYPromote> promotes;
    public ArrayList<BannerInfo> activitys;
}
