/*
 * Home page payload of banners, subject items, an inode list and a play-map list; its getters
 * filter or unwrap these nested lists.
 */
package com.alnemex.travel.model;

import com.alnemex.travel.model.home.HomeBannerInfo;

import java.util.ArrayList;

public class HomeLvYouDataInfo extends MYData {
    public ArrayList<HomeBannerInfo> banner;
    public ArrayList<HomeSubjectInfo> datalist;
    public HomeInodeList inode_list;
    public PlayMapList play_map_list;

    /**
     * Returns null when datalist is null or empty, but a new empty list when items exist and none
     * has type "live", so callers must handle both results.
     */
    public ArrayList<HomeSubjectInfo> getDataList() {
        if (datalist == null || datalist.isEmpty()) {
            return null;
        }
        ArrayList<HomeSubjectInfo> list = new ArrayList<>();
        for (HomeSubjectInfo infoItem : datalist) {
            if ("live".equals(infoItem.type)) {
                list.add(infoItem);
            }
        }
        return list;
    }

    /**
     * Unwraps the nested holder, giving null when play_map_list is absent.
     */
    public ArrayList<PlayMapListInfo> getPlayMapList() {
        return play_map_list == null ? null : play_map_list.list;
    }

    class BannerDataInfo extends MYData {
        public String img6;
        public String url;
        public float banner_ratio;
    }

    class PlayMapList extends MYData {
        public ArrayList<PlayMapListInfo> list;
    }
}
