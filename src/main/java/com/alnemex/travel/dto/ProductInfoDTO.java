/*
 * Single product response, with data holding one MYProductInfo.
 */
package com.alnemex.travel.dto;

import com.alnemex.travel.model.home.MYProductInfo;

public class ProductInfoDTO extends BaseDTO {

    public MYProductInfo data;

}
