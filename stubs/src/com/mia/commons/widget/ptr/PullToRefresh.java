// Stand-in for the com.mia.commons library, which no registry serves; written from this app's calls.
package com.mia.commons.widget.ptr;

import android.content.Context;

/** Holds the app-wide maker of pull-to-refresh headers. */
public class PullToRefresh {

    public interface HeaderGenerator {
        PullToRefreshHeaderBase makeHeader(Context parent);
    }

    private static HeaderGenerator sGenerator;

    public static void init(HeaderGenerator generator) {
        sGenerator = generator;
    }

    static PullToRefreshHeaderBase makeHeader(Context context) {
        return sGenerator == null ? null : sGenerator.makeHeader(context);
    }
}
