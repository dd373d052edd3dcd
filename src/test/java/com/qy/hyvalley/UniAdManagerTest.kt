/*
 * Config entries are added at run time to UniAdManager.currentConfig, then a load and a show go
 * through Dart. The scene in AdReporter's show log tells which feature served the ad.
 */
package com.qy.hyvalley

import io.dcloud.ad.AdErrorCode
import io.dcloud.ad.AdReporter
import io.dcloud.adnative.UniAdManager
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

/** Which feature serves a uni ad id, through the channel. */
@RunWith(RobolectricTestRunner::class)
class UniAdManagerTest {

    private val dart = Dart()
    /**
     * What a load answers when no feature can serve the adpid, in Dart.call's error form.
     */
    private val lossConfig = listOf("error: " + AdErrorCode.AD_LOSS_INIT_CONFIG.message)

    private fun addAdpid(id: String, codeIds: String) = UniAdManager.currentConfig.adpidInfoObject.put(id, JSONObject(codeIds))

    private fun reported(scene: String) = ShadowLog.getLogsForTag(AdReporter.TAG).any { it.msg.contains("scene=$scene event=show") }

    @Test
    fun theFirstEnabledFeatureWithACodeIdServes() {
        addAdpid("2000001", """{"csj": "", "": "6100000199"}""")
        assertEquals(listOf(true), dart.call("loadAwardVideo", mapOf("adpid" to "2000001")))
        assertEquals(listOf(true), dart.call("showAwardVideo"))
        // A show under the other network's award scene means csj did not serve this adpid.
        assertTrue("the other network's award scene", reported("85"))
    }

    @Test
    fun aSceneCsjDoesNotSupportGoesToTheOtherOrFails() {
        assertEquals(listOf(true), dart.call("loadFullScreenVideo", mapOf("adpid" to "1000003")))
        assertEquals(listOf(true), dart.call("showFullScreenVideo"))
        // Adpid 1000003 is already in the config, and its full-screen ad is served by the other
        // network.
        assertTrue("the other network's full-screen scene", reported("95"))
        addAdpid("2000002", """{"csj": "949000002"}""")
        // With only a csj code id, the load finds no feature for full-screen video and fails.
        assertEquals(lossConfig, dart.call("loadFullScreenVideo", mapOf("adpid" to "2000002")))
    }

    @Test
    fun anAdpidMissingFromTheConfigFails() {
        assertEquals(lossConfig, dart.call("loadAwardVideo", mapOf("adpid" to "9999999")))
        assertEquals(lossConfig, dart.call("loadInfoFlow", mapOf("adpid" to "9999999")))
    }

    @Test
    fun aShowBeforeAnyLoadAnswersFalse() {
        for (show in listOf("showAwardVideo", "showPreloadAwardVideo", "showFullScreenVideo", "showInterScreenVideo")) {
            assertEquals(show, listOf(false), dart.call(show))
        }
    }
}
