/*
 * Comment list response, with data holding the BookCommentList payload.
 */
package com.alnemex.travel.dto;

import com.alnemex.travel.model.BookCommentList;

//评论
public class BookCommentListDTO extends BaseDTO {

    public BookCommentList data;

}
