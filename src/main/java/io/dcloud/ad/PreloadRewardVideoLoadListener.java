/*
 * Receives the result of a rewarded-ad preload started by CsjFeature.preloadAwardVideo. A loaded
 * ad is kept in the feature's preload slot, not its direct slot, so it waits for
 * showPreloadAwardVideo. Errors go to the preload listener with the feature-type prefix and to the
 * load-status listener without it.
 */
package io.dcloud.ad;

import android.app.Application;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import io.dcloud.adnative.UniAdManager;
import io.dcloud.adnative.model.IPreloadAwardVideoListener;

public class PreloadRewardVideoLoadListener implements TTAdNative.RewardVideoAdListener {

    public final CsjFeature feature;
    public final IPreloadAwardVideoListener listener;
    public final UniAdManager.ADLoadStatusListener loadStatusListener;
    public final Application application;

    public PreloadRewardVideoLoadListener(CsjFeature feature,
                                          IPreloadAwardVideoListener listener,
                                          UniAdManager.ADLoadStatusListener loadStatusListener,Application application) {
        this.feature = feature;
        this.listener = listener;
        this.loadStatusListener = loadStatusListener;
        this.application = application;
    }

    @Override
    public void onRewardVideoCached() {
    }

    @Override
    public void onRewardVideoCached(TTRewardVideoAd videoAd) {
    }

    /**
     * 广告加载成功，保存为预加载广告并设置交互监听
     */
    @Override
    public void onRewardVideoAdLoad(TTRewardVideoAd rewardVideoAd) {

        // A later preload replaces any ad still waiting here. The interaction listener is attached
        // before onSuccess, so the ad is ready when the caller reacts.
        feature.preloadRewardVideoAd = rewardVideoAd;
        rewardVideoAd.setRewardAdInteractionListener(new PreloadRewardVideoInteractionListener(this));
        if(loadStatusListener!=null){
            loadStatusListener.onSuccess();
        }
    }

    /**
     * 广告加载失败
     */
    @Override
    public void onError(int code, String message) {
        if (listener != null) {
            listener.onError(code, feature.getType() + message);
        }
        if(loadStatusListener!=null){
            loadStatusListener.onFailed(message);
        }
    }
}
