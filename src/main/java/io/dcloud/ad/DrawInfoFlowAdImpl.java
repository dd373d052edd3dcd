/*
 * Wraps an express ad as a draw feed ad and reuses the view and reporting of InfoFlowAdImpl.
 */
package io.dcloud.ad;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import io.dcloud.adnative.model.IDrawInfoFlowAD;

/**
 * A csj express draw feed ad, reported with the DRAW_INFO_FLOW scene code.
 */
public class DrawInfoFlowAdImpl extends InfoFlowAdImpl implements IDrawInfoFlowAD {

    public DrawInfoFlowAdImpl(TTNativeExpressAd ad, CsjFeature feature, String codeId, String uniId) {
        // Goes through the package-private constructor to set the scene, which the public
        // constructor fixes to INFO_FLOW.
        super(ad, feature, codeId, uniId, AdScene.DRAW_INFO_FLOW);
    }
}
