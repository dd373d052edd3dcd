/*
 * Wraps a feed ad as a feed ad view: getAdView registers show and click reports under the
 * INFO_FLOW scene, then returns the ad's feed view built with the same context.
 */
package io.dcloud.ad;

import android.content.Context;
import android.view.View;

import com.kwad.sdk.api.KsFeedAd;

import io.dcloud.adnative.model.IFlowInfoFlowAD;

/**
 * A feed ad of KsAdFeature. Its view reports its show and click with the INFO_FLOW scene code.
 */
public class KsInfoFlowAd implements IFlowInfoFlowAD {

    public final KsFeedAd ad;
    public final KsAdFeature feature;
    public final int width;
    public final int height;
    /**
     * realId is reported as the codeId, and adpidKey as the uniId.
     */
    public final String realId;
    public final String adpidKey;

    public KsInfoFlowAd(KsFeedAd ad, KsAdFeature feature, int width, int height, String realId, String adpidKey) {
        this.ad = ad;
        this.feature = feature;
        this.width = width;
        this.height = height;
        this.realId = realId;
        this.adpidKey = adpidKey;
    }

    @Override
    public View getAdView(final Context context) {
        // Set again on every getAdView, so the listener and context from the latest call win.
        ad.setAdInteractionListener(new KsFeedAd.AdInteractionListener() {
            @Override
            public void onAdClicked() {
                // Click and show differ only in the event name they pass.
                AdReporter.report(context, feature.getSceneCode(AdScene.INFO_FLOW), AdEventType.AD_CLICK.value, "", "", null, "", realId, adpidKey);
            }

            @Override
            public void onAdShow() {
                AdReporter.report(context, feature.getSceneCode(AdScene.INFO_FLOW), AdEventType.AD_SHOW.value, "", "", null, "", realId, adpidKey);
            }
        });
        return ad.getFeedView(context);
    }
}
