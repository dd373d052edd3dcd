/*
 * Turns an express ad into a feed ad view: getAdView hooks the ad's show and click to AdReporter,
 * starts rendering and returns the ad's view. The scene is fixed for each instance and picks which
 * code the feature supplies for the report.
 */
package io.dcloud.ad;

import android.content.Context;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import io.dcloud.adnative.model.IFlowInfoFlowAD;

/**
 * A csj express feed ad. Its view reports its show and click with the feature's scene code.
 */
public class InfoFlowAdImpl implements IFlowInfoFlowAD {

    public final TTNativeExpressAd ad;
    public final CsjFeature feature;
    public final String codeId;
    public final String uniId;
    private final AdScene scene;

    public InfoFlowAdImpl(TTNativeExpressAd ad, CsjFeature feature, String codeId, String uniId) {
        this(ad, feature, codeId, uniId, AdScene.INFO_FLOW);
    }

    /**
     * Package-private, so subclasses such as DrawInfoFlowAdImpl can set their own scene.
     */
    InfoFlowAdImpl(TTNativeExpressAd ad, CsjFeature feature, String codeId, String uniId, AdScene scene) {
        this.ad = ad;
        this.feature = feature;
        this.codeId = codeId;
        this.uniId = uniId;
        this.scene = scene;
    }

    @Override
    public View getAdView(final Context context) {
        // Set on every call, replacing any earlier listener, and set before render so it is
        // already in place when rendering starts.
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                // codeId and uniId go into the report unchanged, with an empty title, description
                // and request id and no extra data.
                AdReporter.report(context, feature.getAdTypeCode(scene), AdEventType.AD_CLICK.value, "", "", null, "", codeId, uniId);
            }

            @Override
            public void onAdShow(View view, int type) {
                AdReporter.report(context, feature.getAdTypeCode(scene), AdEventType.AD_SHOW.value, "", "", null, "", codeId, uniId);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
            }
        });
        ad.render();
        return ad.getExpressAdView();
    }
}
