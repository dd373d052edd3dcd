// Stand-in for Flutter's embedding, which no registry serves: the members this app uses.
package io.flutter.embedding.android;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import io.flutter.embedding.engine.FlutterEngine;

/**
 * Makes a FlutterEngine, lets the subclass configure it and shows a plain view standing for the
 * Flutter surface.
 */
public class FlutterActivity extends Activity {

    private FlutterEngine flutterEngine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No Dart entrypoint ever runs, unlike Flutter; calls from Dart arrive only through
        // BinaryMessenger.callFromDart.
        flutterEngine = new FlutterEngine(this);
        configureFlutterEngine(flutterEngine);
        View surface = new View(this);
        surface.setBackgroundColor(Color.WHITE);
        setContentView(surface);
    }

    public FlutterEngine getFlutterEngine() {
        return flutterEngine;
    }

    /**
     * Registers the generated plug-ins; this app has none.
     */
    public void configureFlutterEngine(FlutterEngine flutterEngine) {
    }
}
