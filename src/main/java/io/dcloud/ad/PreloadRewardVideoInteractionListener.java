/*
 * Passes events of a preloaded rewarded ad to the IPreloadAwardVideoListener kept by its
 * PreloadRewardVideoLoadListener, checking that listener for null on every call. Only clicks are
 * reported here; the show report comes from CsjFeature.showAwardVideo.
 */
package io.dcloud.ad;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

public class PreloadRewardVideoInteractionListener implements TTRewardVideoAd.RewardAdInteractionListener {

    public final PreloadRewardVideoLoadListener parent;

    public PreloadRewardVideoInteractionListener(PreloadRewardVideoLoadListener parent) {
        this.parent = parent;
    }

    @Override
    public void onAdShow() {
        if (parent.listener != null) {
            // onADShow takes no type argument here, unlike the direct rewarded path.
            parent.listener.onADShow();
        }
    }


    @Override
    public void onAdVideoBarClick() {
        // Reported before the caller is notified, using the preload ids read from the feature at
        // click time; a later preload request may already have replaced them.
        AdReporter.report(parent.application, parent.feature.getAdTypeCode(AdScene.AWARD_VIDEO),
                          AdEventType.AD_CLICK.value, "", "", null, "", parent.feature.preloadRealAwardId,parent.feature.preloadUniAwardId);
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
        // Playback errors are sent as AWARD_VIDEO_LOAD_ERR_J, prefixed with the feature type.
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
        // The caller gets onRewardGet only when the SDK has verified the reward; amount, name and
        // error details are not passed on.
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
