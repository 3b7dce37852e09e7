// Stand-in for the com.mia.commons library, which no registry serves; written from this app's calls.
package com.mia.commons;

import android.content.Context;

public class MiaCommons {
    private static Context sContext;

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    public static Context getContext() {
        return sContext;
    }
}
