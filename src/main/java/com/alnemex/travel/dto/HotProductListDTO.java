/*
 * Product response, with data holding a list of MYProductInfo entries.
 */
package com.alnemex.travel.dto;

import com.alnemex.travel.model.home.MYProductInfo;

import java.util.ArrayList;

public class HotProductListDTO extends BaseDTO {

    public ArrayList<MYProductInfo> data;

}

/** 宝贝信息 ( 商品 ) ***/
