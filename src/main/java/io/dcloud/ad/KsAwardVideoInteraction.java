/*
 * Forwards reward video playback events to the listener held by a KsAwardVideoLoadListener, and
 * reports clicks and shows through that listener's feature. It keeps no state of its own; each
 * callback reads the listener, activity and feature at call time, so click reports carry whatever
 * award id pair the feature holds then.
 */
package io.dcloud.ad;

import static io.dcloud.ad.AdErrorCode.AWARD_VIDEO_LOAD_ERR_KS;

import com.kwad.sdk.api.KsRewardVideoAd;

public class KsAwardVideoInteraction implements KsRewardVideoAd.RewardAdInteractionListener{
    private final KsAwardVideoLoadListener loadListener;

    public KsAwardVideoInteraction(KsAwardVideoLoadListener ksAwardVideoLoadListener) {
        this.loadListener = ksAwardVideoLoadListener;
    }
    @Override
    public void onVideoPlayError(int code, int extra) {
        // The code sent is always AWARD_VIDEO_LOAD_ERR_KS, and the SDK's numbers go into the text.
        // For example, 3 and 7 give "3 extra -- 7".
        String errorInfo = "" + code + " extra -- " + extra;
        if (loadListener.listener != null) {
            loadListener.listener.onError(AWARD_VIDEO_LOAD_ERR_KS.code, errorInfo);
        }
    }
    @Override
    public void onVideoPlayStart() {
        if (loadListener.listener != null) {
            loadListener.listener.onADShow("");
        }
        //for ad reported
        loadListener.adFeature.onAwardVideoShown(loadListener.activity);

    }
    @Override
    public void onAdClicked() {
        AdReporter.report(loadListener.activity,loadListener.adFeature.getSceneCode(AdScene.AWARD_VIDEO), AdEventType.AD_CLICK.value,"","",null,"",loadListener.adFeature.awardRealId,loadListener.adFeature.awardAdpidKey);

        if (loadListener.listener != null) {
            loadListener.listener.onADClick();
        }
    }
    @Override
    public void onPageDismiss() {
        if (loadListener.listener != null) {
            loadListener.listener.onHandleClose();
        }
    }
    @Override
    public void onVideoPlayEnd() {
        if (loadListener.listener != null) {
            loadListener.listener.onVideoComplete();
        }
    }

    /**
     * Skips and reward steps produce no callbacks.
     */
    @Override
    public void onVideoSkipToEnd(long l) {

    }

    @Override
    public void onRewardVerify() {
        if (loadListener.listener != null) {
            loadListener.listener.onRewardGet();
        }
    }

    @Override
    public void onRewardStepVerify(int i, int i1) {}
}
