/*
 * Runnable that CsjFeature.loadSplash posts to the main looper. It starts the splash request with
 * the slot built there and the configured SplashADLoadTime as the SDK's load timeout, and
 * SplashAdLoadListener reaches its fields through the parent reference.
 */
package io.dcloud.ad;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;

import io.dcloud.adnative.UniAdManager;
import io.dcloud.adnative.feature.AbsFeature;

public class SplashLoadTask implements Runnable {
    public final CsjFeature feature;
    public final TTAdNative ttAdNative;
    public final AdSlot slot;
    public final AbsFeature.LoadSplashListener listener;

    public SplashLoadTask(CsjFeature feature, TTAdNative ttAdNative, AdSlot adSlot, AbsFeature.LoadSplashListener listener) {
        this.feature = feature;
        this.ttAdNative = ttAdNative;
        this.slot = adSlot;
        this.listener = listener;
    }

    @Override
    public void run() {
        // SplashADLoadTime is read when the task runs, not when it was posted.
        ttAdNative.loadSplashAd(slot, new SplashAdLoadListener(this), UniAdManager.currentConfig.SplashADLoadTime);
    }
}
