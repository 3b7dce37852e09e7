/*
 * Product list response, which the search request decodes, with data holding HomeProductListInfo.
 */
package com.alnemex.travel.dto;

import com.alnemex.travel.model.home.HomeProductListInfo;

public class HomeProductListDTO extends BaseDTO {

    public HomeProductListInfo data;

}
