// Stand-in for the csj ad SDK, an ad service that no registry serves: the members this app calls.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

import standin.StandInAdView;

/**
 * Set the listener before render(), which builds a plain view at once and reports success with
 * slot size.
 */
public class TTNativeExpressAd {

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderSuccess(View view, float width, float height);
    }

    private final Context context;
    private final AdSlot slot;
    private View view;
    private ExpressAdInteractionListener listener;

    TTNativeExpressAd(Context context, AdSlot slot) {
        this.context = context;
        this.slot = slot;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void render() {
        view = StandInAdView.create(context, "AD " + slot.codeId, 0xFF1B5E20,
                shown -> listener.onAdShow(shown, 2), clicked -> listener.onAdClicked(clicked, 2));
        listener.onRenderSuccess(view, slot.width, slot.height);
    }

    public View getExpressAdView() {
        return view;
    }
}
