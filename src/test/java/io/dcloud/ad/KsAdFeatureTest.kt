/*
 * Tests KsAdFeature, the other network's feature, both directly and through the channel. A reward
 * load answered after the timeout reaches the listeners only as a timeout and keeps no ad. Feed
 * ads log their show and click with scene, code id and uniId. A code id that is not a number fails
 * feed, draw and splash loads.
 */
package io.dcloud.ad

import android.os.Looper
import com.qy.hyvalley.Dart
import io.dcloud.adnative.UniAdManager
import io.dcloud.adnative.model.IShowAwardVideoListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.lang.reflect.Proxy
import java.util.Collections

@RunWith(RobolectricTestRunner::class)
class KsAdFeatureTest {

    private val dart = Dart()

    @Test
    fun aRewardVideoLoadAfterTheTimeoutIsDropped() {
        val heard = Collections.synchronizedList(mutableListOf<String>())
        // One proxy plays both listeners and records each call as its method name followed by its
        // arguments.
        val listener = Proxy.newProxyInstance(javaClass.classLoader,
            arrayOf(IShowAwardVideoListener::class.java, UniAdManager.ADLoadStatusListener::class.java)) { _, method, args ->
            heard += method.name + (args?.toList() ?: "")
            null
        }
        val feature = KsAdFeature().apply { appId = "610000001" }
        UniAdManager.currentConfig.adpidInfoObject.put("2000003", org.json.JSONObject("""{"": "6100000198"}"""))
        feature.loadAwardVideo(dart.activity, 0, 0, listener as IShowAwardVideoListener, "2000003", "", "",
            listener as UniAdManager.ADLoadStatusListener)
        // Real time passes the load timeout here. The idle afterwards lets the network's late
        // answer run, and that answer must be dropped.
        Thread.sleep(8500)
        shadowOf(Looper.getMainLooper()).idle()
        val timeOut = AdErrorCode.AD_LOAD_OUT_TIME
        // Only these two callbacks, in this order; the late load adds no callback.
        assertEquals(listOf("onError[${timeOut.code}, ${timeOut.message}]", "onFailed[${timeOut.message}]"), heard)
        assertNull(feature.rewardVideoAd)
    }

    @Test
    fun aFeedAdReportsItsShowAndClickWithItsSceneCode() {
        UniAdManager.currentConfig.adpidInfoObject.put("2000004", org.json.JSONObject("""{"": "6100000197"}"""))
        // No count is given, so one ad is loaded.
        assertEquals(listOf(1), dart.call("loadInfoFlow", mapOf("adpid" to "2000004")))
        val feed = dart.content().getChildAt(1) as android.view.ViewGroup
        // Clicking the first ad's view leads to the click report checked below.
        feed.getChildAt(0).performClick()
        assertEquals(listOf("HyValley scene=76 event=show codeId=6100000197 uniId=2000004",
            "HyValley scene=76 event=click codeId=6100000197 uniId=2000004"),
            ShadowLog.getLogsForTag(AdReporter.TAG).map { it.msg })
    }

    @Test
    fun anIdThatIsNoNumberFailsTheLoad() {
        UniAdManager.currentConfig.adpidInfoObject.put("2000005", org.json.JSONObject("""{"": "ks-feed"}"""))
        assertEquals(listOf("error: "), dart.call("loadInfoFlow", mapOf("adpid" to "2000005")))
        assertEquals(listOf("error: "), dart.call("loadDrawInfoFlow", mapOf("adpid" to "2000005")))
        val loaded = mutableListOf<Boolean>()
        KsAdFeature().apply { appId = "610000001"; splashAdId = "ks-splash" }.loadSplash(0, 0, dart.content(), null) { loaded += it }
        // The splash callback gets false once, for the failed load.
        assertEquals(listOf(false), loaded)
    }
}
