/*
 * Reads the ad config from the app's assets and enables each platform feature that has both an SDK
 * and an app id. Every load goes to the first enabled feature that supports the scene and has a
 * code id for the given uni ad id. Video loads remember the chosen feature for their kind, so the
 * later show call reaches the same one; splash and feed loads need no such memory. Results flow
 * back through the listener arguments, and each load method returns whether a load was started.
 */
package io.dcloud.adnative;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.ViewGroup;

import io.dcloud.ad.AdErrorCode;
import io.dcloud.ad.AdScene;
import io.dcloud.ad.CsjFeature;
import io.dcloud.ad.KsAdFeature;
import io.dcloud.adnative.feature.AbsFeature;
import io.dcloud.adnative.model.IDrawInfoFlowAD;
import io.dcloud.adnative.model.IFlowInfoFlowAD;
import io.dcloud.adnative.model.IPreloadAwardVideoListener;
import io.dcloud.adnative.model.IShowAwardVideoListener;
import io.dcloud.adnative.model.IShowDrawInfoFlowListener;
import io.dcloud.adnative.model.IShowFullScreenVideoListener;
import io.dcloud.adnative.model.IShowInfoFlowListener;
import io.dcloud.adnative.model.IShowInterScreenVideoListener;
import io.dcloud.adnative.model.ISplashADListener;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Scanner;
import java.util.function.Consumer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the ad config and hands each load to the first feature that can serve its uni ad id,
 * keeping that feature for the matching show.
 */
public class UniAdManager {

    public static final String CONFIG_FILE = "uniad_config.json";

    /**
     * Static and replaced whole by init, so every instance and codeId read the latest config;
     * before init it is empty, with a null adpidInfoObject.
     */
    public static Config currentConfig = new Config();

    public static class Config {
        /** uni ad id -> { feature type -> platform code id } */
        public JSONObject adpidInfoObject;
        /**
         * The uni ad id whose code ids are used for the splash on every feature.
         */
        public String splash_adpid_id = "";
        /** Splash load timeout in ms. */
        public int SplashADLoadTime;
    }

    public interface ADLoadStatusListener {
        void onSuccess();

        void onFailed(String message);
    }

    public interface DrawLoadStatusListener {
        void onSuccess(List<IDrawInfoFlowAD> ads);

        void onFailed(String message);
    }

    public interface FlowInfoLoadStatusListener {
        void onSuccess(List<IFlowInfoFlowAD> ads);

        void onFailed(String message);
    }

    /** In order of preference. */
    private final AbsFeature[] features = {new CsjFeature(), new KsAdFeature()};

    /**
     * Set by each load of its kind, even to null when choose fails, so a show that follows a
     * failed load returns false.
     */
    private AbsFeature awardFeature;
    private AbsFeature preloadFeature;
    private AbsFeature fullScreenFeature;
    private AbsFeature interScreenFeature;

    public void init(Application application) throws IOException, JSONException {
        JSONObject json;
        try (InputStream in = application.getAssets().open(CONFIG_FILE)) {
            // The \\A delimiter makes next() return the whole stream as one string; an empty file
            // throws NoSuchElementException.
            json = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
        }
        Config config = new Config();
        config.adpidInfoObject = json.optJSONObject("adpidInfoObject");
        config.splash_adpid_id = json.optString("splash_adpid_id");
        config.SplashADLoadTime = json.optInt("SplashADLoadTime");
        // currentConfig is replaced before "appid" is read, so a missing "appid" throws with the
        // new config already in place and before any feature is set up.
        currentConfig = config;
        JSONObject appIds = json.getJSONObject("appid");
        for (AbsFeature feature : features) {
            // A feature's type is the key into both the appid object and each entry of
            // adpidInfoObject; a missing key gives an empty app id, so the feature stays disabled.
            feature.appId = appIds.optString(feature.getType());
            feature.splashAdId = codeId(config.splash_adpid_id, feature);
            // init runs only on enabled features; the others keep enabled false, and choose skips
            // them.
            feature.enabled = feature.isSdkAvailable() && !TextUtils.isEmpty(feature.appId);
            if (feature.enabled) {
                feature.init(application);
            }
        }
    }

    private static String codeId(String id, AbsFeature feature) {
        // Looks up adpidInfoObject[id][type], and a missing config, id or type gives "". Example:
        // with {"100": {"t": "abc"}} and type "t", id "100" gives "abc" and id "200" gives "".
        JSONObject ids = currentConfig.adpidInfoObject == null ? null : currentConfig.adpidInfoObject.optJSONObject(id);
        return ids == null ? "" : ids.optString(feature.getType());
    }

    /**
     * The first enabled feature that supports the scene and has a code id for the uni ad id; with
     * none, failed hears AD_LOSS_INIT_CONFIG.
     */
    private AbsFeature choose(String id, AdScene scene, Consumer<String> failed) {
        for (AbsFeature feature : features) {
            // All three checks must pass: a feature whose SDK is present but which has no code id
            // for this id is passed over for the next one.
            if (feature.enabled && feature.isSupported(scene) && !TextUtils.isEmpty(codeId(id, feature))) {
                return feature;
            }
        }
        // Reached only when no feature fits; the callback receives the message, and the caller
        // still has to check for the null below.
        failed.accept(AdErrorCode.AD_LOSS_INIT_CONFIG.message);
        return null;
    }

    private static DisplayMetrics screen(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public void requestPermission(Activity activity) {
        for (AbsFeature feature : features) {
            if (feature.enabled) {
                feature.requestPermission(activity);
            }
        }
    }

    /**
     * Loads the splash of splash_adpid_id into the container and shows it once loaded.
     */
    public void showSplash(final ViewGroup container, final ISplashADListener listener, final AbsFeature.LoadSplashListener loadSplashListener) {
        final AbsFeature feature = choose(currentConfig.splash_adpid_id, AdScene.SPLASH,
                message -> listener.onLoadError(AdErrorCode.AD_LOSS_INIT_CONFIG.code, message));
        // choose has already sent onLoadError with the config error code; the splash listener
        // still hears false, so the caller can clean up.
        if (feature == null) {
            loadSplashListener.onLoadDone(false);
            return;
        }
        DisplayMetrics metrics = screen(container.getContext());
        // Sizes are passed in dp, that is, pixels divided by density: 1080 x 2340 px at density
        // 3.0 gives 360 x 780.
        feature.loadSplash((int) (metrics.widthPixels / metrics.density), (int) (metrics.heightPixels / metrics.density), container, listener, loaded -> {
            if (loaded) {
                // The splash is shown before onLoadDone(true), so the ad is already in the
                // container when the caller hears the result.
                feature.showSplash(container, listener);
            }
            loadSplashListener.onLoadDone(loaded);
        });
    }

    public boolean loadAwardVideo(Activity activity, IShowAwardVideoListener listener, String id, String userId, String mediaExtra, ADLoadStatusListener loadStatusListener) {
        // Example: a load whose id has no code id on any feature sets awardFeature to null and
        // fails the listener, so a later showAwardVideo returns false even if an earlier load
        // succeeded.
        awardFeature = choose(id, AdScene.AWARD_VIDEO, loadStatusListener::onFailed);
        DisplayMetrics metrics = screen(activity);
        // Video loads get the screen size in raw pixels, not in dp as the splash does.
        return awardFeature != null && awardFeature.loadAwardVideo(activity, metrics.widthPixels, metrics.heightPixels, listener, id, userId, mediaExtra, loadStatusListener);
    }

    public boolean showAwardVideo(Activity activity) {
        return awardFeature != null && awardFeature.showAwardVideo(activity);
    }

    public boolean preloadAwardVideo(Application application, IPreloadAwardVideoListener listener, String id, String userId, String mediaExtra, ADLoadStatusListener loadStatusListener) {
        // Kept apart from awardFeature, so a preload and a normal load can each use a different
        // feature.
        preloadFeature = choose(id, AdScene.AWARD_VIDEO, loadStatusListener::onFailed);
        DisplayMetrics metrics = screen(application);
        // Uses the application, so preloading needs no activity; only the show call does.
        return preloadFeature != null && preloadFeature.preloadAwardVideo(application, metrics.widthPixels, metrics.heightPixels, listener, id, userId, mediaExtra, loadStatusListener);
    }

    public boolean showPreloadAwardVideo(Activity activity) {
        return preloadFeature != null && preloadFeature.showPreloadAwardVideo(activity);
    }

    public boolean loadFullScreenVideo(Activity activity, IShowFullScreenVideoListener listener, String id, ADLoadStatusListener loadStatusListener) {
        fullScreenFeature = choose(id, AdScene.FULL_SCREEN_VIDEO, loadStatusListener::onFailed);
        return fullScreenFeature != null && fullScreenFeature.loadFullScreenVideo(activity, listener, id, loadStatusListener);
    }

    public boolean showFullScreenVideo(Activity activity, IShowFullScreenVideoListener listener) {
        return fullScreenFeature != null && fullScreenFeature.showFullScreenVideo(activity, listener);
    }

    public boolean loadInterScreenVideo(Activity activity, IShowInterScreenVideoListener listener, String id, ADLoadStatusListener loadStatusListener) {
        interScreenFeature = choose(id, AdScene.INTER_SCREEN_VIDEO, loadStatusListener::onFailed);
        return interScreenFeature != null && interScreenFeature.loadInterScreenVideo(activity, listener, id, loadStatusListener);
    }

    public boolean showInterScreenVideo(Activity activity, IShowInterScreenVideoListener listener) {
        return interScreenFeature != null && interScreenFeature.showInterScreenVideo(activity, listener);
    }

    public boolean loadInfoFlow(Activity activity, int count, int width, int height, IShowInfoFlowListener listener, String id, FlowInfoLoadStatusListener loadStatusListener) {
        AbsFeature feature = choose(id, AdScene.INFO_FLOW, loadStatusListener::onFailed);
        // Feed loads keep no feature, because their ads come back through the listener and need no
        // separate show call.
        return feature != null && feature.loadInfoFlow(activity, count, width, height, listener, id, loadStatusListener);
    }

    public boolean loadDrawInfoFlow(Activity activity, int count, int width, int height, IShowDrawInfoFlowListener listener, String id, DrawLoadStatusListener loadStatusListener) {
        AbsFeature feature = choose(id, AdScene.DRAW_INFO_FLOW, loadStatusListener::onFailed);
        return feature != null && feature.loadDrawInfoFlow(activity, count, width, height, listener, id, loadStatusListener);
    }
}
