package com.alnemex.travel.model.book;

/**
 * The text of one chapter.
 */
public class ChapterInfoBean {
    public String title;
    public String body;
}
