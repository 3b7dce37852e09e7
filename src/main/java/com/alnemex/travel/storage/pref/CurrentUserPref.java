/*
 * Stores the current UserInfo as one JSON string in the current_user file, using JSonUtil in both
 * directions.
 */
package com.alnemex.travel.storage.pref;

import android.text.TextUtils;

import com.alnemex.travel.model.UserInfo;
import com.alnemex.travel.utils.JSonUtil;

@PrefName(PrefNames.CurrentUser)
public class CurrentUserPref extends BasePref {

    private static final String KEY_USER_JSON = "user_json";

    public static void save(UserInfo userInfo) {
        String json = JSonUtil.toJson(userInfo);
        edit().putString(KEY_USER_JSON, json).commit();
    }

    public static UserInfo read() {
        String userJson = getPref().getString(KEY_USER_JSON, null);
        // A missing string and an empty string both read as no user.
        if (TextUtils.isEmpty(userJson)) {
            return null;
        }
        return JSonUtil.fromJson(userJson, UserInfo.class);
    }

    public static void clear() {
        // This hides BasePref.clear(). apply() writes asynchronously, unlike the commit() used by
        // save.
        edit().clear().apply();
    }

}
