/*
 * Rewarded video callbacks: an error, show, click, completion, reward, skip and close.
 */
package io.dcloud.adnative.model;

public interface IShowAwardVideoListener {
    void onError(int code, String message);

    void onADShow(String type);

    void onADClick();

    void onHandleClose();

    void onVideoComplete();

    void onRewardGet();

    void onSkipVideo();
}
