/*
 * Receives the result of a rewarded-ad load started by CsjFeature.loadAwardVideo and stores the ad
 * in the feature's mttRewardVideoAd, replacing any earlier one, so showAwardVideo plays the
 * newest. The RewardVideoInteractionListener attached to the ad reads this object's listener,
 * activity and feature.
 */
package io.dcloud.ad;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import io.dcloud.adnative.UniAdManager;
import io.dcloud.adnative.model.IShowAwardVideoListener;

public class RewardVideoLoadListener implements TTAdNative.RewardVideoAdListener {

    public final CsjFeature feature;
    public final IShowAwardVideoListener listener;
    public final UniAdManager.ADLoadStatusListener loadStatusListener;
    public final Activity activity;

    public RewardVideoLoadListener(CsjFeature feature, IShowAwardVideoListener listener,UniAdManager.ADLoadStatusListener loadStatusListener,Activity activity) {
        this.feature = feature;
        this.listener = listener;
        this.loadStatusListener = loadStatusListener;
        this.activity = activity;
    }

    @Override
    public void onRewardVideoCached() {
    }

    @Override
    public void onRewardVideoCached(TTRewardVideoAd videoAd) {
    }

    /**
     * 广告加载成功，保存广告并设置交互监听
     */
    @Override
    public void onRewardVideoAdLoad(TTRewardVideoAd rewardVideoAd)
    {

        // The ad is stored and wired before onSuccess, so a show called from onSuccess finds it
        // ready.
        feature.mttRewardVideoAd = rewardVideoAd;
        rewardVideoAd.setRewardAdInteractionListener(new RewardVideoInteractionListener(this));
        if(loadStatusListener!=null){
            loadStatusListener.onSuccess();
        }
    }

    /**
     * 广告加载失败
     */
    @Override
    public void onError(int code, String message) {
        // The show listener gets the prefixed message and the load-status listener gets the raw
        // one; either may be null.
        if (listener != null)
        {
            listener.onError(code, feature.getType() + message);
        }
        if(loadStatusListener!=null){
            loadStatusListener.onFailed(message);
        }
    }
}
