/*
 * For each ad method, checks the answers of dart.call, the onAdEvent names sent back, and the ad
 * views laid over the Flutter view. The feed tests also count AdReporter log lines by scene.
 */
package com.qy.hyvalley

import android.os.Looper
import android.view.ViewGroup
import io.dcloud.ad.AdReporter
import io.dcloud.ad.CsjFeature
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import java.time.Duration

/** Each Dart call of the ad channel, through MainActivity's engine. */
@RunWith(RobolectricTestRunner::class)
class FlutterPluginAdTest {

    private val dart = Dart()
    /**
     * The events a reward video gives, in order, when it plays through.
     */
    private val played = listOf("show", "complete", "reward", "close")

    /**
     * AdReporter logs one line per ad event, with text such as scene=73 event=show, and the feed
     * tests count these lines.
     */
    private fun reports() = ShadowLog.getLogsForTag(AdReporter.TAG).map { it.msg }

    @Test
    fun splashShowsOverTheFlutterViewUntilTimeOver() {
        assertEquals(listOf(true), dart.call("showSplash"))
        assertEquals(listOf("show"), dart.events())
        // Two children: the Flutter view and the splash container over it.
        assertEquals(2, dart.content().childCount)
        // Three seconds of looper time reaches the splash's show time, so time over fires and the
        // container is taken away again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(listOf("timeOver"), dart.events())
        assertEquals(1, dart.content().childCount)
    }

    @Test
    fun rewardVideoLoadsThenPlays() {
        assertEquals(listOf(true), dart.call("loadAwardVideo", mapOf("adpid" to "1000002", "userId" to "u1", "extra" to "x")))
        assertEquals(listOf(true), dart.call("showAwardVideo"))
        assertEquals(played, dart.events())
    }

    @Test
    fun preloadedRewardVideoShowsOnce() {
        assertEquals(listOf(true), dart.call("preloadAwardVideo", mapOf("adpid" to "1000002")))
        assertEquals(listOf(true), dart.call("showPreloadAwardVideo"))
        assertEquals(played, dart.events())
        // The first show used up the preloaded ad, so a second show answers false.
        assertEquals(listOf(false), dart.call("showPreloadAwardVideo"))
    }

    @Test
    fun fullScreenVideoLoadsThenPlays() {
        assertEquals(listOf(true), dart.call("loadFullScreenVideo", mapOf("adpid" to "1000003")))
        assertEquals(listOf(true), dart.call("showFullScreenVideo"))
        assertEquals(listOf("show", "close"), dart.events())
    }

    @Test
    fun interScreenVideoLoadsThenPlays() {
        assertEquals(listOf(true), dart.call("loadInterScreenVideo", mapOf("adpid" to "1000004")))
        assertEquals(listOf(true), dart.call("showInterScreenVideo"))
        assertEquals(listOf("show", "close"), dart.events())
    }

    @Test
    fun feedAdsShowInOneContainerReplacingTheLast() {
        val feed = mapOf("adpid" to "1000005", "count" to 2, "width" to 320, "height" to 240)
        assertEquals(listOf(2), dart.call("loadInfoFlow", feed))
        assertEquals(listOf(2), dart.call("loadInfoFlow", feed))
        assertEquals(2, dart.content().childCount)
        // Two ads, not four: the second load replaced the first load's views.
        assertEquals(2, (dart.content().getChildAt(1) as ViewGroup).childCount)
        // Each of the two loads reported a show for each of its 2 ads, which gives 4.
        assertEquals(4, reports().count { it.contains("scene=73 event=show") })
    }

    @Test
    @Config(qualifiers = "xhdpi")
    fun feedSizesAreAskedInPixels() {
        // xhdpi means density 2, so 320 dp is 640 px.
        assertEquals(640, CsjFeature.dpToPx(dart.activity, 320f))
    }

    @Test
    fun drawFeedAdsShow() {
        assertEquals(listOf(2), dart.call("loadDrawInfoFlow", mapOf("adpid" to "1000006", "count" to 2)))
        // Draw ads also go into the container over the Flutter view, one view per ad.
        assertEquals(2, (dart.content().getChildAt(1) as ViewGroup).childCount)
        assertEquals(2, reports().count { it.contains("scene=104 event=show") })
    }
}
