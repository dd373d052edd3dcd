/*
 * Adapts the KsAdSDK to the AbsFeature contract. Every loader except loadSplash looks up the
 * caller's adpidKey in UniAdManager.currentConfig.adpidInfoObject, parses the value into a
 * positive long placement id, and requests the ad from KsAdSDK.getLoadManager(). When any of these
 * steps fails, it reports to the raw load listener. Splash, full-screen and interstitial loads
 * keep their ad in a field of this instance until the matching show method uses it, and reward
 * shows read rewardVideoAd or cachedRewardVideoAd. Feed and draw ads are wrapped and passed
 * straight to the listener. Show methods connect SDK interaction callbacks to the caller's
 * listeners and report show and click events through AdReporter, using codes from getSceneCode.
 */
package io.dcloud.ad;

import static io.dcloud.ad.AdErrorCode.AD_LIFE_CYCLE_ERROR;
import static io.dcloud.ad.AdErrorCode.AD_LIFE_PARAM_ERROR;
import static io.dcloud.ad.AdErrorCode.AD_LOAD_EMPTY;
import static io.dcloud.ad.AdErrorCode.AD_LOAD_OUT_TIME;
import static io.dcloud.ad.AdErrorCode.AD_LOSS_INIT_CONFIG;
import static io.dcloud.ad.AdErrorCode.SPLASH_LIFE_RECYCLE_KS;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsDrawAd;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.api.SdkConfig;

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
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds at most one pending ad per kind, plus the placement id and adpidKey used when reporting
 * its events. The fields are public because the interaction listener classes read them directly.
 */
public class KsAdFeature extends AbsFeature {
    /**
     * Null until a splash load succeeds, then read by showSplash. A later successful load replaces
     * it.
     */
    public KsSplashScreenAd splashAd;
    /**
     * The ad that showAwardVideo plays. showPreloadAwardVideo moves cachedRewardVideoAd here just
     * before playing.
     */
    public KsRewardVideoAd rewardVideoAd;
    /**
     * Slot for a preloaded reward video. showPreloadAwardVideo empties it whether the ad is played
     * or found disabled, so each preload can be taken from here once.
     */
    public KsRewardVideoAd cachedRewardVideoAd;
    /**
     * Id pair attached to reward video show and click reports. loadAwardVideo sets it, and
     * showPreloadAwardVideo overwrites it with the preload pair.
     */
    public String awardRealId="";
    public String awardAdpidKey="";
    /**
     * Filled by preloadAwardVideo and kept apart from the award pair, so a preload does not change
     * the ids reported for a reward video that is already loaded.
     */
    public String preloadRealId = "";
    public String preloadAdpidKey = "";

    /**
     * Last full-screen ad delivered by loadFullScreenVideo. It is not cleared after showing, and
     * its id pair below goes into show and click reports.
     */
    public KsFullScreenVideoAd fullScreenVideoAd = null;
    public String fullScreenRealId = "";
    public String fullScreenAdpidKey = "";

    /**
     * Last interstitial delivered by loadInterScreenVideo, with the id pair used in its reports.
     */
    public KsInterstitialAd interScreenVideoAd = null;
    public String interScreenRealId = "";
    public String interScreenAdpidKey = "";

    /**
     * Accepts any scene. Individual loaders turn down requests they cannot serve.
     */
    @Override
    public boolean isSupported(AdScene scene) {
        return true;
    }

    @Override
    public String getType() {
        return "";
    }

    /**
     * Initialises the SDK with this feature's appId and the app name from AdReporter, with
     * notifications on and debug off. loadSplash and loadAwardVideo call this again whenever the
     * SDK holds a different app id.
     */
    @Override
    public void initSdk(Application context) {
        KsAdSDK.init(context,new SdkConfig.Builder().appId(appId).appName(AdReporter.getAppName(context)).showNotification(true).debug(false).build());
    }

    /**
     * Probes for the SDK entry class by reflection. If the class is not on the classpath the
     * result is false rather than an error, and any Throwable during the lookup also counts as
     * absent.
     */
    @Override
    public boolean isSdkAvailable() {
        Class<?> c=null;
        try {
            c = Class.forName("com.kwad.sdk.api.KsAdSDK");
        }catch (Throwable e){}
        if(c==null){
            return false;
        }
        return true;
    }


    @Override
    public String toString() {
        return "KSFeatureImpl{" +
                "mksSplashAd=" + splashAd +
                ", realAwardId='" + awardRealId + ""+awardAdpidKey+
                '\'' +
                ", mRewardVideoAd=" + rewardVideoAd +
                ", mFullScreenVideoAd=" + fullScreenVideoAd+""+fullScreenRealId+""+fullScreenAdpidKey+
                '\'' +
                '}';
    }

    /**
     * Only loads the ad; showSplash displays it later from splashAd. loadListener hears false when
     * there is no load manager, when splashAdId is not a number, or when the SDK errors or
     * delivers null. It hears true once splashAd is set. width, height and splashListener are not
     * used here.
     */
    @Override
    public void loadSplash(int width, int height, final ViewGroup splashContainer, final ISplashADListener splashListener, final LoadSplashListener loadListener) {
         // Re-initialises with the application context when the SDK's app id differs from appId,
         // so the request runs under this feature's id. This step is skipped when the container's
         // context yields no Application.
         if(splashContainer.getContext()!=null && splashContainer.getContext().getApplicationContext()!=null&&splashContainer.getContext().getApplicationContext() instanceof  Application){
             if(!KsAdSDK.getAppId().equals(appId)){
                 initSdk((Application) splashContainer.getContext().getApplicationContext());
             }
         }
         KsLoadManager loadManager = KsAdSDK.getLoadManager();
         if(loadManager==null){
             loadListener.onLoadDone(false);
             return;
         }
         long adpid;
         try {
             // splashAdId must be a decimal long: for example "123" gives 123, while "abc" ends
             // the load with false before any request is sent.
             adpid = Long.parseLong(splashAdId);
         } catch (NumberFormatException e) {
             loadListener.onLoadDone(false);
             return;
         }
         KsScene scene = new KsScene.Builder(adpid)
                 .build();
         KsLoadManager.SplashScreenAdListener splashScreenAdListener=new KsLoadManager.SplashScreenAdListener() {
             @Override
             public void onError(int code, String msg) {
                 loadListener.onLoadDone(false);
             }

             @Override
             public void onRequestResult(int adNumber) {
             }

             @Override
             public void onSplashScreenAdLoad(KsSplashScreenAd splashScreenAd) {
                 if (null == splashScreenAd) {
                     loadListener.onLoadDone(false);
                     return;
                 }
                 // The field is set before true is sent, so a showSplash triggered from onLoadDone
                 // finds the ad.
                 splashAd = splashScreenAd;
                 loadListener.onLoadDone(true);
             }
         };
         loadManager.loadSplashScreenAd(scene, splashScreenAdListener);
    }

    /**
     * Displays the loaded ad by placing the SDK's splash Fragment into splashContainer. The
     * container therefore needs a view id and must live in an AppCompatActivity that is not
     * finishing. Otherwise splashListener gets SPLASH_LIFE_RECYCLE_KS and nothing is shown. SDK
     * interaction callbacks are forwarded to splashListener, and shows and clicks are also
     * reported with the splash scene code.
     */
    @Override
    public void showSplash(final ViewGroup splashContainer, final ISplashADListener splashListener) {
        if (splashAd == null) {
            splashListener.onLoadError(SPLASH_LIFE_RECYCLE_KS.code, SPLASH_LIFE_RECYCLE_KS.message);
            return;
        }
        final Context context=splashContainer.getContext();
        if(!(context instanceof  AppCompatActivity)){
            splashListener.onLoadError(SPLASH_LIFE_RECYCLE_KS.code, SPLASH_LIFE_RECYCLE_KS.message);
            return;
        }
        final AppCompatActivity activity = (AppCompatActivity) context;
        if(activity==null||activity.isFinishing()){
            splashListener.onLoadError(SPLASH_LIFE_RECYCLE_KS.code, SPLASH_LIFE_RECYCLE_KS.message);
            return;
        }
        KsSplashScreenAd.SplashScreenAdInteractionListener splashScreenAdInteractionListener = new KsSplashScreenAd.SplashScreenAdInteractionListener() {
            @Override
            public void onAdClicked() {
                // Click and show reports use splashAdId and the splash adpid id from the current
                // config, not per-call values.
                splashListener.onADClick( splashContainer, 20010);
                //for ad reported
                AdReporter.report(activity,getSceneCode(AdScene.SPLASH), AdEventType.AD_CLICK.value,"","",null,"",splashAdId,UniAdManager.currentConfig.splash_adpid_id);

            }
            @Override
            public void onAdShowStart() {
                if(splashListener!=null){
                    splashListener.onAdShow( splashContainer, 20010);
                }
                //for ad reported
                onSplashShown(activity);
                AdReporter.report(activity,getSceneCode(AdScene.SPLASH), AdEventType.AD_SHOW.value,"","",null,"",splashAdId,UniAdManager.currentConfig.splash_adpid_id);
            }

            @Override
            public void onAdShowEnd() {
               // End of display is forwarded as onAdTimeOver. Skips and the download-tip dialog
               // events below are not forwarded.
               if(splashListener!=null){
                   splashListener.onAdTimeOver();
               }
            }
            @Override
            public void onAdShowError(int code, String msg) {
                if(splashListener!=null){
                    splashListener.onLoadError( code,  msg);
                }
            }

            @Override
            public void onSkippedAd() {
            }

            @Override
            public void onDownloadTipsDialogShow() {}
            @Override
            public void onDownloadTipsDialogCancel() {}
            @Override
            public void onDownloadTipsDialogDismiss() {}
        };
        // replace swaps out whatever fragment the container held. commitAllowingStateLoss lets the
        // commit go through even after the activity has saved its state, but the transaction is
        // then not kept if that state is restored.
        Fragment kssplashFragment = splashAd.getFragment(splashScreenAdInteractionListener);
        // Finishing is checked again right before the transaction. A finishing activity gets no
        // fragment and no error callback.
        if(!activity.isFinishing()){
            activity.getSupportFragmentManager().beginTransaction().replace( splashContainer.getId(),kssplashFragment ).commitAllowingStateLoss();
        }
    }


    /**
     * Resolves adpidKey to a placement id, starts an SDK reward video load, and returns true once
     * the request is sent. The outcome then comes through KsAwardVideoLoadListener or the timeout
     * thread, which share loadState; the timeout reports only if it can still move loadState from
     * 0 to -1. false comes with rawAdListener.onFailed when the config is missing, the id is empty
     * or not a positive long, there is no load manager, or the load call throws.
     */
    @Override
    public boolean loadAwardVideo(Activity context, int width, int height, final IShowAwardVideoListener listener, String adpidKey, String userId, String mediaExtra, final UniAdManager.ADLoadStatusListener rawAdListener) {
        //for ad init
        if(!KsAdSDK.getAppId().equals(appId)){
            initSdk(context.getApplication());
        }
        JSONObject obj = UniAdManager.currentConfig.adpidInfoObject;
        if (null == obj) {
            rawAdListener.onFailed("ks loadAwardVideo  empty");
            return false;
        }
        try {
            JSONObject reward = obj.getJSONObject(adpidKey);
            awardRealId = (String) reward.get("");
            awardAdpidKey=adpidKey;
        } catch (JSONException e) {
            e.printStackTrace();
            // A failed lookup clears the id so the empty check below rejects it. awardAdpidKey
            // keeps its earlier value in that case, because it is only assigned after a successful
            // lookup.
            awardRealId="";
        }
        if (TextUtils.isEmpty(awardRealId)) {
            rawAdListener.onFailed("ks realAwardId  empty");
            return false;
        }
        // A value that does not parse leaves realId at 0. The positive check below rejects that
        // along with negative ids, so both "abc" and "-5" end up in the final else branch.
        long realId=0;
        try{
            realId=Long.parseLong(awardRealId);
        }catch (Exception e){}
        if (realId > 0 && null!= KsAdSDK.getLoadManager()) {
            KsScene.Builder builder = new KsScene.Builder(realId);
            // 0 means pending. The timeout thread moves it to -1 to claim the outcome, and a
            // throwing load call sets -1 so the timeout stays silent.
            final AtomicInteger loadState=new AtomicInteger(0);
            HashMap<String,String> info = new HashMap<>();
            // The map is attached when either value is non-empty, so one entry may hold null. For
            // example, userId "u1" with mediaExtra null sends thirdUserId=u1 and extraData=null.
            if (!TextUtils.isEmpty(mediaExtra) || !TextUtils.isEmpty(userId)) {
                info.put( "thirdUserId", userId);
                info.put( "extraData", mediaExtra);
                builder.rewardCallbackExtraData(info);
            }
            // The listener gets this feature, loadState, both caller listeners and the activity.
            // KsAwardVideoInteraction later reads the listener, the activity and the feature from
            // it.
            KsLoadManager.RewardVideoAdListener rewardVideoAdListener=new KsAwardVideoLoadListener(KsAdFeature.this, loadState, listener,rawAdListener,context);
            // reports a timeout when the ad has not loaded within 8 seconds
            new Thread() {
                @Override
                public void run() {
                    try {
                        // The thread always waits the full 8000 ms, even if the load finishes
                        // early. An interrupt cuts the wait short and goes straight to the check.
                        sleep(8000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // Succeeds only if loadState is still 0. A load still pending after 8000 ms
                    // then reports AD_LOAD_OUT_TIME to both listeners, while a load whose state
                    // has already left 0 is left alone.
                    if (loadState.compareAndSet(0, -1)) {
                        if(listener!=null){
                            listener.onError( AD_LOAD_OUT_TIME.code, AD_LOAD_OUT_TIME.message);
                        }
                        if(rawAdListener!=null){
                            rawAdListener.onFailed(AD_LOAD_OUT_TIME.message);
                        }
                    }
                }
            }.start();
            try {
                KsAdSDK.getLoadManager().loadRewardVideoAd(builder.build(), rewardVideoAdListener);
            }catch (Exception e){
                // The state is marked done before the failure is reported, so the timeout thread
                // does not report a second failure for the same request.
                loadState.set(-1);
                rawAdListener.onFailed(e.getMessage());
                return false;
            }
            return true;
        } else {
            rawAdListener.onFailed("ks realAwardId  empty");
            return false;
        }
    }

    /**
     * Uses the same id lookup as loadAwardVideo, failing with AD_LOSS_INIT_CONFIG, but has no
     * timeout. The first ad in the SDK's list is kept for showFullScreenVideo. SDK errors reach
     * both listeners, while success or an empty result reaches only rawAdListener. true means only
     * that the request went out.
     */
    @Override
    public boolean loadFullScreenVideo(Activity context, IShowFullScreenVideoListener listener, String adpidKey, final UniAdManager.ADLoadStatusListener rawAdListener) {
        JSONObject obj = UniAdManager.currentConfig.adpidInfoObject;
        if (null == obj) {
            rawAdListener.onFailed(AD_LOSS_INIT_CONFIG.message);
            return false;
        }
        try {
            // fullScreenAdpidKey is assigned only when the lookup succeeds. A failure clears the
            // id so the empty check rejects it.
            fullScreenRealId = (String) obj.getJSONObject(adpidKey).get("");
            fullScreenAdpidKey=adpidKey;
        } catch (JSONException e) {
            e.printStackTrace();
            fullScreenRealId = "";
        }
        if (TextUtils.isEmpty(fullScreenRealId)) {
            rawAdListener.onFailed(AD_LOSS_INIT_CONFIG.message);
            return false;
        }
        long realId = 0;
        try {
            realId = Long.parseLong(fullScreenRealId);
        } catch (Exception e) {
        }
        if (realId > 0&& null!= KsAdSDK.getLoadManager()) {
            KsScene scene = new KsScene.Builder(realId).build();
            KsAdSDK.getLoadManager().loadFullScreenVideoAd(scene, new KsLoadManager.FullScreenVideoAdListener() {
                @Override
                public void onError(int code, String msg) {
                    if(listener!=null){
                        listener.onError( code,  msg);
                    }
                    if(rawAdListener!=null){
                        rawAdListener.onFailed(msg);
                    }
                }

                @Override
                public void onRequestResult(int code) {
                }

                @Override
                public void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> list) {
                    if(null!=list&&list.size()>0){
                        // Only the first ad is used. An empty list or a null first entry fails
                        // with AD_LOAD_EMPTY, and a null first entry still overwrites the
                        // previously loaded ad.
                        fullScreenVideoAd =list.get(0);
                        if(null== fullScreenVideoAd){
                            if(rawAdListener!=null){
                                rawAdListener.onFailed(AD_LOAD_EMPTY.message);
                            }
                        }else{
                            if(rawAdListener!=null){
                                rawAdListener.onSuccess();
                            }
                        }
                    }else{
                        if(rawAdListener!=null){
                            rawAdListener.onFailed(AD_LOAD_EMPTY.message);
                        }
                    }

                }
            });
            return true;
        } else {
            rawAdListener.onFailed(AD_LOSS_INIT_CONFIG.message);
        }

        return false;
    }

    /**
     * Interstitial counterpart of loadFullScreenVideo, with the same lookup and failure codes. The
     * first loaded ad is kept in interScreenVideoAd for showInterScreenVideo, and true means only
     * that the request was sent.
     */
    @Override
    public boolean loadInterScreenVideo(Activity context, IShowInterScreenVideoListener listener, String adpidKey, final UniAdManager.ADLoadStatusListener rawAdListener) {
        JSONObject obj = UniAdManager.currentConfig.adpidInfoObject;
        if (null == obj) {
            rawAdListener.onFailed(AD_LOSS_INIT_CONFIG.message);
            return false;
        }
        try {
            interScreenRealId = (String) obj.getJSONObject(adpidKey).get("");
            interScreenAdpidKey = adpidKey;
        } catch (JSONException e) {
            e.printStackTrace();
            interScreenRealId = "";
        }
        if (TextUtils.isEmpty(interScreenRealId)) {
            rawAdListener.onFailed(AD_LOSS_INIT_CONFIG.message);
            return false;
        }
        long realId = 0;
        try {
            realId = Long.parseLong(interScreenRealId);
        } catch (Exception e) {
        }
        if (realId > 0&& null!= KsAdSDK.getLoadManager()) {
            KsScene scene = new KsScene.Builder(realId).build();
            KsAdSDK.getLoadManager().loadInterstitialAd(scene, new KsLoadManager.InterstitialAdListener() {
                @Override
                public void onError(int code, String msg) {
                    if(listener!=null){
                        listener.onError( code,  msg);
                    }
                    if(rawAdListener!=null){
                        rawAdListener.onFailed(msg);
                    }
                }

                @Override
                public void onRequestResult(int code) {
                }

                @Override
                public void onInterstitialAdLoad(List<KsInterstitialAd> list) {
                    if(null!=list&&list.size()>0){
                        // As with full-screen loads, only the first entry is kept, and a null
                        // entry replaces the earlier ad and fails with AD_LOAD_EMPTY.
                        interScreenVideoAd =list.get(0);
                        if(null== interScreenVideoAd){
                            if(rawAdListener!=null){
                                rawAdListener.onFailed(AD_LOAD_EMPTY.message);
                            }
                        }else{
                            if(rawAdListener!=null){
                                rawAdListener.onSuccess();
                            }
                        }
                    }else{
                        if(rawAdListener!=null){
                            rawAdListener.onFailed(AD_LOAD_EMPTY.message);
                        }
                    }

                }
            });
            return true;
        } else {
            rawAdListener.onFailed(AD_LOSS_INIT_CONFIG.message);
        }

        return false;
    }

    /**
     * Plays the ad from loadFullScreenVideo in portrait. The checks run in order: nothing loaded
     * gives AD_LIFE_CYCLE_ERROR, a null or finishing activity gives AD_LIFE_PARAM_ERROR, and an ad
     * the SDK reports as disabled gives AD_LOAD_EMPTY; each of these returns false. true means the
     * show call was made, not that playback began.
     */
    @Override
    public boolean showFullScreenVideo(final Activity activity, final IShowFullScreenVideoListener showListener) {
        if (fullScreenVideoAd == null) {
            if(showListener!=null){
                showListener.onError( AD_LIFE_CYCLE_ERROR.code, AD_LIFE_CYCLE_ERROR.message);
            }
            return false;
        }
        if(activity==null||activity.isFinishing()){
            if(showListener!=null){
                showListener.onError( AD_LIFE_PARAM_ERROR.code, AD_LIFE_PARAM_ERROR.message);
            }
            return false;
        }
        if(fullScreenVideoAd==null||!fullScreenVideoAd.isAdEnable()){
            if(showListener!=null){
                showListener.onError( AD_LOAD_EMPTY.code, AD_LOAD_EMPTY.message);
            }
            return false;
        }

        KsFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener = new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
            @Override
            public void onPageDismiss() {
                if(showListener!=null){
                    showListener.onPageClose();
                }
            }
            @Override
            public void onVideoPlayError(int code, int extra) {
                if(showListener!=null){
                    showListener.onError( code,  "kk_full_screen_"+extra);
                }
            }
            @Override
            public void onVideoPlayEnd() {

            }
            @Override
            public void onVideoPlayStart() {
                if(showListener!=null){
                    showListener.onADStart("");
                }
                // The show is reported when playback starts, using the id pair from the latest
                // full-screen load.
                AdReporter.report(activity,getSceneCode(AdScene.FULL_SCREEN_VIDEO), AdEventType.AD_SHOW.value,"","",null,"",fullScreenRealId,fullScreenAdpidKey);
            }
            @Override
            public void onSkippedVideo() {
                if(showListener!=null){
                    showListener.onSkippedVideo();
                }
            }
            @Override
            public void onAdClicked() {
                if(showListener!=null){
                    showListener.onADClick();
                }
                AdReporter.report(activity,getSceneCode(AdScene.FULL_SCREEN_VIDEO), AdEventType.AD_CLICK.value,"","",null,"",fullScreenRealId,fullScreenAdpidKey);
            }
        };
        // The listener is attached before showing so no early callback is missed.
        // onFullScreenVideoShown runs as soon as the show call returns, not from a callback.
        fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
        KsVideoPlayConfig config = new KsVideoPlayConfig.Builder().showLandscape(false).build();
        fullScreenVideoAd.showFullScreenVideoAd(activity, config);
        onFullScreenVideoShown( activity);
        return true;
    }

    /**
     * Interstitial counterpart of showFullScreenVideo. The ad must be loaded and the activity
     * usable, with the same error codes. There is no enabled check before showing, and the ad is
     * displayed in portrait.
     */
    @Override
    public boolean showInterScreenVideo(final Activity activity, final IShowInterScreenVideoListener showListener) {
        if (interScreenVideoAd == null) {
            if(showListener!=null){
                showListener.onError( AD_LIFE_CYCLE_ERROR.code, AD_LIFE_CYCLE_ERROR.message);
            }
            return false;
        }
        if(activity==null||activity.isFinishing()){
            if(showListener!=null){
                showListener.onError( AD_LIFE_PARAM_ERROR.code, AD_LIFE_PARAM_ERROR.message);
            }
            return false;
        }
        if(interScreenVideoAd==null){
            if(showListener!=null){
                showListener.onError( AD_LOAD_EMPTY.code, AD_LOAD_EMPTY.message);
            }
            return false;
        }
        KsInterstitialAd.AdInteractionListener interactionListener = new KsInterstitialAd.AdInteractionListener() {
            @Override
            public void onAdClicked() {
                if(showListener!=null){
                    showListener.onADClick();
                }
                AdReporter.report(activity,getSceneCode(AdScene.INTER_SCREEN_VIDEO), AdEventType.AD_CLICK.value,"","",null,"",interScreenRealId,interScreenAdpidKey);
            }
            @Override
            public void onPageDismiss() {
                if(showListener!=null){
                    showListener.onPageClose();
                }
            }
            @Override
            public void onVideoPlayError(int code, int extra) {
                if(showListener!=null){
                    // Play errors keep the SDK code and carry the extra value in the text, for
                    // example extra 4 gives kk_inter_screen_4.
                    showListener.onError( code,  "kk_inter_screen_" + extra);
                }
            }
            @Override
            public void onVideoPlayEnd() {}
            @Override
            public void onVideoPlayStart() {
                if(showListener!=null){
                    showListener.onADStart("");
                }
                AdReporter.report(activity,getSceneCode(AdScene.INTER_SCREEN_VIDEO), AdEventType.AD_SHOW.value,"","",null,"",interScreenRealId,interScreenAdpidKey);
            }
            // onAdShow, onAdClosed and onSkippedAd are ignored. Closing reaches showListener only
            // through onPageDismiss.
            @Override
            public void onAdShow() {}

            @Override
            public void onAdClosed() {}

            @Override
            public void onSkippedAd() {}
        };
        interScreenVideoAd.setAdInteractionListener(interactionListener);
        KsVideoPlayConfig config = new KsVideoPlayConfig.Builder().showLandscape(false).build();
        interScreenVideoAd.showInterstitialAd(activity, config);
        onInterScreenVideoShown(activity);
        return true;
    }

    /**
     * Plays rewardVideoAd in portrait and reports the show immediately with the award id pair,
     * rather than from a playback callback. Returns false, with no callback, when no ad is held or
     * the activity is null or finishing.
     */
    @Override
    public boolean showAwardVideo(final Activity activity) {
        if(rewardVideoAd == null) {
            return false;
        }
        if(activity==null||activity.isFinishing()){
            return false;
        }
        KsVideoPlayConfig config = new KsVideoPlayConfig.Builder().showLandscape(false).build();
        rewardVideoAd.showRewardVideoAd(activity, config);
        AdReporter.report(activity,getSceneCode(AdScene.AWARD_VIDEO), AdEventType.AD_SHOW.value,"","",null,"",awardRealId,awardAdpidKey);

        return true;
    }
    /**
     * Promotes the preloaded ad and its id pair to the award slots, then delegates to
     * showAwardVideo, so the show report carries the preload ids. A disabled ad is dropped and
     * false is returned. In both cases the cache is emptied, so another call needs a new preload.
     */
    @Override
    public boolean showPreloadAwardVideo(Activity activity) {
        if(cachedRewardVideoAd==null){
            return false;
        }
        if(!cachedRewardVideoAd.isAdEnable()){
            cachedRewardVideoAd = null;
            return false;
        }
        rewardVideoAd=cachedRewardVideoAd;
        cachedRewardVideoAd=null;
        awardRealId=preloadRealId;
        awardAdpidKey=preloadAdpidKey;
        return showAwardVideo(activity);
    }

    /**
     * Preload variant of loadAwardVideo. It fills the preload id pair instead of the award pair,
     * attaches the same reward extra data, and passes results to KsPreloadAwardVideoLoadListener
     * along with the Application. It has no timeout, and failures before the request return false
     * without calling rawAdListener.
     */
    @Override
    public boolean preloadAwardVideo(Application context, int width, int height, final IPreloadAwardVideoListener preloadListener, String adpidKey, String userId, String mediaExtra, final UniAdManager.ADLoadStatusListener rawAdListener) {
        JSONObject obj = UniAdManager.currentConfig.adpidInfoObject;
        if (null == obj) {
            return false;
        }
        try {
            JSONObject reward = obj.getJSONObject(adpidKey);
            preloadRealId = (String) reward.get("");
            preloadAdpidKey = adpidKey;
        } catch (JSONException e) {
            e.printStackTrace();
            preloadRealId = "";
        }
        if (TextUtils.isEmpty(preloadRealId)) {
            return false;
        }
        long realId = 0;
        try {
            realId = Long.parseLong(preloadRealId);
        } catch (Exception e) {
        }
        if (realId > 0 && null != KsAdSDK.getLoadManager()) {
            KsScene.Builder builder = new KsScene.Builder(realId);
            HashMap<String, String> rewardCallbackExtraData = new HashMap<>();
            // Same rule as loadAwardVideo: if either value is non-empty, both keys are sent.
            if (!TextUtils.isEmpty(mediaExtra) || !TextUtils.isEmpty(userId)) {
                rewardCallbackExtraData.put("thirdUserId", userId);
                rewardCallbackExtraData.put("extraData", mediaExtra);
                builder.rewardCallbackExtraData(rewardCallbackExtraData);
            }
            KsLoadManager.RewardVideoAdListener rewardVideoAdListener = new KsPreloadAwardVideoLoadListener(this, preloadListener,rawAdListener,context);
            KsAdSDK.getLoadManager().loadRewardVideoAd(builder.build(), rewardVideoAdListener);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Nothing is freed here. Loaded ads stay in their fields.
     */
    @Override
    public void release() {

    }

    /**
     * Asks for READ_PHONE_STATE only from an AppCompatActivity that is not finishing, and only
     * when the permission is not yet granted. Other contexts are ignored. The answer goes to the
     * activity's permission result callback with request code 100.
     */
    @Override
    public void requestPermission(Context context) {
        if(!(context instanceof  AppCompatActivity)){
            return;
        }
        AppCompatActivity activity = (AppCompatActivity) context;
        if(null==activity||activity.isFinishing()){
            return;
        }
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_PHONE_STATE},100);
        }
    }
    /**
     * Requests num draw ads clamped to 1..3 (5 becomes 3, 0 becomes 1), sized width by height.
     * Loaded ads are not stored on this feature. Each one is wrapped in a KsDrawInfoFlowAd with
     * this feature, the size, the id as text and adpidKey, and the list goes to
     * rawAdListener.onSuccess. Setup failures call onFailed with an empty message, and an empty
     * result uses a fixed message. showListener is unused.
     */
    @Override
    public boolean loadDrawInfoFlow(Activity context, int num, int width, int height, final IShowDrawInfoFlowListener showListener, String adpidKey, final UniAdManager.DrawLoadStatusListener rawAdListener) {
        num = num > 3 ? 3 : num;
        num = num < 1 ? 1 : num;
        JSONObject obj = UniAdManager.currentConfig.adpidInfoObject;
        if (null == obj) {
            rawAdListener.onFailed("");
            return false;
        }
        // Starts at -1, so a failed lookup or parse fails the positive check below, just as 0 or a
        // negative id would.
        long realId = -1;
        try {
            realId = Long.parseLong((String) obj.getJSONObject(adpidKey).get(""));
        } catch (JSONException | NumberFormatException e) {
            e.printStackTrace();
        }
        if (realId > 0&& null!= KsAdSDK.getLoadManager()) {
            // The id passed to the wrappers is the parsed number as text, so a config value of
            // "0123" becomes "123".
            final String adpid = String.valueOf(realId);
            KsScene scene = new KsScene.Builder(realId)
                    .width(width)
                    .height(height)
                    .adNum(num)
                    .build();

            KsLoadManager.DrawAdListener drawAdListener=new KsLoadManager.DrawAdListener() {
                @Override
                public void onError(int code, String msg) {
                    if(rawAdListener!=null){
                        rawAdListener.onFailed(msg);
                    }
                }

                @Override
                public void onDrawAdLoad(List<KsDrawAd> list) {
                    if(null!=list&&!list.isEmpty()){
                        ArrayList<IDrawInfoFlowAD> ads = new ArrayList<>();
                        for (KsDrawAd k : list) {
                            ads.add(new KsDrawInfoFlowAd(k, KsAdFeature.this,width,height,adpid,adpidKey));
                        }
                        rawAdListener.onSuccess(ads);
                    }else{
                        rawAdListener.onFailed("获取资源为空");
                    }
                }
            };
            KsAdSDK.getLoadManager().loadDrawAd(scene, drawAdListener);
            return true;
        } else {
            rawAdListener.onFailed("");
            return false;
        }
    }
    /**
     * Feed counterpart of loadDrawInfoFlow, with the same 1..3 clamp and failure handling. The
     * scene sets only width and count, ads come from loadConfigFeedAd, and each is wrapped in a
     * KsInfoFlowAd.
     */
    @Override
    public boolean loadInfoFlow(Activity context, int num, int width, int height, final IShowInfoFlowListener showListener, String adpidKey, final UniAdManager.FlowInfoLoadStatusListener rawAdListener) {
        num = num > 3 ? 3 : num;
        num = num < 1 ? 1 : num;
        JSONObject obj = UniAdManager.currentConfig.adpidInfoObject;
        if (null == obj) {
            rawAdListener.onFailed("");
            return false;
        }
        long realId = -1;
        try {
            realId = Long.parseLong((String) obj.getJSONObject(adpidKey).get(""));
        } catch (JSONException | NumberFormatException e) {
            e.printStackTrace();
        }
        if (realId > 0&& null!= KsAdSDK.getLoadManager()) {
            final String adpid = String.valueOf(realId);
            KsScene scene = new KsScene.Builder(realId)
                    .width(width)
                    .adNum(num)
                    .build();

            KsLoadManager.FeedAdListener infoFlowListener=new KsLoadManager.FeedAdListener() {
                @Override
                public void onError(int code, String msg) {
                    if(rawAdListener!=null){
                        rawAdListener.onFailed(msg);
                    }
                }

                @Override
                public void onFeedAdLoad(List<KsFeedAd> list) {
                    if(null!=list&&!list.isEmpty()){
                        ArrayList<IFlowInfoFlowAD> ads = new ArrayList<>();
                        for (KsFeedAd k : list) {
                            ads.add(new KsInfoFlowAd(k, KsAdFeature.this,width,height,adpid,adpidKey));
                        }
                        rawAdListener.onSuccess(ads);
                    }else{
                        rawAdListener.onFailed("获取资源为空");
                    }
                }
            };

            KsAdSDK.getLoadManager().loadConfigFeedAd(scene, infoFlowListener);
            return true;
        } else {
            rawAdListener.onFailed("");
            return false;
        }
    }

    /**
     * Maps each handled scene to the fixed code sent with AdReporter events. Any other scene,
     * including null, gives "0".
     */
    public String getSceneCode(AdScene scene){
        if (scene == AdScene.SPLASH) {
            return "75";
        } else if (scene == AdScene.AWARD_VIDEO) {
            return "85";
        }else if(scene== AdScene.FULL_SCREEN_VIDEO){
            return "95";
        }else if(scene== AdScene.INTER_SCREEN_VIDEO){
            return "125";
        }else if(scene== AdScene.DRAW_INFO_FLOW){
            return "105";
        }else if(scene== AdScene.INFO_FLOW){
            return "76";
        }
        return "0";
    }
}
