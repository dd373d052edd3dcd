/*
 * Splash ad callbacks: a load error, a show and a click with the view and its interaction type,
 * time over, and an app download's progress, failure, finish and install.
 */
package io.dcloud.adnative.model;

import android.view.View;

public interface ISplashADListener {
    void onLoadError(int code, String message);

    void onADClick(View view, int type);

    void onAdShow(View view, int type);

    void onAdTimeOver();

    void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName);

    void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName);

    void onDownloadFinished(long totalBytes, String fileName, String appName);

    void onInstalled(String fileName, String appName);
}
