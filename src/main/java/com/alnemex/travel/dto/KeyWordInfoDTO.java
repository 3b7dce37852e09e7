/*
 * Keyword search response, with data holding a list of KeyWordInfo entries that each carry one
 * label string.
 */
package com.alnemex.travel.dto;

import com.alnemex.travel.model.MYData;

import java.util.ArrayList;

//关键字搜索
public class KeyWordInfoDTO extends BaseDTO {

    public ArrayList<KeyWordInfo> data;

    public class KeyWordInfo extends MYData{

        public String label;

    }
}
