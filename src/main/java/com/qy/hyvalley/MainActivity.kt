/*
 * Hosts the Flutter app and adds the ad plugin to its engine, handing it this activity.
 */
package com.qy.hyvalley

import com.qy.hyvalley.plugin.ad.FlutterPluginAd
import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.engine.FlutterEngine

class MainActivity : FlutterActivity() {

    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        // Calling super first keeps the default engine setup before the ad plugin is added.
        super.configureFlutterEngine(flutterEngine)
        flutterEngine.plugins.add(FlutterPluginAd(this))
    }
}
