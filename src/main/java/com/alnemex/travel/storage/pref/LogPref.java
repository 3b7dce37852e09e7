/*
 * Keeps flags and statuses in the mia_log file. These are caller-named boolean switches, signing,
 * exam and community statuses stored as ints, and an exam timestamp checked against the current
 * day.
 */
package com.alnemex.travel.storage.pref;

import android.text.format.DateUtils;

@PrefName(PrefNames.Log)
public class LogPref extends BasePref {

    private static final String SHOW_GUIDE = "show_guide";
    private static final String SHOW_COMMUNITY_GUIDE = "show_community_guide";
    private static final String SHOW_INCOME_GUIDE = "show_income_guide";
    private static String signing_status = "signing_status";
    private static String exam_status = "exam_status";
    private static String exam_time = "exam_time";
    private static String is_community = "is_community";

    public static void saveSwitch(String key,boolean isOpen){
        // The caller chooses the key, which shares this file with the fixed keys, so a switch with
        // the same name would overwrite one of them.
        edit().putBoolean(key,isOpen).commit();
    }

    public static boolean isSwitchOpened(String key){
        return getPref().getBoolean(key,false);
    }

    public static void saveSigningStatus(int status) {
        edit().putInt(signing_status, status).commit();
    }

    public static boolean isSigning(){
        // Only a stored value of 1 counts; the default 0 and any other value give false.
        int signing = getPref().getInt(signing_status,0);
        return signing == 1;
    }

    public static void saveExamStatus(int status) {
        edit().putInt(exam_status, status).commit();
    }

    public static boolean isExam(){
        int exam = getPref().getInt(exam_status,0);
        return exam == 1;
    }

    public static void saveExamDate(long date){
        edit().putLong(exam_time,date).commit();
    }

    public static boolean isToday(){
        // Returns false only when a nonzero stored time falls on today in the device's time zone.
        // No stored time (0), or a time from another day, returns true.
        long date = getPref().getLong(exam_time,0);
        if (date == 0){
            return true;
        }
        if (DateUtils.isToday(date)){
            return false;
        }else {
            return true;
        }

    }

    public static void saveCommunityStatus(int status){
        edit().putInt(is_community,status).commit();
    }

    public static boolean isCommunity(){
        // As with signing and exam, only the value 1 means true.
        int status = getPref().getInt(is_community,0);
        return status == 1;
    }

    public static void clear(){
        edit().clear().apply();
    }

}
