/*
 * Home section response, with data holding the HomeTopInfo payload.
 */
package com.alnemex.travel.dto;

import com.alnemex.travel.model.home.HomeTopInfo;

public class HomeTopInfoDTO extends BaseDTO {

    public HomeTopInfo data;

}

//首页板块
