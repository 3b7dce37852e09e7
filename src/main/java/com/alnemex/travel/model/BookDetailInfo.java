/*
 * Pairs a book with its chapter list and offers accessors that return empty strings or null
 * instead of failing on missing parts. The last chapter in the list counts as the newest, and the
 * download address comes from the book first and from that chapter second.
 */
package com.alnemex.travel.model;

import android.text.TextUtils;

import java.util.ArrayList;

public class BookDetailInfo extends MYData {
    public BookInfo book;
    public ArrayList<ChapterInfo> chapters;

    public String getBookName() {
        return book == null ? "" : book.name;
    }

    public ChapterInfo getNewestChapter() {
        if (chapters == null || chapters.isEmpty()) {
            return null;
        }
        return chapters.get(chapters.size() - 1);
    }

    /**
     * Example: a book with an empty downloadUrl and chapters [c1, c2] returns c2.downloadUrl; with
     * no book and no chapters it returns "".
     */
    public String getDownloadUrl() {
        if (book != null && !TextUtils.isEmpty(book.downloadUrl)) {
            return book.downloadUrl;
        }
        return getNewestChapter() == null ? "" : getNewestChapter().downloadUrl;
    }

    public String getBookId() {
        return book == null ? "" : book.id;
    }

    /**
     * Passes the book id, or "" when book is null, to updateContentId on every non-null chapter.
     */
    public void updateChapterDaoId() {
        if (chapters == null || chapters.isEmpty()) {
            return;
        }
        for (ChapterInfo chapterInfo : chapters) {
            if (chapterInfo != null) {
                chapterInfo.updateContentId(getBookId());
            }
        }
    }

}
