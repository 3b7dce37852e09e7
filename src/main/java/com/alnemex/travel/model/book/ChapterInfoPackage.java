/*
 * Gson-mapped wrapper that reads the JSON data object into one ChapterInfoBean, beside the
 * inherited ok flag.
 */
package com.alnemex.travel.model.book;

import com.google.gson.annotations.SerializedName;

public class ChapterInfoPackage extends BaseBean {

    @SerializedName("data")
    private ChapterInfoBean chapter;

    public ChapterInfoBean getChapter() {
        return chapter;
    }

    public void setChapter(ChapterInfoBean chapter) {
        this.chapter = chapter;
    }
}
