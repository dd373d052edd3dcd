/*
 * Callbacks of a preloaded reward video, which AdEvents forwards to Dart.
 */
package io.dcloud.adnative.model;

public interface IPreloadAwardVideoListener {
    void onError(int code, String message);

    void onADShow();

    void onADClick();

    void onHandleClose();

    void onVideoComplete();

    void onRewardGet();

    void onSkipVideo();
}
