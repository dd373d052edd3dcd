/*
 * Wraps a draw ad as a draw feed ad: getAdView registers show and click reports, then returns the
 * ad's draw view built for that context.
 */
package io.dcloud.ad;

import android.content.Context;
import android.view.View;

import com.kwad.sdk.api.KsDrawAd;

import io.dcloud.adnative.model.IDrawInfoFlowAD;

/**
 * A draw feed ad of KsAdFeature. Its view reports its show and click with the DRAW_INFO_FLOW scene code.
 */
public class KsDrawInfoFlowAd implements IDrawInfoFlowAD {

    public final KsDrawAd ad;
    public final KsAdFeature feature;
    public final int width;
    public final int height;
    /**
     * realId goes into the report as its codeId, and adpidKey as its uniId.
     */
    public final String realId;
    public final String adpidKey;

    public KsDrawInfoFlowAd(KsDrawAd ad, KsAdFeature feature, int width, int height, String realId, String adpidKey) {
        this.ad = ad;
        this.feature = feature;
        this.width = width;
        this.height = height;
        this.realId = realId;
        this.adpidKey = adpidKey;
    }

    @Override
    public View getAdView(final Context context) {
        // Registered again on every getAdView call, so reports use the context from the latest
        // call.
        ad.setAdInteractionListener(new KsDrawAd.AdInteractionListener() {
            @Override
            public void onAdClicked() {
                // Reports carry an empty title, description and request id and no extra data; show
                // and click differ only in the event name.
                AdReporter.report(context, feature.getSceneCode(AdScene.DRAW_INFO_FLOW), AdEventType.AD_CLICK.value, "", "", null, "", realId, adpidKey);
            }

            @Override
            public void onAdShow() {
                AdReporter.report(context, feature.getSceneCode(AdScene.DRAW_INFO_FLOW), AdEventType.AD_SHOW.value, "", "", null, "", realId, adpidKey);
            }
        });
        return ad.getDrawView(context);
    }
}
