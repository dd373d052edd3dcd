/*
 * A Robolectric helper that the tests share. call idles the main looper after it sends, so answers
 * posted there are already in its list. newEvents and events share one cursor over sentToDart, so
 * each event is read once.
 */
package com.qy.hyvalley

import android.os.Looper
import android.view.ViewGroup
import com.qy.hyvalley.plugin.ad.FlutterPluginAd
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Starts MainActivity and plays the Dart side of the ad channel. */
class Dart {
    val activity: MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    private val messenger = activity.flutterEngine.dartExecutor
    /**
     * Index into sentToDart of the first message not yet read. It moves past every message,
     * whether or not it is an onAdEvent.
     */
    private var read = 0

    /** Sends a call from Dart, lets the main looper run, and gives every answer it got. */
    fun call(method: String, arguments: Map<String, Any>? = null): List<Any?> {
        val answers = mutableListOf<Any?>()
        messenger.callFromDart(FlutterPluginAd.CHANNEL, MethodCall(method, arguments), object : MethodChannel.Result {
            override fun success(result: Any?) {
                answers += result
            }

            override fun error(errorCode: String?, errorMessage: String?, errorDetails: Any?) {
                answers += "error: $errorMessage"
            }

            override fun notImplemented() {
                answers += "notImplemented"
            }
        })
        shadowOf(Looper.getMainLooper()).idle()
        return answers
    }

    /** The "onAdEvent" arguments sent to Dart since the last read. */
    fun newEvents(): List<Map<*, *>> = messenger.sentToDart.drop(read).also { read = messenger.sentToDart.size }
        .filter { it.method == "onAdEvent" }.map { it.arguments as Map<*, *> }

    /**
     * Gives event names only. It moves the same cursor, so mixing it with newEvents never repeats
     * an event.
     */
    fun events() = newEvents().map { it["event"] }

    /** The activity's content: the Flutter view, then the ad containers over it. */
    fun content(): ViewGroup = activity.findViewById(android.R.id.content)!!
}
