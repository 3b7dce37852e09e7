/*
 * Search response, with data holding the SearchListInfo payload.
 */
package com.alnemex.travel.dto;

import com.alnemex.travel.model.SearchListInfo;

public class SearchListDTO extends BaseDTO {

    public SearchListInfo data;

}
