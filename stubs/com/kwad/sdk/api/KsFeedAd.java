// Stand-in for the ad SDK of the other network, an ad service that no registry serves: the members this app calls.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

import standin.StandInAdView;

public class KsFeedAd {

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();
    }

    private final KsScene scene;
    private AdInteractionListener listener;

    KsFeedAd(KsScene scene) {
        this.scene = scene;
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public View getFeedView(Context context) {
        return StandInAdView.create(context, "AD " + scene.posId, 0xFFBF360C,
                shown -> listener.onAdShow(), clicked -> listener.onAdClicked());
    }
}
