/*
 * User info response, with data holding the UserInfo payload.
 */
package com.alnemex.travel.dto;

import com.alnemex.travel.model.UserInfo;

public class UserInfoDTO extends BaseDTO {

    public UserInfo data;

}
