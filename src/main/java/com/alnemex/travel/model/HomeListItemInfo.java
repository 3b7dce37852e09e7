/*
 * Home feed item with a time, images, counts, an author and share data. The getters turn these
 * into display strings and return "" when a part is missing.
 */
package com.alnemex.travel.model;

import com.alnemex.travel.utils.StringUtils;

import java.util.ArrayList;

public class HomeListItemInfo extends MYData {
    public long add_time;
    public ArrayList<String> pics;
    public int zan;
    public int collect;
    public int reply;
    public HomeUserInfo user_info;
    public HomeShareInfo share;
    public String title;

    /**
     * add_time is read as seconds and multiplied by 1000 before formatting; zero or a negative
     * value gives "".
     */
    public String getTime() {
        return add_time > 0 ? StringUtils.dateConvert(add_time * 1000, "yyyy-MM-dd HH:mm:ss") : "";
    }

    /**
     * True for three or more pictures; a null list or fewer than three gives false.
     */
    public boolean isMoreImage() {
        return pics != null && pics.size() >= 3;
    }

    public String getImageUrl() {
        return pics == null || pics.isEmpty() ? "" : pics.get(0);
    }

    public String getTargetUrl() {
        return share == null ? "" : share.url;
    }

    public class HomeUserInfo extends MYData {
        public String avatar;
        public ArrayList<String> icons;
        public String nickname;
        public String tags;
    }

    public class HomeShareInfo extends MYData {
        public String image;
        public String title;
        public String url;
        public String content;
    }
}
