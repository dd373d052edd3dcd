/*
 * Logs ad events at info level under the AdReporter tag, one line per report, starting with the
 * app's label.
 */
package io.dcloud.ad;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

/**
 * Writes one log line per ad event.
 */
public final class AdReporter {

    public static final String TAG = "AdReporter";

    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    public static void report(Context context, String sceneCode, String event, String title, String description,
                              JSONObject extra, String requestId, String codeId, String uniId) {
        // The line holds the app label, scene, event, codeId and uniId; the other arguments are
        // not written.
        Log.i(TAG, getAppName(context) + " scene=" + sceneCode + " event=" + event + " codeId=" + codeId + " uniId=" + uniId);
    }
}
