// Stand-in for the com.mia.commons library, which no registry serves; written from this app's calls.
// Each getter returns what the device gives, or null ("" for the version) when it gives nothing or refuses.
package com.mia.commons.utils;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

public class SystemUtils {

    public static String getAndroidId() {
        return Settings.Secure.getString(UIUtils.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getAppVersionName() {
        Context context = UIUtils.getContext();
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (Exception e) {
            return "";
        }
    }

    @SuppressWarnings("deprecation")
    public static String getIMEI() {
        try {
            TelephonyManager tm = (TelephonyManager) UIUtils.getContext().getSystemService(Context.TELEPHONY_SERVICE);
            return tm == null ? null : tm.getDeviceId();
        } catch (Exception e) {
            // No permission, or the system no longer hands it out.
            return null;
        }
    }

    public static String getLocalMacAddress() {
        try {
            WifiManager wm = (WifiManager) UIUtils.getContext().getSystemService(Context.WIFI_SERVICE);
            return wm == null || wm.getConnectionInfo() == null ? null : wm.getConnectionInfo().getMacAddress();
        } catch (Exception e) {
            return null;
        }
    }
}
