// Stand-in for the ad SDK of the other network, an ad service that no registry serves: the members this app calls.
package com.kwad.sdk.api;

import android.app.Activity;

public class KsInterstitialAd {

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onAdClosed();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onSkippedAd();
    }

    private AdInteractionListener listener;

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    /** Plays the whole video at once. */
    public void showInterstitialAd(Activity activity, KsVideoPlayConfig config) {
        listener.onAdShow();
        listener.onVideoPlayStart();
        listener.onVideoPlayEnd();
        listener.onAdClosed();
        listener.onPageDismiss();
    }
}
