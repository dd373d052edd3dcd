// Stand-in for the ad SDK of the other network, an ad service that no registry serves: the members this app calls.
package com.kwad.sdk.api;

import android.content.Context;

public final class KsAdSDK {

    private static SdkConfig config;
    private static KsLoadManager loadManager;

    public static void init(Context context, SdkConfig sdkConfig) {
        config = sdkConfig;
        loadManager = new KsLoadManager();
    }

    public static String getAppId() {
        return config == null ? "" : config.appId;
    }

    public static KsLoadManager getLoadManager() {
        return loadManager;
    }
}
