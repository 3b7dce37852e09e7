/*
 * Lists the manifest's requested permissions that have a dangerous protection level and are not
 * yet granted, so a caller can pass that array to requestPermissions.
 */
package com.alnemex.travel.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.alnemex.travel.application.MyApplication;

import java.util.ArrayList;

public class PermissionUtils {

    /**
     * The dangerous permissions of the manifest that are not granted yet, or null when there is
     * none.
     */
    public static String[] getRequestPermissions() {
        Context context = MyApplication.getInstance();
        PackageManager pm = context.getPackageManager();
        ArrayList<String> result = new ArrayList<>();
        try {
            PackageInfo info = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
            if (info.requestedPermissions != null) {
                for (String permission : info.requestedPermissions) {
                    if (isDangerous(pm, permission)
                            && ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                        result.add(permission);
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // An empty list becomes null rather than an empty array, so callers must check for null
        // before requesting.
        return result.isEmpty() ? null : result.toArray(new String[0]);
    }

    private static boolean isDangerous(PackageManager pm, String permission) {
        try {
            PermissionInfo info = pm.getPermissionInfo(permission, 0);
            // The protection level also carries flag bits, so only the base part is compared; a
            // permission whose base is dangerous still counts when extra flags are set.
            return (info.protectionLevel & PermissionInfo.PROTECTION_MASK_BASE) == PermissionInfo.PROTECTION_DANGEROUS;
        } catch (PackageManager.NameNotFoundException e) {
            // A permission the system does not know is treated as not dangerous, so it never
            // appears in the result.
            return false;
        }
    }

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}
