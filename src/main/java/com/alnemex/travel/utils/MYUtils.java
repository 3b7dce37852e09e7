package com.alnemex.travel.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Process;
import android.widget.Toast;

import com.alnemex.travel.R;
import com.alnemex.travel.api.CurrentUserApi;
import com.alnemex.travel.application.MyApplication;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

public class MYUtils {

    /**
     * True when this process carries the package name, that is, it is the app's main process.
     */
    public static boolean isMainProcess() {
        Context context = MyApplication.getInstance();
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo info : manager.getRunningAppProcesses()) {
                if (info.pid == Process.myPid()) {
                    return context.getPackageName().equals(info.processName);
                }
            }
        }
        return false;
    }

    /**
     * The session has ended: forget the user and open the login screen.
     */
    public static void reLogin(Context context) {
        CurrentUserApi.clear();
        UiNavigation.startLoginActivity(context);
    }

    public static void showToastMessage(String message) {
        Toast.makeText(MyApplication.getInstance(), message, Toast.LENGTH_SHORT).show();
    }

    public static void showToastMessage(int resId) {
        showToastMessage(MyApplication.getInstance().getString(resId));
    }

    public static void showNetworkErrorToast() {
        showToastMessage(R.string.network_error);
    }

    /**
     * Counts from 10000 up are shown in 万 with one decimal: 12345 gives "1.2万", 980 gives "980".
     */
    public static String formatNum(int num) {
        if (num < 10000) {
            return String.valueOf(num);
        }
        return String.format("%.1f万", num / 10000f);
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static String getDeviceManu() {
        return Build.MANUFACTURER;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getAndroidVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * The first IPv4 address that is not a loopback one, or "" when there is none.
     */
    public static String getIPAddress() {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

}
