/*
 * Finishes a reward video preload. An error or an empty result fails the load. A good result is
 * stored on the feature as the cached ad, with its interaction callbacks attached, before success
 * is reported.
 */
package io.dcloud.ad;

import android.app.Application;

import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;

import io.dcloud.adnative.UniAdManager;
import io.dcloud.adnative.model.IPreloadAwardVideoListener;

import java.util.List;

/**
 * Receives the result of KsAdFeature.preloadAwardVideo and keeps the ad in cachedRewardVideoAd.
 */
public class KsPreloadAwardVideoLoadListener implements KsLoadManager.RewardVideoAdListener {

    public final KsAdFeature adFeature;
    public final IPreloadAwardVideoListener listener;
    public final UniAdManager.ADLoadStatusListener loadStatusListener;
    public final Application application;

    public KsPreloadAwardVideoLoadListener(KsAdFeature adFeature, IPreloadAwardVideoListener listener,
                                           UniAdManager.ADLoadStatusListener loadStatusListener, Application application) {
        this.adFeature = adFeature;
        this.listener = listener;
        this.loadStatusListener = loadStatusListener;
        this.application = application;
    }

    @Override
    public void onError(int code, String msg) {
        // Every error is passed on, first to the event listener and then to the load listener,
        // each only when it is non-null.
        if (listener != null) {
            listener.onError(code, msg);
        }
        if (loadStatusListener != null) {
            loadStatusListener.onFailed(msg);
        }
    }

    @Override
    public void onRewardVideoAdLoad(List<KsRewardVideoAd> list) {
        // A null list, an empty list or a null first element all fail with the AD_LOAD_EMPTY
        // message, and no error event is sent.
        if (list == null || list.isEmpty() || list.get(0) == null) {
            if (loadStatusListener != null) {
                loadStatusListener.onFailed(AdErrorCode.AD_LOAD_EMPTY.message);
            }
            return;
        }
        // Each successful preload replaces the cached ad, so only the latest one is kept.
        adFeature.cachedRewardVideoAd = list.get(0);
        adFeature.cachedRewardVideoAd.setRewardAdInteractionListener(new KsPreloadAwardVideoInteraction(this));
        if (loadStatusListener != null) {
            loadStatusListener.onSuccess();
        }
    }
}
