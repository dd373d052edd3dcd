/*
 * Finishes a reward video load. The first result, whether an error or a list of ads, claims the
 * shared load state. It then either fails the load, or stores the first ad on the feature,
 * attaches its interaction callbacks and reports success.
 */
package io.dcloud.ad;

import android.app.Activity;

import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;

import io.dcloud.adnative.UniAdManager;
import io.dcloud.adnative.model.IShowAwardVideoListener;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Receives the result of KsAdFeature.loadAwardVideo. A result that comes after the load timeout
 * set loadState to -1 is dropped: the caller has already heard AD_LOAD_OUT_TIME.
 */
public class KsAwardVideoLoadListener implements KsLoadManager.RewardVideoAdListener {

    public final KsAdFeature adFeature;
    /**
     * Shared with the loader; 0 means no result has arrived yet, and the first callback here moves
     * it to 1.
     */
    public final AtomicInteger loadState;
    public final IShowAwardVideoListener listener;
    public final UniAdManager.ADLoadStatusListener loadStatusListener;
    public final Activity activity;

    public KsAwardVideoLoadListener(KsAdFeature adFeature, AtomicInteger loadState, IShowAwardVideoListener listener,
                                    UniAdManager.ADLoadStatusListener loadStatusListener, Activity activity) {
        this.adFeature = adFeature;
        this.loadState = loadState;
        this.listener = listener;
        this.loadStatusListener = loadStatusListener;
        this.activity = activity;
    }

    @Override
    public void onError(int code, String msg) {
        // compareAndSet(0, 1) lets exactly one of onError and onRewardVideoAdLoad through, and
        // lets neither through once the state has left 0.
        if (!loadState.compareAndSet(0, 1)) {
            return;
        }
        if (listener != null) {
            // An error goes to both the ad event listener and the load listener, and each is
            // called only when it is non-null.
            listener.onError(code, msg);
        }
        if (loadStatusListener != null) {
            loadStatusListener.onFailed(msg);
        }
    }

    @Override
    public void onRewardVideoAdLoad(List<KsRewardVideoAd> list) {
        if (!loadState.compareAndSet(0, 1)) {
            return;
        }
        // An empty result only fails the load; no error event goes to listener.
        if (list == null || list.isEmpty() || list.get(0) == null) {
            if (loadStatusListener != null) {
                loadStatusListener.onFailed(AdErrorCode.AD_LOAD_EMPTY.message);
            }
            return;
        }
        // Only the first ad is kept, so with two ads the second is dropped.
        adFeature.rewardVideoAd = list.get(0);
        adFeature.rewardVideoAd.setRewardAdInteractionListener(new KsAwardVideoInteraction(this));
        if (loadStatusListener != null) {
            loadStatusListener.onSuccess();
        }
    }
}
