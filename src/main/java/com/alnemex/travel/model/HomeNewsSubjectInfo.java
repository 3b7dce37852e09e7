/*
 * News item from the home feed with an author, a timestamp, an image and a level group; the
 * getters give "" when the nested part is missing.
 */
package com.alnemex.travel.model;

import com.google.gson.annotations.SerializedName;
import com.alnemex.travel.utils.StringUtils;

public class HomeNewsSubjectInfo extends MYData {

    public long Etime;
    public String avatar;
    public String username;
    public String url;
    public imgData img;
    public String subject;
    public String type;
    public UserGroupInfo expgroup;


    public String getGradeImg() {
        return expgroup != null ? expgroup.img : "";
    }

    /**
     * Etime is in seconds; it is scaled by 1000 before formatting, and zero or less yields "".
     */
    public String getTime() {
        return Etime > 0 ? StringUtils.dateConvert(Etime * 1000, "yyyy-MM-dd HH:mm:ss") : "";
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
        /**
         * Gson fills img from the JSON key "600", while origin keeps its own name.
         */
        @SerializedName("600")
        public String img;
    }

}
