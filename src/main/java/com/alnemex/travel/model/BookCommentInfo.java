/*
 * One comment on a book: its time, the commenter's id, name and images, and the comment text.
 */
package com.alnemex.travel.model;

public class BookCommentInfo extends MYData {

    public String comment_time; // 评论的时间
    public String userIcon;
    public String userId;
    public String userName;
    public String headCover;
    public String comment;
}
