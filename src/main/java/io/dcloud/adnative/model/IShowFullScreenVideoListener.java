/*
 * Full-screen video callbacks: an error, start, click, skip and page close.
 */
package io.dcloud.adnative.model;

public interface IShowFullScreenVideoListener {
    void onError(int code, String message);

    void onADStart(String type);

    void onADClick();

    void onSkippedVideo();

    void onPageClose();
}
