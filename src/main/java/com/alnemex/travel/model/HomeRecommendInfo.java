/*
 * One recommendation group: an id, a title and its books.
 */
package com.alnemex.travel.model;

import java.util.ArrayList;

public class HomeRecommendInfo extends MYData {

    public String recommendId;
    public String title;
    public ArrayList<BookInfo> books;

}
