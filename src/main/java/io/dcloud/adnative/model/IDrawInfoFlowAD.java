/*
 * A draw feed ad; getAdView builds its view and hooks up its reporting.
 */
package io.dcloud.adnative.model;

import android.content.Context;
import android.view.View;

public interface IDrawInfoFlowAD {
    View getAdView(Context context);
}
