/*
 * Passes events of a directly loaded rewarded ad to the IShowAwardVideoListener kept by its
 * RewardVideoLoadListener, giving the feature type on show and checking that listener for null on
 * every call. Clicks are reported to AdReporter here, while the show report is sent by
 * CsjFeature.showAwardVideo.
 */
package io.dcloud.ad;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

public class RewardVideoInteractionListener implements TTRewardVideoAd.RewardAdInteractionListener {

    public final RewardVideoLoadListener parent;

    public RewardVideoInteractionListener(RewardVideoLoadListener parent) {
        this.parent = parent;
    }

    @Override
    public void onAdShow() {
        if (parent.listener != null) {
            parent.listener.onADShow(parent.feature.getType());
        }
    }

    @Override
    public void onAdVideoBarClick() {
        // Reported before the caller hears of the click. realAwardId and uniAwardId are read at
        // click time, so after a newer load or a preload move they belong to that ad.
        AdReporter.report(parent.activity, parent.feature.getAdTypeCode(AdScene.AWARD_VIDEO),
                          AdEventType.AD_CLICK.value, "", "", null, "", parent.feature.realAwardId, parent.feature.uniAwardId);
        if (parent.listener != null) {
            parent.listener.onADClick();
        }
    }

    @Override
    public void onAdClose() {
        if (parent.listener != null) {
            parent.listener.onHandleClose();
        }
    }

    @Override
    public void onVideoError() {
        // Playback errors are sent as AWARD_VIDEO_LOAD_ERR_J with the feature-type prefix.
        int code = AdErrorCode.AWARD_VIDEO_LOAD_ERR_J.code;
        String msg = AdErrorCode.AWARD_VIDEO_LOAD_ERR_J.message;
        if (parent.listener != null) {
            parent.listener.onError(code, parent.feature.getType() + msg);
        }
    }

    @Override
    public void onVideoComplete() {
        if (parent.listener != null) {
            parent.listener.onVideoComplete();
        }
    }

    @Override
    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
        // Only a verified reward reaches the caller, as onRewardGet with no amount or name.
        if (rewardVerify && parent.listener != null) {
            parent.listener.onRewardGet();
        }
    }

    @Override
    public void onSkippedVideo() {
        if (parent.listener != null) {
            parent.listener.onSkipVideo();
        }
    }

}
