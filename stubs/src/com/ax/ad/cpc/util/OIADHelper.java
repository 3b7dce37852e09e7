// Stand-in for the com.ax ad SDK, which no registry serves; written from this app's calls.
// There is no OAID provider here, so getDeviceIds calls back at once with an empty id.
package com.ax.ad.cpc.util;

import android.content.Context;

public class OIADHelper {

    public interface AppIdsUpdater {
        void OnIdsAvalid(String oaid);
    }

    private final AppIdsUpdater mUpdater;

    public OIADHelper(AppIdsUpdater updater) {
        mUpdater = updater;
    }

    public void getDeviceIds(Context context) {
        mUpdater.OnIdsAvalid("");
    }
}
