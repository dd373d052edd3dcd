// Stand-in for the ad SDK of the other network, an ad service that no registry serves: the members this app calls.
package com.kwad.sdk.api;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Function;

/**
 * Answers each load later on the main looper, as a network does: an error for a position id that
 * is not positive, else the number of ads asked for.
 */
public class KsLoadManager {

    public interface SplashScreenAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onSplashScreenAdLoad(KsSplashScreenAd ad);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String msg);

        void onRewardVideoAdLoad(List<KsRewardVideoAd> ads);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> ads);
    }

    public interface InterstitialAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onInterstitialAdLoad(List<KsInterstitialAd> ads);
    }

    public interface DrawAdListener {
        void onError(int code, String msg);

        void onDrawAdLoad(List<KsDrawAd> ads);
    }

    public interface FeedAdListener {
        void onError(int code, String msg);

        void onFeedAdLoad(List<KsFeedAd> ads);
    }

    KsLoadManager() {
    }

    public void loadSplashScreenAd(KsScene scene, SplashScreenAdListener listener) {
        answer(scene, listener::onError, () -> listener.onSplashScreenAdLoad(new KsSplashScreenAd()));
    }

    public void loadRewardVideoAd(KsScene scene, RewardVideoAdListener listener) {
        answer(scene, listener::onError, () -> listener.onRewardVideoAdLoad(ads(scene, s -> new KsRewardVideoAd())));
    }

    public void loadFullScreenVideoAd(KsScene scene, FullScreenVideoAdListener listener) {
        // onRequestResult is never called, unlike the SDK, which reports the number of ads found
        // before the load.
        answer(scene, listener::onError, () -> listener.onFullScreenVideoAdLoad(ads(scene, s -> new KsFullScreenVideoAd())));
    }

    public void loadInterstitialAd(KsScene scene, InterstitialAdListener listener) {
        answer(scene, listener::onError, () -> listener.onInterstitialAdLoad(ads(scene, s -> new KsInterstitialAd())));
    }

    public void loadDrawAd(KsScene scene, DrawAdListener listener) {
        answer(scene, listener::onError, () -> listener.onDrawAdLoad(ads(scene, KsDrawAd::new)));
    }

    public void loadConfigFeedAd(KsScene scene, FeedAdListener listener) {
        answer(scene, listener::onError, () -> listener.onFeedAdLoad(ads(scene, KsFeedAd::new)));
    }

    private static <T> List<T> ads(KsScene scene, Function<KsScene, T> make) {
        List<T> ads = new ArrayList<>();
        for (int i = 0; i < scene.adNum; i++) {
            ads.add(make.apply(scene));
        }
        return ads;
    }

    private static void answer(KsScene scene, BiConsumer<Integer, String> error, Runnable load) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (scene.posId <= 0) {
                error.accept(40003, "invalid posId: " + scene.posId);
            } else {
                load.run();
            }
        });
    }
}
