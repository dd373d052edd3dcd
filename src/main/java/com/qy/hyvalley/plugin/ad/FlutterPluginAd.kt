/*
 * Bridges a Flutter method channel to UniAdManager: each Dart call is read into an ad id, a count
 * and a size, routed to a load or a show, and answered through an Answer that also acts as the
 * load listener. One AdEvents object takes every ad callback and forwards it to Dart as an
 * "onAdEvent" map. Splash and feed views are laid over the activity in containers that are found
 * again by generated ids. onAttachedToEngine must run first, because it creates the channel and
 * reads the ad config.
 */
package com.qy.hyvalley.plugin.ad

import android.app.Activity
import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import io.dcloud.ad.AdErrorCode
import io.dcloud.adnative.UniAdManager
import io.dcloud.adnative.model.IDrawInfoFlowAD
import io.dcloud.adnative.model.IFlowInfoFlowAD
import io.dcloud.adnative.model.IPreloadAwardVideoListener
import io.dcloud.adnative.model.IShowAwardVideoListener
import io.dcloud.adnative.model.IShowDrawInfoFlowListener
import io.dcloud.adnative.model.IShowFullScreenVideoListener
import io.dcloud.adnative.model.IShowInfoFlowListener
import io.dcloud.adnative.model.IShowInterScreenVideoListener
import io.dcloud.adnative.model.ISplashADListener
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Channel "com.qy.hyvalley/ad": hands each Dart call to UniAdManager with this activity, and every
 * ad event to Dart as "onAdEvent".
 */
class FlutterPluginAd(private val activity: Activity) : FlutterPlugin, MethodChannel.MethodCallHandler {

    /**
     * lateinit, so any use before onAttachedToEngine throws; send and the call handler both depend
     * on it.
     */
    private lateinit var channel: MethodChannel
    /**
     * One manager for the plugin's whole life; it remembers which feature loaded each video kind,
     * so the matching show call reaches that same feature.
     */
    private val manager = UniAdManager()
    /**
     * Shared by every load and show, so the events Dart receives do not say which ad they came
     * from.
     */
    private val events = AdEvents()
    /**
     * generateViewId gives ids that do not clash with resource ids, which lets overlay and remove
     * find these containers again through findViewById.
     */
    private val splashContainerId = View.generateViewId()
    private val feedContainerId = View.generateViewId()

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        channel = MethodChannel(binding.binaryMessenger, CHANNEL)
        channel.setMethodCallHandler(this)
        // Reads the ad config asset and enables the platforms it names; a missing or malformed
        // config throws out of this call.
        manager.init(binding.applicationContext as Application)
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        // Stops further Dart calls from reaching this handler.
        channel.setMethodCallHandler(null)
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        // A new Answer for each call, so this call's reply can come from several callbacks and
        // still be sent once.
        val answer = Answer(result)
        // Absent arguments fall back to defaults: count is 1, and width and height are 0; userId
        // and extra stay null and are passed on as they are.
        val adpid = call.argument<String>("adpid") ?: ""
        val count = call.argument<Int>("count") ?: 1
        val width = call.argument<Int>("width") ?: 0
        val height = call.argument<Int>("height") ?: 0
        when (call.method) {
            "requestPermission" -> {
                manager.requestPermission(activity)
                // Answers at once; the permission outcome is not awaited.
                answer.success(null)
            }
            "showSplash" -> manager.showSplash(overlay(splashContainerId, FrameLayout(activity)), events) { loaded ->
                if (!loaded) remove(splashContainerId)
                // Example: with no feature configured for the splash id, onLoadError has already
                // removed the overlay and sent an "error" event, the remove above finds nothing,
                // and Dart receives false.
                answer.success(loaded)
            }
            "loadAwardVideo" -> answer.started(manager.loadAwardVideo(activity, events, adpid, call.argument("userId"), call.argument("extra"), answer))
            "showAwardVideo" -> answer.success(manager.showAwardVideo(activity))
            "preloadAwardVideo" -> answer.started(manager.preloadAwardVideo(activity.application, events, adpid, call.argument("userId"), call.argument("extra"), answer))
            "showPreloadAwardVideo" -> answer.success(manager.showPreloadAwardVideo(activity))
            "loadFullScreenVideo" -> answer.started(manager.loadFullScreenVideo(activity, events, adpid, answer))
            "showFullScreenVideo" -> answer.success(manager.showFullScreenVideo(activity, events))
            "loadInterScreenVideo" -> answer.started(manager.loadInterScreenVideo(activity, events, adpid, answer))
            "showInterScreenVideo" -> answer.success(manager.showInterScreenVideo(activity, events))
            "loadInfoFlow" -> answer.started(manager.loadInfoFlow(activity, count, width, height, events, adpid,
                object : UniAdManager.FlowInfoLoadStatusListener {
                    // Each ad view is built with the activity and stacked into the feed overlay;
                    // Dart receives the number of views, so 3 ads give 3.
                    override fun onSuccess(ads: List<IFlowInfoFlowAD>) = answer.success(showFeed(ads.map { it.getAdView(activity) }))
                    // A failed feed load reaches Dart as the same AD_LOAD_FAILED error that the
                    // video loads use.
                    override fun onFailed(message: String?) = answer.onFailed(message)
                }))
            "loadDrawInfoFlow" -> answer.started(manager.loadDrawInfoFlow(activity, count, width, height, events, adpid,
                object : UniAdManager.DrawLoadStatusListener {
                    override fun onSuccess(ads: List<IDrawInfoFlowAD>) = answer.success(showFeed(ads.map { it.getAdView(activity) }))
                    override fun onFailed(message: String?) = answer.onFailed(message)
                }))
            else -> result.notImplemented()
        }
    }

    /** Puts the container over the Flutter view, in place of an earlier one with the same id. */
    private fun overlay(id: Int, container: ViewGroup): ViewGroup {
        // Removing first keeps at most one container per id, so a second showSplash drops the old
        // splash overlay before adding the new one.
        remove(id)
        container.id = id
        // addContentView places the container above the existing content and fills the window, so
        // the ads cover the Flutter view.
        activity.addContentView(container, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        return container
    }

    private fun remove(id: Int) {
        // Does nothing when no view has the id, so it is harmless to run more than once for the
        // same container.
        activity.findViewById<View>(id)?.let { (it.parent as ViewGroup).removeView(it) }
    }

    /** Shows the feed ad views, replacing the last ones; gives their number. */
    private fun showFeed(views: List<View>): Int {
        // A vertical LinearLayout, so the ads stack from top to bottom in list order.
        val container = overlay(feedContainerId, LinearLayout(activity).apply { orientation = LinearLayout.VERTICAL })
        views.forEach { container.addView(it) }
        return views.size
    }

    /**
     * Posted to the UI thread, because a Flutter channel must be used on the main thread.
     */
    private fun send(event: String, code: Int? = null, message: String? = null) = activity.runOnUiThread {
        // Null code and message are dropped: send("click") gives only the event key, while
        // send("error", -5005, m) gives all three keys.
        channel.invokeMethod("onAdEvent", mapOf("event" to event, "code" to code, "message" to message).filterValues { it != null })
    }

    /** Answers one Dart call exactly once, on the main thread. */
    private inner class Answer(private val result: MethodChannel.Result) : UniAdManager.ADLoadStatusListener {
        /**
         * The first reply wins: success or onFailed flips this flag, and any later reply is
         * dropped, because a Flutter Result accepts only one reply.
         */
        private val answered = AtomicBoolean()

        fun success(value: Any?) = once { result.success(value) }

        /**
         * As a load listener, a successful load answers true.
         */
        override fun onSuccess() = success(true)

        /**
         * On the Dart side this arrives as a PlatformException with code AD_LOAD_FAILED and the
         * platform's message.
         */
        override fun onFailed(message: String?) = once { result.error("AD_LOAD_FAILED", message, null) }

        /** A load that did not start and said nothing fails here. */
        fun started(started: Boolean) {
            // If choose has already failed, it has answered with this same message, and this
            // second reply is dropped. Example: loadAwardVideo with no matching feature calls
            // onFailed and returns false, so started(false) finds the flag already set.
            if (!started) onFailed(AdErrorCode.AD_LOSS_INIT_CONFIG.message)
        }

        private fun once(answer: () -> Unit) {
            // compareAndSet checks and sets in one step, so two callbacks racing on different
            // threads still produce one reply; the reply itself runs on the UI thread.
            if (answered.compareAndSet(false, true)) activity.runOnUiThread(answer)
        }
    }

    /** Every listener callback of the ads, sent to Dart. */
    private inner class AdEvents : ISplashADListener, IShowAwardVideoListener, IPreloadAwardVideoListener,
        IShowFullScreenVideoListener, IShowInterScreenVideoListener, IShowInfoFlowListener, IShowDrawInfoFlowListener {

        override fun onLoadError(code: Int, message: String?) {
            // A load error and a time-over both close the splash overlay; onError leaves the
            // overlays in place.
            remove(splashContainerId)
            send("error", code, message)
        }

        override fun onAdTimeOver() {
            remove(splashContainerId)
            send("timeOver")
        }

        /**
         * Several callback names map to one event: onADStart and every show variant all send
         * "show", so Dart sees only the kind of event.
         */
        override fun onError(code: Int, message: String?) = send("error", code, message)
        override fun onADClick(view: View?, type: Int) = send("click")
        override fun onADClick() = send("click")
        override fun onAdShow(view: View?, type: Int) = send("show")
        override fun onADShow(type: String?) = send("show")
        override fun onADShow() = send("show")
        override fun onADStart(type: String?) = send("show")
        override fun onHandleClose() = send("close")
        override fun onPageClose() = send("close")
        override fun onVideoComplete() = send("complete")
        override fun onRewardGet() = send("reward")
        override fun onSkipVideo() = send("skip")
        override fun onSkippedVideo() = send("skip")
        /**
         * The download callbacks send only the event name; the byte counts and names go no
         * further.
         */
        override fun onDownloadActive(totalBytes: Long, currBytes: Long, fileName: String?, appName: String?) = send("downloadActive")
        override fun onDownloadFailed(totalBytes: Long, currBytes: Long, fileName: String?, appName: String?) = send("downloadFailed")
        override fun onDownloadFinished(totalBytes: Long, fileName: String?, appName: String?) = send("downloadFinished")
        override fun onInstalled(fileName: String?, appName: String?) = send("installed")
    }

    companion object {
        /**
         * The Dart side must open its channel with exactly this name.
         */
        const val CHANNEL = "com.qy.hyvalley/ad"
    }
}
