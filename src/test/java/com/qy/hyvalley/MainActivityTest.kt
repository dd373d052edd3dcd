/*
 * Checks three things: the started activity's engine holds the ad plugin, requestPermission
 * answers null and leads to a system permission request, and an unknown method answers
 * notImplemented.
 */
package com.qy.hyvalley

import android.Manifest
import com.qy.hyvalley.plugin.ad.FlutterPluginAd
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Test
    fun startsWithTheAdPluginAttachedToItsChannel() {
        val dart = Dart()
        assertTrue(dart.activity.flutterEngine.plugins.get(FlutterPluginAd::class.java) is FlutterPluginAd)
        // requestPermission reaches the features: csj asks for the phone state.
        assertEquals(listOf(null), dart.call("requestPermission"))
        // Robolectric keeps the activity's last requestPermissions call, so this reads what was
        // asked for.
        assertArrayEquals(arrayOf(Manifest.permission.READ_PHONE_STATE),
            shadowOf(dart.activity).lastRequestedPermission.requestedPermissions)
        assertEquals(listOf("notImplemented"), dart.call("noSuchCall"))
    }
}
