/*
 * Product image with a raw address and a size, from which it gives an aspect ratio and a
 * normalized address.
 */
package com.alnemex.travel.model;

import android.text.TextUtils;

public class ProductImageInfo extends MYData {
    public String img;
    public int width;
    public int height;

    /**
     * Width over height, with each clamped to at least 1, so 800x400 gives 2.0 and 0x0 gives 1.0.
     */
    public float getRatio() {
        return Math.max(1, width) * 1.0F / Math.max(1, height);
    }

    public String getPic() {
        String pic;
        if (img == null || TextUtils.isEmpty(img)) {
            pic = "";
        } else {
            // scheme-less addresses get https
            if (!img.contains("http")) {
                // The test is a substring match anywhere in img, so a value starting with // gains
                // "https:" and becomes an https address.
                pic = "https:" + img;
            } else {
                pic = img;
            }
        }
        return pic;
    }
}
