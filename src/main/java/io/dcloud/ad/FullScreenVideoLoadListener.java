/*
 * Receives the result of one interstitial full-screen load started by
 * CsjFeature.loadInterScreenVideo. On success it stores the ad in the feature and attaches a
 * FullScreenVideoInteractionListener that reads this object's listener, activity and feature. On
 * failure it notifies both listeners, either of which may be null.
 */
package io.dcloud.ad;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

import io.dcloud.adnative.UniAdManager;
import io.dcloud.adnative.model.IShowInterScreenVideoListener;

public class FullScreenVideoLoadListener implements TTAdNative.FullScreenVideoAdListener {

     public final CsjFeature feature;
     public final IShowInterScreenVideoListener listener;
     public final UniAdManager.ADLoadStatusListener loadStatusListener;

     public final Activity activity;


    public FullScreenVideoLoadListener(CsjFeature feature, IShowInterScreenVideoListener listener,UniAdManager.ADLoadStatusListener loadStatusListener,Activity activity) {
        this.feature = feature;
        this.listener = listener;
        this.loadStatusListener = loadStatusListener;
        this.activity = activity;
    }

    @Override
    public void onError(int code, String message) {
        if (listener != null) {
            // The show listener gets the message prefixed with the feature type; the load-status
            // listener gets it without the prefix.
            listener.onError(code, feature.getType() + message);
        }
        if(loadStatusListener!=null){
            loadStatusListener.onFailed(message);
        }
    }

    /**
     * A null ad is treated as an empty load with AD_LOAD_EMPTY. The ad is stored and its
     * interaction listener attached before onSuccess, so a show started from onSuccess finds it
     * ready.
     */
    @Override
    public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
        if (ad == null) {
            if (listener != null) {
                listener.onError(AdErrorCode.AD_LOAD_EMPTY.code, feature.getType() + AdErrorCode.AD_LOAD_EMPTY.message);
            }
            if(loadStatusListener!=null){
                loadStatusListener.onFailed(AdErrorCode.AD_LOAD_EMPTY.message);
            }
            return;
        }
        feature.mTTFullVideoAd = ad;
        ad.setFullScreenVideoAdInteractionListener(new FullScreenVideoInteractionListener(this));
        if(loadStatusListener!=null){
            loadStatusListener.onSuccess();
        }
    }

    @Override
    public void onFullScreenVideoCached() {

    }

    @Override
    public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {

    }
}
