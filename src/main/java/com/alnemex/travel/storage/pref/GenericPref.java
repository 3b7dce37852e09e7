/*
 * Holds app-wide values in the generic file: a channel code with its update time and an
 * already-applied flag, plus the most recent account and login account strings.
 */
package com.alnemex.travel.storage.pref;

@PrefName(PrefNames.Generic)
public class GenericPref extends BasePref {

    private interface Key {
        String ChannelCode = "mia_channel_code";
        String ChannelUpdateTime = "mia_channel_update_time";
        String ChannelCodeAlreadyApply = "mia_channel_already_apply";

        String MYRecentLandAccount = "my_recent_land_account";
        String LatestLoginAccount = "latest_loginAccount";
    }


    public static void saveChannelCode(String code) {
        // The already-applied flag is set to true in the same commit as the code and its time.
        edit().putString(Key.ChannelCode, code)
                .putLong(Key.ChannelUpdateTime, System.currentTimeMillis()).putBoolean(Key.ChannelCodeAlreadyApply, true).commit();
    }

    public static void clearChannelCode() {
        // The already-applied flag is left in place, so isChannelCodeAlreadyApply() stays true
        // after clearing.
        edit().remove(Key.ChannelCode).remove(Key.ChannelUpdateTime).commit();
    }

    public static String getChannelCode() {
        return getPref().getString(Key.ChannelCode, null);
    }

    public static long getChannelUpdateTime() {
        // A value of 0 means no code has been saved or the code was cleared.
        return getPref().getLong(Key.ChannelUpdateTime, 0);
    }

    public static boolean isChannelCodeAlreadyApply() {
        return getPref().getBoolean(Key.ChannelCodeAlreadyApply, false);
    }


    /**
     * 最近登录的账号
     */
    public static void saveRecentLandAccount(String recentLandAccount) {
        edit().putString(Key.MYRecentLandAccount, recentLandAccount).commit();
    }

    public static String getRecentLandAccount() {
        // Returns an empty string, not null, when nothing is saved.
        return getPref().getString(Key.MYRecentLandAccount, "");
    }


    /**
     * 最近登录的loginAccount
     */
    public static void saveLatestLoginAccount(String latestLoginAccount) {
        edit().putString(Key.LatestLoginAccount, latestLoginAccount).commit();
    }

    public static String getLatestLoginAccount() {
        // Like the recent account, this defaults to an empty string rather than null.
        return getPref().getString(Key.LatestLoginAccount, "");
    }

}
