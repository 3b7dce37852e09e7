/*
 * Response wrapper whose data field holds AdPagesModel, next to BaseDTO's status fields.
 */
package com.alnemex.travel.dto;

import com.alnemex.travel.model.AdPagesModel;

public class AdPagesDto extends BaseDTO {

    private static final long serialVersionUID = 1L;

    public AdPagesModel data;
}
