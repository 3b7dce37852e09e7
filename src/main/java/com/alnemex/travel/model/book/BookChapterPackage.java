/*
 * Gson-mapped wrapper that reads the JSON data array into a list of BookChapterBean, beside the
 * inherited ok flag. The nested MixTocBean holds a table-of-contents record where only the chapter
 * list has accessors.
 */
package com.alnemex.travel.model.book;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BookChapterPackage extends BaseBean {

    /**
     * Gson fills this from the key data, and it stays null when that key is missing.
     */
    @SerializedName("data")
    private List<BookChapterBean> chapters;

    public List<BookChapterBean> getChapters() {
        return chapters;
    }

    public static class MixTocBean {

        private String _id;
        private String chaptersUpdated;
        private int chaptersCount1;
        private String book;
        private String updated;
        private List<BookChapterBean> chapters;

        public List<BookChapterBean> getChapters() {
            return chapters;
        }

        public void setChapters(List<BookChapterBean> chapters) {
            this.chapters = chapters;
        }
    }
}
