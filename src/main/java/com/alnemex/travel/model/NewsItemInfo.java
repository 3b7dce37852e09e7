/*
 * News entry with a title, a time string, a description, a picture and a link.
 */
package com.alnemex.travel.model;

public class NewsItemInfo extends MYData {

    public String title;
    public String ctime;
    public String description;
    public String picUrl;
    public String url;


}
