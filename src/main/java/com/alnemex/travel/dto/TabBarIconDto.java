/*
 * Bottom navigation response in which JSON content maps to a wrapper that holds the icon list from
 * bottom_bar, the bar and word colors, and a recommend switch.
 */
package com.alnemex.travel.dto;

import com.google.gson.annotations.SerializedName;
import com.alnemex.travel.model.MYTabBarIcon;

import java.util.List;

/**
 * 底部导航图标
 */
public class TabBarIconDto extends BaseDTO {

    public static class TabBarIconWrapper {
        /**
         * The JSON key bottom_bar fills this field, not icons.
         */
        @SerializedName("bottom_bar")
        public List<MYTabBarIcon> icons;

        public String bg_color;
        public String unselect_word_color;
        public String select_word_color;

        public int recommend_switch;
    }

    /**
     * The JSON key content fills this field.
     */
    @SerializedName("content")
    public TabBarIconWrapper icons;

    /**
     * Returns null when no content object was decoded.
     */
    public List<MYTabBarIcon> getIcons() {
        return icons != null ? icons.icons : null;
    }
}
