/*
 * Base class for each ad platform. A subclass reports whether its SDK is present, names its config
 * key, lists the scenes it serves and carries out every load and show. A load method returns false
 * when no load was started, and the Flutter side then fails the call with the config error;
 * otherwise the results come through the listeners.
 */
package io.dcloud.adnative.feature;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.ViewGroup;

import io.dcloud.ad.AdScene;
import io.dcloud.adnative.UniAdManager;
import io.dcloud.adnative.model.IPreloadAwardVideoListener;
import io.dcloud.adnative.model.IShowAwardVideoListener;
import io.dcloud.adnative.model.IShowDrawInfoFlowListener;
import io.dcloud.adnative.model.IShowFullScreenVideoListener;
import io.dcloud.adnative.model.IShowInfoFlowListener;
import io.dcloud.adnative.model.IShowInterScreenVideoListener;
import io.dcloud.adnative.model.ISplashADListener;

/**
 * One ad platform. UniAdManager sets appId, splashAdId and enabled from the config, then calls
 * init on each available feature.
 */
public abstract class AbsFeature {

    /**
     * The platform app id from the config's "appid" object; an empty value keeps the feature
     * disabled.
     */
    public String appId = "";

    /**
     * Platform code id of the splash ad.
     */
    public String splashAdId = "";

    /**
     * True only when isSdkAvailable holds and appId is non-empty; choose and requestPermission
     * skip any feature where it is false.
     */
    public boolean enabled;

    public interface LoadSplashListener {
        void onLoadDone(boolean loaded);
    }

    public void init(Application application) {
        initSdk(application);
    }

    public abstract void initSdk(Application application);

    public abstract boolean isSdkAvailable();

    /**
     * Key into both the "appid" object and each adpidInfoObject entry.
     */
    public abstract String getType();

    /**
     * Checked by choose before a load of that scene is given to this feature.
     */
    public abstract boolean isSupported(AdScene adScene);

    public abstract void requestPermission(Context context);

    /**
     * sWidth and sHeight are in dp; onLoadDone(true) makes UniAdManager call showSplash with the
     * same container and listener.
     */
    public abstract void loadSplash(int sWidth, int sHeight, ViewGroup container, ISplashADListener listener, LoadSplashListener loadSplashListener);

    public abstract void showSplash(ViewGroup container, ISplashADListener listener);

    /**
     * width and height are in screen pixels, and id is the uni ad id, not the platform code id.
     */
    public abstract boolean loadAwardVideo(Activity activity, int width, int height, IShowAwardVideoListener listener, String id, String userId, String mediaExtra, UniAdManager.ADLoadStatusListener loadStatusListener);

    public abstract boolean showAwardVideo(Activity activity);

    /**
     * Takes an Application rather than an Activity, so the caller needs no activity to preload.
     */
    public abstract boolean preloadAwardVideo(Application application, int width, int height, IPreloadAwardVideoListener listener, String id, String userId, String mediaExtra, UniAdManager.ADLoadStatusListener loadStatusListener);

    public abstract boolean showPreloadAwardVideo(Activity activity);

    public abstract boolean loadFullScreenVideo(Activity activity, IShowFullScreenVideoListener listener, String id, UniAdManager.ADLoadStatusListener loadStatusListener);

    public abstract boolean showFullScreenVideo(Activity activity, IShowFullScreenVideoListener listener);

    public abstract boolean loadInterScreenVideo(Activity activity, IShowInterScreenVideoListener listener, String id, UniAdManager.ADLoadStatusListener loadStatusListener);

    public abstract boolean showInterScreenVideo(Activity activity, IShowInterScreenVideoListener listener);

    /**
     * number is the count Dart asked for, 1 by default; the ads come back through
     * flowInfoLoadStatusListener.
     */
    public abstract boolean loadInfoFlow(Activity activity, int number, int width, int height, IShowInfoFlowListener listener, String id, UniAdManager.FlowInfoLoadStatusListener flowInfoLoadStatusListener);

    public abstract boolean loadDrawInfoFlow(Activity activity, int number, int width, int height, IShowDrawInfoFlowListener listener, String id, UniAdManager.DrawLoadStatusListener drawLoadStatusListener);

    public abstract void release();

    // Called after an ad of each kind is shown.
    public void onSplashShown(Context context) {
    }

    public void onAwardVideoShown(Context context) {
    }

    public void onFullScreenVideoShown(Context context) {
    }

    public void onInterScreenVideoShown(Context context) {
    }
}
