// Stand-in for the csj ad SDK, an ad service that no registry serves: the members this app calls.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

import standin.StandInAdView;

public class TTSplashAd {

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }

    /** Shown splash time, in ms of main-looper time. */
    static final int SHOW_TIME = 3000;

    private final View view;
    private AdInteractionListener listener;

    TTSplashAd(Context context, AdSlot slot) {
        view = StandInAdView.create(context, "AD " + slot.codeId, 0xFF0D47A1, shown -> {
            listener.onAdShow(shown, getInteractionType());
            shown.postDelayed(() -> listener.onAdTimeOver(), SHOW_TIME);
        }, clicked -> listener.onAdClicked(clicked, getInteractionType()));
    }

    public View getSplashView() {
        return view;
    }

    /** Opens a page; not a download. */
    public int getInteractionType() {
        return 2;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * Drops the listener, so no download callbacks come, unlike the SDK.
     */
    public void setDownloadListener(TTAppDownloadListener listener) {
    }
}
