/*
 * Keeps ad page data, its save time, a guide show counter and a set of video URLs in the
 * SharedPreferences file named by @PrefName, which BasePref resolves from the calling class. Ad
 * data is stored as Gson JSON and read back as AdPagesModel. The video URLs are kept as a string
 * set that saveVideoUrl(String) extends by copying the stored set and writing it back.
 */
package com.alnemex.travel.storage.pref;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alnemex.travel.dto.AdPagesDto;
import com.alnemex.travel.model.AdPagesModel;

import java.lang.reflect.Type;
import java.util.HashSet;
import java.util.Set;

@PrefName(PrefNames.AdPage)
public class AdPagePref extends BasePref {

    private interface key{
        String key_data = "ad_pages_data";
        String run_time = "ad_pages_runtime";
        String USER_STATE_GUIDE_SHOW_COUNT = "user_state_guide_show_count";
        String VIDEO_URL = "video_url";
    }


    @SuppressLint("CommitPrefEdits")
	public static void saveAdData(AdPagesDto adPagesDto) {
        // A missing DTO, missing data or empty imageUrl clears the whole file, so the run time,
        // guide show count and video URL set are erased along with the ad data.
        if (adPagesDto == null || adPagesDto.data == null || TextUtils.isEmpty(adPagesDto.data.imageUrl)) {
            clear();
        } else {
            long currentTimeMillis = System.currentTimeMillis();
            Gson gson = new Gson();
            String json = gson.toJson(adPagesDto.data);
            // The JSON and its save time go into one commit, so they are written together.
            edit().putString(key.key_data, json).putLong(key.run_time, currentTimeMillis).commit();
        }
    }


    public static AdPagesModel readAdData() {
        // Null means no ad has been saved since the file was last cleared.
        String json = getPref().getString(key.key_data, null);
        if (json == null) {
            return null;
        } else {
            Gson gson = new Gson();
            Type type = new TypeToken<AdPagesModel>() {
            }.getType();
            // The object written was adPagesDto.data, so Gson fills AdPagesModel only where its
            // field names match that JSON.
            return gson.fromJson(json, type);
        }
    }

    public static void saveUserStateGuideShowCount(int count) {
        edit().putInt(key.USER_STATE_GUIDE_SHOW_COUNT, count).commit();
    }

    public static int getUserStateGuideShowCount() {
        return getPref().getInt(key.USER_STATE_GUIDE_SHOW_COUNT, 0);
    }

    private static long getSaveUpdateTime() {
        return getPref().getLong(key.run_time, 0);
    }

    public static void removeVideoModel(String s) {
        // Removes whichever key is passed, from this file only.
        edit().remove(s).commit();
    }


    @SuppressLint("CommitPrefEdits")
    public static void saveVideoUrl(String url) {
        // copy: the set returned by SharedPreferences must not be modified
        Set<String> hashSet = new HashSet<>(getVideoUrls());
        hashSet.add(url);
        edit().putStringSet(key.VIDEO_URL,hashSet).commit();
    }

    @SuppressLint("CommitPrefEdits")
    public static void saveVideoUrl(Set<String> urls) {
        edit().putStringSet(key.VIDEO_URL,urls).commit();
    }

    public static Set<String> getVideoUrls(){
        // With nothing stored, a new empty set is returned.
        return getPref().getStringSet(key.VIDEO_URL,new HashSet<String>());
    }

}
