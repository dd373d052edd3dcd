// Stand-in for the csj ad SDK, an ad service that no registry serves: the members this app calls.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdSdk {

    static TTAdConfig config;

    private static final TTAdManager manager = new TTAdManager();

    public interface InitCallback {
        void success();

        void fail(int code, String msg);
    }

    /**
     * Always succeeds at once; the SDK can report fail.
     */
    public static void init(Context context, TTAdConfig adConfig, InitCallback callback) {
        config = adConfig;
        callback.success();
    }

    public static TTAdManager getAdManager() {
        return manager;
    }
}
