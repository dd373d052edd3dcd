/*
 * Wraps one ad SDK behind the AbsFeature contract. It initializes the SDK, then loads and shows
 * splash, rewarded (direct and preloaded), interstitial full-screen, info-flow and draw info-flow
 * ads. Each load method looks up the platform code id in
 * UniAdManager.currentConfig.adpidInfoObject under the key "csj" of the given app id, builds an
 * AdSlot and passes a load listener to the SDK. For splash, rewarded and interstitial ads, those
 * listener classes write the loaded ad back into this object's public fields, and the show methods
 * read those fields later. So a show method has nothing to show until its matching load has stored
 * an ad.
 */
package io.dcloud.ad;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.TTSplashAd;

import io.dcloud.adnative.UniAdManager;
import io.dcloud.adnative.feature.AbsFeature;
import io.dcloud.adnative.model.IDrawInfoFlowAD;
import io.dcloud.adnative.model.IFlowInfoFlowAD;
import io.dcloud.adnative.model.IPreloadAwardVideoListener;
import io.dcloud.adnative.model.IShowAwardVideoListener;
import io.dcloud.adnative.model.IShowDrawInfoFlowListener;
import io.dcloud.adnative.model.IShowFullScreenVideoListener;
import io.dcloud.adnative.model.IShowInfoFlowListener;
import io.dcloud.adnative.model.IShowInterScreenVideoListener;
import io.dcloud.adnative.model.ISplashADListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CsjFeature extends AbsFeature {

    //开屏广告
    public TTSplashAd splashAd;

    //激励视频
    public TTRewardVideoAd mttRewardVideoAd;

    /**
     * Platform code id of the current rewarded ad. loadAwardVideo sets it before its request is
     * sent, and showPreloadAwardVideo replaces it; it is read at show and click time for reports.
     */
    public String realAwardId = "";

    /**
     * App-level id that matches realAwardId, i.e. the key that was looked up in adpidInfoObject.
     */
    public String uniAwardId = "";

    /**
     * Set by FullScreenVideoLoadListener on a successful load and not cleared after showing, so
     * showInterScreenVideo can show the same object again.
     */
    public TTFullScreenVideoAd mTTFullVideoAd;

    /**
     * Code id found by loadInterScreenVideo, or empty after a failed lookup;
     * FullScreenVideoInteractionListener reads it when reporting.
     */
    public String realFullScreenAdId;

    /**
     * App id of the last lookup in loadInterScreenVideo that succeeded.
     */
    public String uniFullScreenAdId;


    /**
     * Checks run in order. No stored ad gives AD_LIFE_CYCLE_ERROR, then a null or finishing
     * activity gives AD_LIFE_PARAM_ERROR; each failure calls listener.onError when a listener is
     * given and returns false. On success the SDK shows the ad and onInterScreenVideoShown runs,
     * while the show and click reports come later from FullScreenVideoInteractionListener.
     */
    @Override
    public boolean showInterScreenVideo(Activity ctx, IShowInterScreenVideoListener listener) {
        if (mTTFullVideoAd == null) {
            if (listener != null) {
                AdErrorCode adStatusCode = AdErrorCode.AD_LIFE_CYCLE_ERROR;
                listener.onError(adStatusCode.code, adStatusCode.message);
            }
            return false;
        }
        if(ctx ==null || ctx.isFinishing()){
            if (listener != null) {
                AdErrorCode adStatusCode = AdErrorCode.AD_LIFE_PARAM_ERROR;
                listener.onError(adStatusCode.code, adStatusCode.message);
            }
            return false;
        }
        TTFullScreenVideoAd ad = mTTFullVideoAd;
        if (ad != null)
        {
            ad.showFullScreenVideoAd(ctx);
            onInterScreenVideoShown(ctx);
            return true;
        }
        if (listener != null) {

            AdErrorCode adStatusCode = AdErrorCode.AD_LOAD_EMPTY;
            listener.onError(adStatusCode.code, adStatusCode.message);
        }
        return false;
    }

    /**
     * Builds the SDK config from the appId field and the app name that AdReporter takes from the
     * application: notifications allowed, no pages over the lock screen, debug off and
     * single-process mode. init routes calls here through the main thread.
     */
    public final void initSdk(Application application){
        TTAdSdk.init(application,new TTAdConfig.Builder()
                                     .appId(appId)
                                     .useTextureView(false)
                                     .appName(AdReporter.getAppName(application))
                                     .titleBarTheme(1)
                                     .allowShowNotify(true)
                                     .allowShowPageWhenScreenLock(false)
                                     .debug(false)
                                     .directDownloadNetworkType()
                                     .supportMultiProcess(false)//是否支持多进程，true支持
                                     .build(), new TTAdSdk.InitCallback() {
                    @Override
                    public void success() {
                    }

                    @Override
                    public void fail(int code, String msg) {
                    }
                });
    }

    /**
     * Puts the ad that SplashAdLoadListener stored in splashAd into container. It returns without
     * any callback when nothing is loaded, and the container's context must be an Activity because
     * it is cast directly.
     */
    @Override
    public void showSplash(final ViewGroup container, final ISplashADListener listener) {
        final TTSplashAd ad = splashAd; //拿到广告
        if (ad == null)
        {
            return;
        }
        View splashView = ad.getSplashView();
        final Activity activity = ((Activity) container.getContext());
        // A missing splash view or a finishing activity is reported as AD_SPLASH_VIEW_LOSS_J.
        // Otherwise the container's old children are removed first so that only the splash view
        // remains. The listeners below are attached in both cases.
        if (splashView == null || activity.isFinishing())
        {
            AdErrorCode adStatusCode = AdErrorCode.AD_SPLASH_VIEW_LOSS_J;
            listener.onLoadError(adStatusCode.code, adStatusCode.message);
        }
        else
        {
            //把广告视图添加到container中
            container.removeAllViews();
            container.addView(splashView);
        }
        // Clicks and shows go to the caller's listener and to AdReporter under the splash scene
        // code, with splashAdId and the configured splash_adpid_id as the last two arguments; skip
        // events are ignored.
        ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener()
                                              {
                                                  @Override
                                                  public void onAdClicked(View view, int type)
                                                  {
                                                      listener.onADClick(view, type);
                                                      AdReporter.report(
                                                              activity, getAdTypeCode(AdScene.SPLASH),
                                                              AdEventType.AD_CLICK.value, "", "", null, "", splashAdId, UniAdManager.currentConfig.splash_adpid_id);
                                                  }

                                                  @Override
                                                  public void onAdShow(View view, int type)
                                                  {
                                                      if (listener != null)
                                                      {
                                                          listener.onAdShow(view, type);
                                                      }
                                                      onSplashShown(activity);
                                                      AdReporter.report(
                                                              activity, getAdTypeCode(AdScene.SPLASH),
                                                              AdEventType.AD_SHOW.value, "", "", null, "", splashAdId, UniAdManager.currentConfig.splash_adpid_id);
                                                  }

                                                  @Override
                                                  public void onAdSkip()
                                                  {

                                                  }

                                                  @Override
                                                  public void onAdTimeOver()
                                                  {
                                                      listener.onAdTimeOver();
                                                  }
                                              });
        // The download listener is attached only when the ad's interaction type is download, and
        // it forwards progress to the caller's listener.
        if (ad.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD)
        {
            ad.setDownloadListener(new TTAppDownloadListener()
            {
                @Override
                public void onIdle()
                {

                }

                @Override
                public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName)
                {
                    listener.onDownloadActive(totalBytes, currBytes, fileName, appName);
                }

                @Override
                public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName)
                {
                    listener.onDownloadActive(totalBytes, currBytes, fileName, appName);
                }

                @Override
                public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName)
                {
                    listener.onDownloadFailed(totalBytes, currBytes, fileName, appName);
                }

                @Override
                public void onDownloadFinished(long totalBytes, String fileName, String appName)
                {
                    listener.onDownloadFinished(totalBytes, fileName, appName);
                }

                @Override
                public void onInstalled(String fileName, String appName)
                {
                    listener.onInstalled(fileName, appName);
                }
            });
        }
    }

    /**
     * Also used as a prefix for error messages sent to listeners, as in "csj" + message with no
     * separator.
     */
    @Override
    public String getType() {
        return "csj";
    }

    /**
     * Looks up the code id as {id: {"csj": code}}; a missing config, id or "csj" key fails with
     * AD_LOSS_INIT_CONFIG and returns false without sending a request. On success it requests one
     * full-screen video ad, and the result arrives later in FullScreenVideoLoadListener, so true
     * means only that the request was sent.
     */
    @Override
    public boolean loadInterScreenVideo(Activity activity, IShowInterScreenVideoListener listener, String id, final UniAdManager.ADLoadStatusListener loadStatusListener) {
        final JSONObject jsonObject = UniAdManager.currentConfig.adpidInfoObject;
        if(jsonObject== null){
            loadStatusListener.onFailed(AdErrorCode.AD_LOSS_INIT_CONFIG.message);
            return false;
        }
        try {
            realFullScreenAdId = ((String) jsonObject.getJSONObject(id).get("csj"));
            uniFullScreenAdId = id;
        } catch (JSONException e) {
            e.printStackTrace();
            realFullScreenAdId = "";
        }
        if(TextUtils.isEmpty(realFullScreenAdId)){
            loadStatusListener.onFailed(AdErrorCode.AD_LOSS_INIT_CONFIG.message);
            return false;
        }
        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(activity);
        AdSlot adSlot = new AdSlot.Builder()
                                .setAdCount(1)
                                .setCodeId(realFullScreenAdId)
                                .setSupportDeepLink(true)
                                .build();
        ttAdNative.loadFullScreenVideoAd(adSlot, new FullScreenVideoLoadListener(this, listener, loadStatusListener,activity));
        return true;
    }

    /**
     * Looks up the SDK entry class by name. Catching Throwable also covers linkage errors, so any
     * failure to load the class gives false instead of a crash.
     */
    @Override
    public boolean isSdkAvailable() {
        Class c=null;
        try
        {
            c=Class.forName("com.bytedance.sdk.openadsdk.TTAdSdk");
        }
        catch (Throwable t)
        {}
        return c!=null;
    }

    /**
     * Makes initSdk run on the main thread: from a background thread it is posted to the main
     * looper and runs later, and on the main thread it runs at once.
     */
    @Override
    public void init(Application application) {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    initSdk(application);
                }
            });
        } else {
            initSdk(application);
        }
    }

    @Override
    public void requestPermission(Context context) {
        TTAdSdk.getAdManager().requestPermissionIfNecessary(context);
    }

    /**
     * sWidth and sHeight are in dp and are converted to pixels for the accepted image size, with
     * splashAdId as the code id. The request is posted to the main looper as a SplashLoadTask, so
     * it starts after the current message even when called on the main thread, and the result
     * reaches loadSplashListener through SplashAdLoadListener.
     */
    @Override
    public void loadSplash(int sWidth, int sHeight, ViewGroup container, final ISplashADListener listener, final LoadSplashListener loadSplashListener) {
        TTAdManager ttAdManager = TTAdSdk.getAdManager();
        TTAdNative ttAdNative = ttAdManager.createAdNative(container.getContext());
        int width = dpToPx(container.getContext(),sWidth);
        int height = dpToPx(container.getContext(),sHeight);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(splashAdId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(width, height)
                .build();
        Handler handler = new Handler(container.getContext().getMainLooper());
        handler.post(new SplashLoadTask(this, ttAdNative, adSlot,loadSplashListener));
    }

    /**
     * Multiplies by the display density and adds 0.5 before truncating, which rounds non-negative
     * values to the nearest pixel: 100 dp at density 2.75 gives 275.5, truncated to 275, and 101
     * dp at 1.5 gives 152.0, so 152.
     */
    public static int dpToPx(Context con,float dp) {
        final float scale = con.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * Uses the same lookup as loadInterScreenVideo, but with fixed failure messages. realAwardId
     * and uniAwardId are overwritten as soon as the lookup succeeds, before the load completes.
     */
    @Override
    public boolean loadAwardVideo(Activity activity, int width, int height, IShowAwardVideoListener listener, String id, String userId, String mediaExtra, UniAdManager.ADLoadStatusListener loadStatusListener) {
        JSONObject jsonObject = UniAdManager.currentConfig.adpidInfoObject;
        if(jsonObject== null){
            loadStatusListener.onFailed("csj adpidInfoObject  empty");
            return false;
        }
        try {
            realAwardId = ((String) jsonObject.getJSONObject(id).get("csj"));
            uniAwardId = id;
        } catch (JSONException e) {
            e.printStackTrace();
            realAwardId = "";
        }
        if(TextUtils.isEmpty(realAwardId)){
            loadStatusListener.onFailed("csj realAwardId  empty");
            return false;
        }
        TTAdManager ttAdManager = TTAdSdk.getAdManager();
        TTAdNative mTTAdNative = ttAdManager.createAdNative(activity);
        // The user id defaults to empty and is replaced only by a non-empty userId, and mediaExtra
        // is added only when non-empty. width and height are passed as given, without dp
        // conversion, and the orientation is fixed to vertical.
        AdSlot.Builder adSlotBuilder = new AdSlot.Builder()
                                               .setCodeId(realAwardId)
                                               .setSupportDeepLink(true)
                                               .setUserID("")
                                               .setImageAcceptedSize(width,height)
                                               .setOrientation(TTAdConstant.VERTICAL);
        if(!TextUtils.isEmpty(userId)) {
            adSlotBuilder.setUserID(userId);
        }
        if(!TextUtils.isEmpty(mediaExtra)) {
            adSlotBuilder.setMediaExtra(mediaExtra);
        }
        AdSlot adSlot = adSlotBuilder.build();
        // RewardVideoLoadListener stores the ad in mttRewardVideoAd and attaches the interaction
        // listener; true means only that the request was sent.
        mTTAdNative.loadRewardVideoAd(adSlot, new RewardVideoLoadListener(this, listener, loadStatusListener,activity));
        return true;
    }


    /**
     * The stored ad is not cleared after showing. The show report uses realAwardId and uniAwardId
     * from the last loadAwardVideo, or from the preload that showPreloadAwardVideo moved in.
     */
    @Override
    public boolean showAwardVideo(Activity ctx) {
        TTRewardVideoAd ad = mttRewardVideoAd;
        // Returns false with no listener call when nothing is loaded or the activity is null or
        // finishing.
        if (ad == null)
        {
            return false;
        }
        if(ctx ==null || ctx.isFinishing()){
            return false;
        }
        ad.showRewardVideoAd(ctx);
        onAwardVideoShown(ctx);
         // The show report is sent here; RewardVideoInteractionListener.onAdShow only notifies the
         // caller.
         AdReporter.report(
                 ctx, getAdTypeCode(AdScene.AWARD_VIDEO),
                 AdEventType.AD_SHOW.value, "", "", null, "", realAwardId, uniAwardId);
        return true;
    }

    @Override
    public boolean showFullScreenVideo(Activity ctx, IShowFullScreenVideoListener listener) {
        return false;
    }

    @Override
    public boolean loadFullScreenVideo(Activity activity, IShowFullScreenVideoListener listener, String id, UniAdManager.ADLoadStatusListener loadStatusListener) {
        return false;
    }

    /**
     * Returns false only for FULL_SCREEN_VIDEO, matching the two full-screen methods above, which
     * always return false. Every other scene, INTER_SCREEN_VIDEO included, counts as supported.
     */
    @Override
    public boolean isSupported(AdScene adScene)
    {
        if(adScene== AdScene.FULL_SCREEN_VIDEO){
            return false;
        }
        return true;
    }

    /**
     * Returns false at once when the enabled flag is off. number is clamped to 1..3 (5 becomes 3,
     * 0 or -2 become 1), the code id is looked up as in the other loads, and width and height are
     * converted from dp to pixels for the express view size. Failures report through
     * flowInfoLoadStatusListener with a fixed message.
     */
    @Override
    public boolean loadInfoFlow(Activity context, int number, int width, int height, final IShowInfoFlowListener listener, String id, final UniAdManager.FlowInfoLoadStatusListener flowInfoLoadStatusListener) {
        if(!this.enabled){
            return false;
        }

        // 广告数量限制在1到3之间
        number = number > 3 ? 3 : number;
        number = number < 1 ? 1 : number;

        JSONObject jsonObject = UniAdManager.currentConfig.adpidInfoObject;

        String mAdCode = "";
        if(jsonObject== null ){
            flowInfoLoadStatusListener.onFailed("配置信息异常");
            return false;
        }
        try {
            mAdCode = ((String) jsonObject.getJSONObject(id).get("csj"));
        } catch (JSONException e) {
            e.printStackTrace();
            mAdCode = "";
        }
        if(TextUtils.isEmpty(mAdCode)){
            flowInfoLoadStatusListener.onFailed("广告位标识解析异常");
            return false;
        }


        //加载广告，并设置广告异步加载回调
        TTAdManager ttAdManager = TTAdSdk.getAdManager();
        TTAdNative mTTAdNative = ttAdManager.createAdNative(context);


        // Final copy so that the anonymous callback can capture the code id.
        final String showAdCode = mAdCode;


        int pxWidth = dpToPx(context,width);
        int pxHeight = dpToPx(context,height);
        AdSlot mAdSlot = new AdSlot.Builder()
                .setCodeId(mAdCode)
                .setExpressViewAcceptedSize(pxWidth, pxHeight)
                .setAdCount(number)
                .build();
        mTTAdNative.loadNativeExpressAd(mAdSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                flowInfoLoadStatusListener.onFailed(message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty result is a failure. Otherwise each returned ad is wrapped in an
                // InfoFlowAdImpl together with this feature, the code id and the app id, and the
                // whole list is passed in one onSuccess call.
                if (ads == null || ads.isEmpty() ){
                    flowInfoLoadStatusListener.onFailed("获取资源为空");
                    return;
                }
                ArrayList<IFlowInfoFlowAD> arrayList = new ArrayList<>();
                for (TTNativeExpressAd ad : ads)
                {

                    arrayList.add(new InfoFlowAdImpl(ad,CsjFeature.this,showAdCode,id));
                }
                flowInfoLoadStatusListener.onSuccess(arrayList);
            }
        });


        return true;

    }

    /**
     * Follows the same steps as loadInfoFlow, including the 1..3 clamp, but requests draw-feed
     * express ads and wraps each one in a DrawInfoFlowAdImpl.
     */
    @Override
    public boolean loadDrawInfoFlow(Activity context, int number, int width, int height, final IShowDrawInfoFlowListener listener, String id, final UniAdManager.DrawLoadStatusListener flowInfoLoadStatusListener) {

        // 广告数量限制在1到3之间
        number = number > 3 ? 3 : number;
        number = number < 1 ? 1 : number;

        JSONObject jsonObject = UniAdManager.currentConfig.adpidInfoObject;

        String mAdCode = "";
        if(jsonObject== null ){
            flowInfoLoadStatusListener.onFailed("配置信息异常");
            return false;
        }
        try {
            mAdCode = ((String) jsonObject.getJSONObject(id).get("csj"));
        } catch (JSONException e) {
            e.printStackTrace();
            mAdCode = "";
        }
        if(TextUtils.isEmpty(mAdCode)){
            flowInfoLoadStatusListener.onFailed("广告位标识解析异常");
            return false;
        }


        //加载广告，并设置广告异步加载回调
        TTAdManager ttAdManager = TTAdSdk.getAdManager();
        TTAdNative mTTAdNative = ttAdManager.createAdNative(context);


        final String showAdCode = mAdCode;


        int pxWidth = dpToPx(context,width);
        int pxHeight = dpToPx(context,height);
        AdSlot mAdSlot = new AdSlot.Builder()
                .setCodeId(mAdCode)
                .setExpressViewAcceptedSize(pxWidth, pxHeight)
                .setAdCount(number)
                .build();
        mTTAdNative.loadExpressDrawFeedAd(mAdSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                flowInfoLoadStatusListener.onFailed(message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads == null || ads.isEmpty() ){
                    flowInfoLoadStatusListener.onFailed("获取资源为空");
                    return;
                }
                ArrayList<IDrawInfoFlowAD> arrayList = new ArrayList<>();
                for (TTNativeExpressAd ad : ads)
                {
                    arrayList.add(new DrawInfoFlowAdImpl(ad,CsjFeature.this,showAdCode,id));
                }
                flowInfoLoadStatusListener.onSuccess(arrayList);
            }
        });
        return true;

    }

    /**
     * Works like loadAwardVideo, but the request uses the application context, and the ids and the
     * loaded ad go into the preload fields, so a stored direct rewarded ad is left as it is.
     * Config and lookup failures return false without calling any listener.
     */
    @Override
    public boolean preloadAwardVideo(final Application application, int width, int height, final IPreloadAwardVideoListener listener, String id, String userId, String mediaExtra, final UniAdManager.ADLoadStatusListener loadStatusListener) {
    JSONObject jsonObject = UniAdManager.currentConfig.adpidInfoObject;
        if(jsonObject==null){
          return false;
        }
        try {
            preloadRealAwardId = ((String) jsonObject.getJSONObject(id).get("csj"));
            preloadUniAwardId = id;
        } catch (JSONException e) {
            e.printStackTrace();
            preloadRealAwardId="";
        }
        if(TextUtils.isEmpty(preloadRealAwardId)){

            return false;
        }

        TTAdManager ttAdManager = TTAdSdk.getAdManager();
        TTAdNative mTTAdNative = ttAdManager.createAdNative(application);
        AdSlot.Builder adSlotBuilder = new AdSlot.Builder()
                                               .setCodeId(preloadRealAwardId)
                                               .setSupportDeepLink(true)
                                               .setUserID("")
                                               .setImageAcceptedSize(width,height)
                                               .setOrientation(TTAdConstant.VERTICAL);
        if(!TextUtils.isEmpty(userId)) {
            adSlotBuilder.setUserID(userId);
        }
        if(!TextUtils.isEmpty(mediaExtra)) {
            adSlotBuilder.setMediaExtra(mediaExtra);
        }
        AdSlot adSlot = adSlotBuilder.build();
        // PreloadRewardVideoLoadListener puts the ad into preloadRewardVideoAd when the load
        // finishes; showPreloadAwardVideo can use it only after that.
        mTTAdNative.loadRewardVideoAd(adSlot, new PreloadRewardVideoLoadListener(this, listener, loadStatusListener,application));
        return true;


    }

    /**
     * Moves the preloaded ad into mttRewardVideoAd, and its ids into realAwardId and uniAwardId,
     * and clears the preload slot, so each preload is shown at most once. A second call returns
     * false until another preload finishes. Its callbacks stay with the
     * PreloadRewardVideoInteractionListener attached at load time.
     */
    @Override
    public boolean showPreloadAwardVideo(Activity ctx)
    {
        TTRewardVideoAd ad = preloadRewardVideoAd;
        if (ad == null)
        {
            return false;
        }
        mttRewardVideoAd = ad;
        preloadRewardVideoAd = null;
        realAwardId = preloadRealAwardId;
        uniAwardId = preloadUniAwardId;
        // If ctx is null or finishing this returns false, but the ad stays in mttRewardVideoAd, so
        // a later showAwardVideo can still show it.
        return showAwardVideo(ctx);
    }

    /**
     * Written by PreloadRewardVideoLoadListener and cleared by showPreloadAwardVideo.
     */
    public TTRewardVideoAd preloadRewardVideoAd;

    /**
     * Ids of the latest preload request, set when its lookup succeeds. They are copied into
     * realAwardId and uniAwardId on show and read by PreloadRewardVideoInteractionListener for
     * click reports.
     */
    public String preloadRealAwardId="";
    public String preloadUniAwardId="";

    /**
     * Maps each scene to the fixed code string passed as the second AdReporter argument; any scene
     * not listed here, such as FULL_SCREEN_VIDEO, gets "0".
     */
    public String getAdTypeCode(AdScene adScene) {
        if (adScene == AdScene.SPLASH) {
            return "84";
        } else if (adScene == AdScene.AWARD_VIDEO) {
            return "68";
        } else if (adScene == AdScene.DRAW_INFO_FLOW) {
            return "104";
        } else if (adScene == AdScene.INFO_FLOW) {
            return"73";
        } else if (adScene == AdScene.INTER_SCREEN_VIDEO) {
            return "124";
        } else {
            return "0";
        }
    }

    @Override
    public void release() {

    }

    /**
     * Shows the splash and rewarded ad objects and the current rewarded ids; the interstitial and
     * preload fields are left out.
     */
    @Override
    public String toString() {
        return "CSJFeatureImpl{ttSplashAd=" + splashAd + ", mttRewardVideoAd=" + mttRewardVideoAd + ", realAwardId='" + realAwardId + "', uniAwardId='"
                + uniAwardId + "'}";
    }

}
