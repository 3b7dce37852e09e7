/*
 * Answers login questions from the user stored in CurrentUserPref, reading it afresh on every
 * call; nothing here touches the network.
 */
package com.alnemex.travel.api;

import android.text.TextUtils;

import com.alnemex.travel.model.UserInfo;
import com.alnemex.travel.storage.pref.CurrentUserPref;

/**
 * The signed-in user, kept in CurrentUserPref.
 */
public class CurrentUserApi {

    public static boolean isLogin() {
        UserInfo userInfo = getCurrentUser();
        // Logged in means there is a stored user whose user_id is neither null nor empty.
        return userInfo != null && !TextUtils.isEmpty(userInfo.user_id);
    }

    public static UserInfo getCurrentUser() {
        return CurrentUserPref.read();
    }

    public static void setCurrentUser(UserInfo userInfo) {
        CurrentUserPref.save(userInfo);
    }

    public static void clear() {
        CurrentUserPref.clear();
    }

}
