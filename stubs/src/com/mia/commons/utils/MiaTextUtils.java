// Stand-in for the com.mia.commons library, which no registry serves; written from this app's calls.
package com.mia.commons.utils;

public class MiaTextUtils {

    public static String getString(int resId) {
        return UIUtils.getContext().getString(resId);
    }
}
