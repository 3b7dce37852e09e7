/*
 * Reply to the recommended book list request, with data holding RecommendBookList.
 */
package com.alnemex.travel.dto;

import com.alnemex.travel.model.RecommendBookList;

public class RecommendBookListDTO extends BaseDTO {

    public RecommendBookList data;

}
