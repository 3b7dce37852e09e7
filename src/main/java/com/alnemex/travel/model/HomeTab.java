/*
 * Int codes for the tabs: 0 to 4 are real tabs, -1 marks an unknown tab, and COUNT equals the
 * number of real ones.
 */
package com.alnemex.travel.model;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

public class HomeTab {

    public static final int Unknown = -1; // 未知
    public static final int Home = 0; // 首页
    public static final int Category = 1;
    public static final int Plus = 2; // 发布
    public static final int Cart = 3;
    public static final int Me = 4; // 我
    public static final int COUNT = 5; // tab 数量


    /**
     * Kept only in source and allowed on parameters, it marks an int as a tab code; nothing here
     * checks the range.
     */
    @Retention(RetentionPolicy.SOURCE)
    @Target(ElementType.PARAMETER)
    public @interface Tab {

    }


}
