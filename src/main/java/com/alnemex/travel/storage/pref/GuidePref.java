/*
 * Tracks whether three guides should still be shown, each defaulting to true until set to false.
 * It also keeps chapter content IDs as one '#'-joined string.
 */
package com.alnemex.travel.storage.pref;

import com.alnemex.travel.model.ChapterInfo;

import java.util.ArrayList;

@PrefName(PrefNames.Guide)
public class GuidePref extends BasePref {

    private static final String SHOW_GUIDE = "show_guide";
    private static final String SHOW_COMMUNITY_GUIDE = "show_community_guide";
    private static final String SHOW_INCOME_GUIDE = "show_income_guide";
    private static final String CHAPTER_CONTENT_ID = "chapter_content_id";

    public static void setShowGuide(boolean isShow) {
        edit().putBoolean(SHOW_GUIDE, isShow).commit();
    }

    public static boolean isShowGuide() {
        return getPref().getBoolean(SHOW_GUIDE, true);
    }

    public static boolean isShowIncomeGuide(){
        return getPref().getBoolean(SHOW_INCOME_GUIDE,true);
    }
    public static void setShowIncomeGuide(boolean isShowIncomeGuide){
        edit().putBoolean(SHOW_INCOME_GUIDE,isShowIncomeGuide).commit();
    }

    public static void setShowCommunityGuide(boolean showCommunityGuide){
        edit().putBoolean(SHOW_COMMUNITY_GUIDE,showCommunityGuide).commit();
    }

    public static boolean isShowCommunityGuide(){
        return getPref().getBoolean(SHOW_COMMUNITY_GUIDE,true);
    }

    public static void clear(){
        // Clears every key, including the chapter IDs, and writes asynchronously.
        edit().clear().apply();
    }

    public static void setChapterList(ArrayList<ChapterInfo> list){
        // A null or empty list leaves any stored IDs untouched. Each ID is followed by '#', so IDs
        // 12 and 34 become "12#34#".
        if (list != null && list.size() >0){
            String ids = "";
            for (ChapterInfo chapterInfo:list){
                ids += chapterInfo.content_id;
                ids += "#";
            }
            edit().putString(CHAPTER_CONTENT_ID,ids).commit();
        }
    }

    public static String[] getChapterList(){
        String contentId = getPref().getString(CHAPTER_CONTENT_ID,"");
        // split drops trailing empty strings, so "12#34#" gives ["12", "34"]. With nothing stored,
        // splitting "" gives one empty string.
        return contentId.split("#");
    }
}
