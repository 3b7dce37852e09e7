/*
 * Book record from the server, with text fields, a status code, a genre list and a nested
 * latest-catalogue entry.
 */
package com.alnemex.travel.model;

import java.util.ArrayList;

public class BookInfo extends MYData {
    public String name;
    public String desc;
    public String publishTime;
    public String createTime;
    public String statusName;
    public String description;
    public String imageUrl;
    public String downloadUrl;
    public String readProgress;
    public String author;
    public int status;
    public ArrayList<String> typeList;
    public Catalogue latest_catalogue;

    /**
     * Joins typeList with " / " between items, so ["A", "B"] gives "A / B"; a null or empty list
     * yields "", and a null item is appended as "null".
     */
    public String getTypeString() {
        if (typeList == null || typeList.isEmpty()) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < typeList.size(); i++) {
            if (i != 0) {
                sb.append(" / ");
            }
            sb.append(typeList.get(i));
        }
        return sb.toString();
    }

    /**
     * Non-static inner class, so each instance is tied to an enclosing BookInfo.
     */
    public class Catalogue extends MYData {
        public String chapter_name;
        public String chapter;
        public String update_time;
    }
}
