/*
 * User info response, with data holding the UserInfoAd payload.
 */
package com.alnemex.travel.dto;

import com.alnemex.travel.model.UserInfoAd;

public class UserInfoAdDTO extends BaseDTO {

    public UserInfoAd data;

}
