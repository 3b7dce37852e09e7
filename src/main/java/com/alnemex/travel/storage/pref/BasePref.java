/*
 * Gives subclasses SharedPreferences access, taking the file name from the @PrefName annotation on
 * whichever class called in. getPref() and edit() find that class by walking the current stack
 * trace and reading the annotation by reflection. This happens on every call, with nothing cached.
 * The String overloads take the file name directly, and all files open in private mode through the
 * context from UIUtils.
 */
package com.alnemex.travel.storage.pref;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.text.TextUtils;

import com.mia.commons.utils.UIUtils;

public abstract class BasePref {

    protected static SharedPreferences getPref(String prefName) {
        if (TextUtils.isEmpty(prefName)) {
            // An empty name is rejected before any file is opened.
            throw new NullPointerException("Shared preferences name is null or empty");
        }
        return UIUtils.getContext().getSharedPreferences(prefName, Context.MODE_PRIVATE);
    }

    protected static SharedPreferences getPref() {
        return getPref(getPrefName());
    }

    protected static Editor edit() {
        return getPref().edit();
    }

    protected static Editor edit(String prefName) {
        return getPref(prefName).edit();
    }

    protected static void clear() {
        edit().clear().commit();
    }

    public static void clear(String prefName) {
        edit(prefName).clear().commit();
    }

    private static String getPrefName() {
        String callerClassName = getCallerClassName();
        if (callerClassName == null) {
            throw new NullPointerException("caller class name is null");
        }
        try {
            Class<?> clazz = Class.forName(callerClassName);
            PrefName prefName = clazz.getAnnotation(PrefName.class);
            if (prefName == null) {
                throw new RuntimeException("Not found annotation @PrefName on class:" + callerClassName);
            }
            return prefName.value();
        } catch (Exception e) {
            // The missing-annotation error and a ClassNotFoundException both end up wrapped in a
            // RuntimeException.
            throw new RuntimeException(e);
        }
    }

    private static String getCallerClassName() {
        StackTraceElement[] elements = Thread.currentThread().getStackTrace();
        String base = BasePref.class.getName();
        int index = 0;
        // The first loop finds the first BasePref frame, and the second skips the remaining
        // BasePref frames. For the chain AdPagePref.saveAdData -> edit -> getPref -> getPrefName
        // -> here, the result is AdPagePref.
        for (int i = 0; i < elements.length; ++i) {
            if (base.equals(elements[i].getClassName())) {
                index = i;
                break;
            }
        }
        for (int i = index + 1; i < elements.length; ++i) {
            String name = elements[i].getClassName();
            if (!base.equals(name)) {
                return name;
            }
        }
        return null;
    }
}
