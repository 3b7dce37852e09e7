package com.alnemex.travel.uiwidget;

/**
 * A tab icon image handed to PagerSlidingTabStrip by a MYImageTabProvider. The tabs in use show
 * text only, so no image is ever made.
 */
public class MYImage {
}
