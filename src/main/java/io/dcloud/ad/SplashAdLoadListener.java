/*
 * Reduces the SDK's splash load outcome to one true or false for the parent task's
 * LoadSplashListener, and stores a loaded ad in CsjFeature.splashAd for showSplash.
 */
package io.dcloud.ad;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;

public class SplashAdLoadListener implements TTAdNative.SplashAdListener {
    public final SplashLoadTask parent;

    public SplashAdLoadListener(SplashLoadTask parent) {
        this.parent = parent;
    }

    /**
     * Code and message are dropped, so errors, timeouts and null ads all become onLoadDone(false).
     */
    @Override
    public void onError(int code, String message) {//加载广告失败
        parent.listener.onLoadDone(false);
    }

    @Override
    public void onTimeout()//开屏广告请求超时回调
    {
        parent.listener.onLoadDone(false);
    }

    @Override
    public void onSplashAdLoad(TTSplashAd ad) {
        if (ad == null) {
            parent.listener.onLoadDone(false);
            return;
        }
        // Stored before onLoadDone(true), so showSplash called from that callback finds it.
        parent.feature.splashAd = ad;
        parent.listener.onLoadDone(true);

    }

}
