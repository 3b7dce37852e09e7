/*
 * Records two one-way flags in the permission file: whether permission has been requested before
 * and whether the privacy protocol was accepted. Neither flag can be reset here.
 */
package com.alnemex.travel.storage.pref;

@PrefName(PrefNames.Permission)
public class PermissionPref extends BasePref {
    public static final String Permission_Request = "permission_request";
    public static final String Protocol_Privacy = "protocol_privacy";

    public static boolean isFirstRequestPermission(){
        // Defaults to true until saveRequestPermissionState() writes false.
        return getPref().getBoolean(Permission_Request,true);
    }
    public static void saveRequestPermissionState(){
        getPref().edit().putBoolean(Permission_Request,false).commit();
    }

    /**
     * 是否已同意隐私协议
     */
    public static boolean isAgreeProtocolPrivacy(){
        return getPref().getBoolean(Protocol_Privacy,false);
    }
    public static void saveAgreeProtocolPrivacyState(){
        getPref().edit().putBoolean(Protocol_Privacy,true).commit();
    }

}
