/*
 * Response whose newslist field, not data, holds the NewsItemInfo entries.
 */
package com.alnemex.travel.dto;

import com.alnemex.travel.model.NewsItemInfo;

import java.util.ArrayList;

public class HomeNewsListDTO extends BaseDTO {

    public ArrayList<NewsItemInfo> newslist;

}
