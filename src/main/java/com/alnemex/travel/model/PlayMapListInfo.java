/*
 * Entry of the play-map list with an avatar and a title; HomeLvYouDataInfo returns lists of these.
 */
package com.alnemex.travel.model;

public class PlayMapListInfo extends MYData {
    public String avatar;
    public String title;
}
