/*
 * A runnable trace with no assertions. The calls go in the order an app would use them. The last
 * load uses an adpid that is missing from the config, so its line shows an error answer.
 */
package com.qy.hyvalley

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Starts the app and plays the Dart side of the ad channel, printing each answer and event. */
@RunWith(RobolectricTestRunner::class)
class StartExample {

    @Test
    fun play() {
        val dart = Dart()
        println("started ${dart.activity.javaClass.name}")
        val reward = mapOf("adpid" to "1000002", "userId" to "user-1", "extra" to "level=3")
        // No adpid here; each feed entry adds its own with the + below.
        val feed = mapOf("count" to 2, "width" to 320, "height" to 240)
        listOf(
            "requestPermission" to null,
            "showSplash" to null,
            "loadAwardVideo" to reward, "showAwardVideo" to null,
            "preloadAwardVideo" to reward, "showPreloadAwardVideo" to null,
            "loadFullScreenVideo" to mapOf("adpid" to "1000003"), "showFullScreenVideo" to null,
            "loadInterScreenVideo" to mapOf("adpid" to "1000004"), "showInterScreenVideo" to null,
            "loadInfoFlow" to feed + ("adpid" to "1000005"),
            "loadDrawInfoFlow" to feed + ("adpid" to "1000006"),
            "loadAwardVideo" to mapOf("adpid" to "9999999"),
        ).forEach { (method, arguments) ->
            println("$method ${arguments ?: ""} -> ${dart.call(method, arguments).joinToString()}")
            // These are only the events since the last read, so each one prints under the call
            // that caused it.
            dart.newEvents().forEach { println("    onAdEvent $it") }
        }
    }
}
