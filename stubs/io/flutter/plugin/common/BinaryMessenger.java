// Stand-in for Flutter's embedding, which no registry serves: the members this app uses.
package io.flutter.plugin.common;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Plays the Dart side of the channels: delivers Dart's method calls to the channel handlers and
 * keeps, in order, what the plug-ins send to Dart.
 */
public class BinaryMessenger {

    final Map<String, MethodChannel.MethodCallHandler> handlers = new HashMap<>();

    public final List<MethodCall> sentToDart = new ArrayList<>();

    public void callFromDart(String channel, MethodCall call, MethodChannel.Result result) {
        MethodChannel.MethodCallHandler handler = handlers.get(channel);
        if (handler == null) {
            result.notImplemented();
        } else {
            handler.onMethodCall(call, result);
        }
    }
}
