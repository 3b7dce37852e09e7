/*
 * Book list detail response, with data holding the BookDetailInfo payload.
 */
package com.alnemex.travel.dto;

import com.alnemex.travel.model.BookDetailInfo;

//书单详情
public class BookDetailInfoDTO extends BaseDTO {

    public BookDetailInfo data;

}
