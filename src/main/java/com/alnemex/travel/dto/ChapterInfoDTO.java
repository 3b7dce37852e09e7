/*
 * Chapter reading response, with data holding the ChapterInfo payload.
 */
package com.alnemex.travel.dto;

import com.alnemex.travel.model.ChapterInfo;

//小说详细的目录阅读
public class ChapterInfoDTO extends BaseDTO {

    public ChapterInfo data;

}
