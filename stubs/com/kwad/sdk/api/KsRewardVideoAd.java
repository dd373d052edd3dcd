// Stand-in for the ad SDK of the other network, an ad service that no registry serves: the members this app calls.
package com.kwad.sdk.api;

import android.app.Activity;

public class KsRewardVideoAd {

    public interface RewardAdInteractionListener {
        void onVideoPlayError(int code, int extra);

        void onVideoPlayStart();

        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayEnd();

        void onVideoSkipToEnd(long playDuration);

        void onRewardVerify();

        void onRewardStepVerify(int taskType, int currentTaskStatus);
    }

    private RewardAdInteractionListener listener;
    private boolean shown;

    public boolean isAdEnable() {
        return !shown;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    /** Plays the whole video at once. */
    public void showRewardVideoAd(Activity activity, KsVideoPlayConfig config) {
        // All four callbacks run before this returns, ignoring the activity and config; the real
        // SDK reports them as its video page plays and closes.
        shown = true;
        listener.onVideoPlayStart();
        listener.onVideoPlayEnd();
        listener.onRewardVerify();
        listener.onPageDismiss();
    }
}
