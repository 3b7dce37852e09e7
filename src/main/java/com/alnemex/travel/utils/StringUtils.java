package com.alnemex.travel.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class StringUtils {

    /**
     * Formats a time in milliseconds with the given pattern, e.g. "yyyy-MM-dd HH:mm:ss".
     */
    public static String dateConvert(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }
}
