/*
 * Interstitial video callbacks: an error, start, click and page close.
 */
package io.dcloud.adnative.model;

public interface IShowInterScreenVideoListener {
    void onError(int code, String message);

    void onADStart(String type);

    void onADClick();

    void onPageClose();
}
