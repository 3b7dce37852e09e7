/*
 * Home page response, with data holding the HomeListInfo payload.
 */
package com.alnemex.travel.dto;

import com.alnemex.travel.model.home.HomeListInfo;

public class HomeListDTO extends BaseDTO {

    public HomeListInfo data;

}
