package com.alnemex.travel.model.book;

/**
 * One entry of a book's table of contents.
 */
public class BookChapterBean {
    public String title;
    public String link;
}
