/*
 * One set of book comments, with the total count reported alongside the list.
 */
package com.alnemex.travel.model;

import java.util.ArrayList;

public class BookCommentList extends MYData {
    public int totalCount;
    public ArrayList<BookCommentInfo> comments;

}
