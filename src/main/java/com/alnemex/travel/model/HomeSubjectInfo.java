/*
 * Subject item for the home page, with an author, a level group, a timestamp, an image list and a
 * single image. The getters return "" for missing parts.
 */
package com.alnemex.travel.model;

import com.google.gson.annotations.SerializedName;
import com.alnemex.travel.utils.StringUtils;

import java.util.ArrayList;

public class HomeSubjectInfo extends MYData {
    public String type;
    public String subject;
    /**
     * Filled from the JSON key "like", not from onecount.
     */
    @SerializedName("like")
    public String onecount;
    public String address;
    public String avatar;
    public String username;
    public ArrayList<imgData> imgs;
    public UserGroupInfo expgroup;
    public long updated_at;
    public imgData img;
    /**
     * title is read from the JSON key cutcontent.
     */
    @SerializedName("cutcontent")
    public String title;

    public String getGradeImg() {
        return expgroup != null ? expgroup.img : "";
    }

    /**
     * updated_at is in seconds; times 1000 gives the milliseconds passed to dateConvert, and zero
     * or less yields "".
     */
    public String getTime() {
        return updated_at > 0 ? StringUtils.dateConvert(updated_at * 1000, "yyyy-MM-dd HH:mm:ss") : "";
    }

    /**
     * Uses the "600" field of the first imgs entry; a null or empty imgs list yields "".
     */
    public String getImageUrl() {
        return imgs == null || imgs.isEmpty() ? "" : imgs.get(0).img;
    }

    public String getNewsImageUrl() {
        return img != null ? img.img : "";
    }


    public class UserGroupInfo extends MYData {
        public String img;
        public int exp;
        public int upgrade_exp;
    }

    class imgData extends MYData {
        public String origin;
        @SerializedName("600")
        public String img;
    }
}
