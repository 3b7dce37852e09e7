/*
 * Payload that holds the hot search words as plain strings inside KeyWordListDTO.
 */
package com.alnemex.travel.dto;

import com.alnemex.travel.model.MYData;

import java.util.ArrayList;

//关键字搜索
public class KeyWordList extends MYData{

    public ArrayList<String> hotWords;

}
