/*
 * Stores a login name for logging and several server-provided URLs in the user_number file. Each
 * getter returns null when its key is unset.
 */
package com.alnemex.travel.storage.pref;

@PrefName(PrefNames.User)
public class UserPref extends BasePref {

    private static final String KEY_USER_LOGIN_NAME = "log_user_login_name";
    private static final String SERVICE_URL = "service_url";
    private static final String ABOUT_US_URL = "about_us_url";
    private static final String INVITE_URL = "invite_url";
    private static final String USER_STORE_INFO = "user_store_info";
    private static final String BILL_URL = "bill_url";

    public static void clear(){
        // The calling frame is UserPref.clear, so BasePref resolves this class's file and commits
        // the clear synchronously.
        BasePref.clear();
    }

    public static void saveLoginName4Log(String loginName){
        // apply() writes asynchronously, unlike the commit() calls below. A read made right after
        // still sees the new value in memory, but the disk write may lag.
        edit().putString(KEY_USER_LOGIN_NAME,loginName).apply();
    }

    public static String getLoginName4Log(){
        return getPref().getString(KEY_USER_LOGIN_NAME, null);
    }

    public static void saveServiceUrl(String url){
        edit().putString(SERVICE_URL,url).commit();
    }

    public static String getServiceUrl(){
        return getPref().getString(SERVICE_URL,null);
    }

    public static void saveAboutUsUrl(String url){
        edit().putString(ABOUT_US_URL,url).commit();
    }

    public static String getAboutUsUrl(){
        return getPref().getString(ABOUT_US_URL,null);
    }

    public static void saveInviteUrl(String url){
        edit().putString(INVITE_URL,url).commit();
    }

    public static String getInviteUrl(){
        return getPref().getString(INVITE_URL,null);
    }

    public static void saveBillUrl(String url){
        edit().putString(BILL_URL,url).commit();
    }

    public static String getBillUrl(){
        return getPref().getString(BILL_URL,null);
    }
}
