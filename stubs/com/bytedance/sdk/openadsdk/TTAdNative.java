// Stand-in for the csj ad SDK, an ad service that no registry serves: the members this app calls.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;

public class TTAdNative {

    public interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();

        void onRewardVideoCached(TTRewardVideoAd ad);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();

        void onFullScreenVideoCached(TTFullScreenVideoAd ad);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    /**
     * The timeout is ignored, so onTimeout never fires, unlike the SDK, which gives up after it.
     */
    public void loadSplashAd(AdSlot slot, SplashAdListener listener, int timeout) {
        answer(slot, listener::onError, () -> listener.onSplashAdLoad(new TTSplashAd(context, slot)));
    }

    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        // onRewardVideoCached is never called, unlike the SDK, which calls it once the video is
        // cached.
        answer(slot, listener::onError, () -> listener.onRewardVideoAdLoad(new TTRewardVideoAd()));
    }

    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        answer(slot, listener::onError, () -> listener.onFullScreenVideoAdLoad(new TTFullScreenVideoAd()));
    }

    public void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        answer(slot, listener::onError, () -> listener.onNativeExpressAdLoad(expressAds(slot)));
    }

    public void loadExpressDrawFeedAd(AdSlot slot, NativeExpressAdListener listener) {
        answer(slot, listener::onError, () -> listener.onNativeExpressAdLoad(expressAds(slot)));
    }

    private List<TTNativeExpressAd> expressAds(AdSlot slot) {
        List<TTNativeExpressAd> ads = new ArrayList<>();
        for (int i = 0; i < slot.adCount; i++) {
            ads.add(new TTNativeExpressAd(context, slot));
        }
        return ads;
    }

    /**
     * Answers later on the main looper, as a network does: an error before init or for a code id
     * that is not a positive number, else the load.
     */
    private static void answer(AdSlot slot, BiConsumer<Integer, String> error, Runnable load) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TTAdSdk.config == null) {
                error.accept(4000, "sdk not initialized");
            } else if (!slot.codeId.matches("0*[1-9][0-9]*")) {
                error.accept(40006, "invalid code id: " + slot.codeId);
            } else {
                load.run();
            }
        });
    }
}
