/*
 * Passes interstitial full-screen ad events from the SDK to the caller's
 * IShowInterScreenVideoListener, held by the parent load listener, and reports shows and clicks to
 * AdReporter under the INTER_SCREEN_VIDEO code.
 */
package io.dcloud.ad;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

public class FullScreenVideoInteractionListener implements TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {

    public final FullScreenVideoLoadListener parent;

    @Override
    public void onAdShow() {
        if (parent.listener != null) {
            parent.listener.onADStart(parent.feature.getType());
        }
        // The ids are read from the feature when the event fires, so they come from the latest
        // loadInterScreenVideo lookup, which may be newer than this ad.
        AdReporter.report(parent.activity, parent.feature.getAdTypeCode(AdScene.INTER_SCREEN_VIDEO),
                          AdEventType.AD_SHOW.value, "", "", null, "", parent.feature.realFullScreenAdId, parent.feature.uniFullScreenAdId);
    }

    @Override
    public void onAdVideoBarClick() {
        if (parent.listener != null) {
            parent.listener.onADClick();
        }
        AdReporter.report(parent.activity, parent.feature.getAdTypeCode(AdScene.INTER_SCREEN_VIDEO),
                          AdEventType.AD_CLICK.value, "", "", null, "", parent.feature.realFullScreenAdId, parent.feature.uniFullScreenAdId);
    }

    /**
     * Close only notifies the caller; completion and skip events are ignored.
     */
    @Override
    public void onAdClose() {
        if (parent.listener != null) {
            parent.listener.onPageClose();
        }
    }

    @Override
    public void onVideoComplete() {

    }

    @Override
    public void onSkippedVideo() {

    }

    public FullScreenVideoInteractionListener(FullScreenVideoLoadListener parent) {
        this.parent = parent;
    }

}
