// Stand-in for the com.ax ad SDK, which no registry serves; written from this app's calls. Ads are not rebuilt: it only keeps the config.
package com.ax.ad.cpc.sdk;

public class AxAdConfig {
    private static final AxAdConfig INSTANCE = new AxAdConfig();
    private String mOaId;

    public static AxAdConfig getInstance() {
        return INSTANCE;
    }

    public void setOaId(String oaId) {
        mOaId = oaId;
    }
}
