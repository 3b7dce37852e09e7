package com.alnemex.travel.utils;

import java.text.DecimalFormat;

public class MYDecimalFormat {

    /**
     * At most two decimals, without trailing zeros: 12.50 gives "12.5", 12.00 gives "12".
     */
    public static String formatPrice(double price) {
        return new DecimalFormat("0.##").format(price);
    }

    public static String formatPrice(float price) {
        return formatPrice((double) price);
    }
}
