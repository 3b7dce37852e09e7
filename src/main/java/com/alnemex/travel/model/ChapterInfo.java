package com.alnemex.travel.model;

/**
 * One chapter of a book. content_id is the chapter's id within its book, set by updateContentId.
 */
public class ChapterInfo extends MYData {
    public String content_id;
    public String downloadUrl;

    /**
     * Makes content_id unique across books: the book id and the chapter id, e.g. "12_3".
     */
    public void updateContentId(String bookId) {
        content_id = bookId + "_" + id;
    }
}
