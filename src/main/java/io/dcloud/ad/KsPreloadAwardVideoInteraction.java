/*
 * Preload counterpart of KsAwardVideoInteraction, forwarding reward video playback events to the
 * listener of a KsPreloadAwardVideoLoadListener. It uses that listener's application as the
 * context for onAwardVideoShown and click reports, and calls onADShow with no argument. Clicks are
 * reported with the feature's preload id pair, which preloadAwardVideo sets, instead of the award
 * pair.
 */
package io.dcloud.ad;

import static io.dcloud.ad.AdErrorCode.AWARD_VIDEO_LOAD_ERR_KS;

import com.kwad.sdk.api.KsRewardVideoAd;

public class KsPreloadAwardVideoInteraction implements KsRewardVideoAd.RewardAdInteractionListener{
    private final KsPreloadAwardVideoLoadListener loadListener;
    public KsPreloadAwardVideoInteraction(KsPreloadAwardVideoLoadListener ksPreloadAwardVideoLoadListener) {
        this.loadListener = ksPreloadAwardVideoLoadListener;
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
            loadListener.listener.onADShow();
        }
        //for ad reported
        loadListener.adFeature.onAwardVideoShown(loadListener.application);
    }
    @Override
    public void onAdClicked() {
        AdReporter.report(loadListener.application,loadListener.adFeature.getSceneCode(AdScene.AWARD_VIDEO), AdEventType.AD_CLICK.value,"","",null,"",loadListener.adFeature.preloadRealId,loadListener.adFeature.preloadAdpidKey);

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
    @Override
    public void onRewardVerify() {
        if (loadListener.listener != null) {
            loadListener.listener.onRewardGet();
        }
    }
    /**
     * Skips to the end and reward step verifications produce no callbacks.
     */
    @Override
    public void onVideoSkipToEnd(long l) {}



    @Override
    public void onRewardStepVerify(int i, int i1) {}
}
