/*
 * Reply to the keyword list request, with data holding the hotWords payload.
 */
package com.alnemex.travel.dto;

/**
 * 关键字搜索
 */
public class KeyWordListDTO extends BaseDTO {

    public KeyWordList data;
}
