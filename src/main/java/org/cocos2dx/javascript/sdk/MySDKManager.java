/*
 * Connects the Cocos game to native ad, analytics and attribution SDKs. init sets up UMConfigure,
 * Tracking and TTAdSdk, lays the ad container layout over the game view and starts preloading one
 * reward video and one full-screen video. Cocos calls the public static to* methods, which build
 * or reuse an AdSlot, load through the shared TTAdNative, and then place or show the ad. SDK
 * callbacks report shows and clicks to Tracking and pass outcomes back to JavaScript through the
 * send*ResultToCocos methods on the GL thread. Most ad state lives in static fields, so init must
 * run once before any to* call, and view work is posted to the UI thread.
 */
package org.cocos2dx.javascript.sdk;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.daoyuan.theworldofswords.R;
import com.google.gson.Gson;
import com.reyun.tracking.sdk.Tracking;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

/**
 * A lazy singleton whose instance is only used for init and its helpers. Every public ad entry
 * point is static and works on the static fields that init fills in.
 */
public class MySDKManager {
    /**
     * Shared log tag for this class; the reward-video download callbacks log under their own tag
     * instead.
     */
    public static final String TAG = "Kola_TC";
    /**
     * The one instance handed out by getInstance, created on the first call.
     */
    private static MySDKManager self = null;

    /**
     * Set only in init and read by the init helpers, so it stays null until init runs.
     */
    private Context mContext;
    private Application mApplication;
    private AppActivity mAppActivity;

    /**
     * Passed to Tracking.initWithKeyAndChannelId together with Channel.
     */
    private final String ReYunAppKey = "YOUR_REYUN_APP_KEY";
    /**
     * Passed to UMConfigure.init together with Channel.
     */
    private final String UmengAppKey = "YOUR_UMENG_APP_KEY";
    /**
     * Passed to the TTAdConfig builder as the ad app id.
     */
    private final String ChuanShanJiaAppID = "YOUR_CSJ_APP_ID";
    private final String AppName = "剑荡山河";
    /**
     * The same channel string is given to both UMConfigure and Tracking, so both SDKs report under
     * one channel.
     */
    private final String Channel = "_default_"; //默认渠道

    /**
     * Obtained from TTAdSdk after init; it requests download permission and creates mTTAdNative.
     */
    private TTAdManager mTTAdManager;
    /**
     * Static so the static load methods can reach it. It is null until initChuanShanJiaSDk runs,
     * so no load or show call may come before init.
     */
    private static TTAdNative mTTAdNative;

    //各广告位的adslot
    private static AdSlot mSplashAdSlot;
    /**
     * Each slot is built on its first request and reused for every later request of that
     * placement.
     */
    private static AdSlot mBannerAdSlot;
    private static AdSlot mFullScreenAdSlot;
    private static AdSlot mRewardVideoAdSlot;

    //各广告位的id
    private static final String REWARDVIDEO_AD_ID = "YOUR_REWARD_VIDEO_AD_ID";
    /**
     * The code ids also name the placement in reportAdShow and reportAdClick, so Tracking events
     * match the ad requests.
     */
    private static final String FULLSCREENVIDEO_AD_ID = "YOUR_FULL_SCREEN_VIDEO_AD_ID";
    private static final String BANNER_AD_ID = "YOUR_BANNER_AD_ID";
    private static final String SPLASH_AD_ID = "YOUR_SPLASH_AD_ID";

    /**
     * 3500, passed as the timeout of loadSplashAd; the onTimeout path then hides the splash
     * container.
     */
    private static final int AD_TIME_OUT = 3500;
    /**
     * Platform label sent with every Tracking show and click report.
     */
    private static final String AdPlatform = "csj";
    /**
     * Appended to the end of the QQ join URI built in joinQQGroup.
     */
    private static final String JOIN_QQGROUP_KEY = "YOUR_QQ_GROUP_KEY"; //QQ群验证码

    // 各广告位的容器
    private static FrameLayout mSplashContainer;
    /**
     * Found in the inflated layout by addView2Cocos; null until init.
     */
    private static FrameLayout mBannerContainerTop;
    private static FrameLayout mBannerContainerBottom;
    /**
     * Points at whichever container the last toShowBannerAdTop or toShowBannerAdBottom chose.
     * showBannerAd, its callbacks and hideBannerAd only work on this one.
     */
    private static FrameLayout mBannerContainer;

    /**
     * The banner currently in use. It is destroyed when a new banner load replaces it or when
     * hideBannerAd runs.
     */
    private static TTNativeExpressAd mTTAd;
    /**
     * Static, so it is shared by every reward ad. The "downloading" toast shows once and then not
     * again until onIdle resets the flag.
     */
    private static boolean mHasShowDownloadActive = false;

    //是否加载了全屏视频广告
    private static boolean mFullScreenVideoIsLoaded = false;
    /**
     * Set to true only in onRewardVideoCached and to false when a new reward ad arrives.
     * showRewardVideoAd needs it to be true.
     */
    private static boolean mRewardVideoIsLoaded = false;

    /**
     * Last loaded reward ad. It is cleared when shown, so a non-null value always means an ad that
     * has not been played.
     */
    private static TTRewardVideoAd mttRewardVideoAd;
    private static TTFullScreenVideoAd mttFullScreenVideoAd;

    public MySDKManager() {
    }

    /**
     * Returns the shared instance, creating it on first use.
     */
    public static MySDKManager getInstance() {
        if (self == null) {
            self = new MySDKManager();
        }
        return self;
    }

    /**
     * Order matters: the context, activity and application fields must be set before the helpers
     * read them. The ad SDK starts last because it also adds views and starts preloads. It touches
     * the activity's view tree, so it must run on the UI thread after the activity has built its
     * frame layout and GL view.
     */
    public void init(AppActivity activity) {

        mContext = Cocos2dxActivity.getContext();
        mAppActivity = activity;
        mApplication = Cocos2dxHelper.getActivity().getApplication();

        initUmengSDK();
        initReYunSDK();
        initChuanShanJiaSDk();
    }

    //友盟初始化
    private void initUmengSDK() {
        // SDK logging is on only for debuggable builds, as decided by isApkInDebug.
        UMConfigure.setLogEnabled(isApkInDebug(mContext));
        // The null last argument leaves the push secret unset.
        UMConfigure.init(mContext, UmengAppKey, Channel, UMConfigure.DEVICE_TYPE_PHONE, null);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);//自动收集
    }

    //热云初始化
    private void initReYunSDK() {
        // Debug mode follows the same debuggable check as the other SDKs.
        Tracking.setDebugMode(isApkInDebug(mContext));
        Tracking.initWithKeyAndChannelId(mApplication, ReYunAppKey, Channel);
    }

    //穿山甲初始化
    private void initChuanShanJiaSDk() {
        // The debug flag follows isApkInDebug. Direct app downloads are allowed only on the three
        // listed network types.
        TTAdSdk.init(mContext,
                new TTAdConfig.Builder()
                        .appId(ChuanShanJiaAppID)
                        .useTextureView(true) //使用TextureView控件播放视频
                        .appName(AppName)
                        .titleBarTheme(1)
                        .allowShowNotify(true) //是否允许sdk展示通知栏提示
                        .debug(isApkInDebug(mContext)) //调试包中打开，可以通过日志排查问题
                        .directDownloadNetworkType(TTAdConstant.NETWORK_STATE_WIFI, TTAdConstant.NETWORK_STATE_4G, TTAdConstant.NETWORK_STATE_3G)
                        .supportMultiProcess(false) //是否支持多进程
                        .build());

        //获取TTAdManager对象
        mTTAdManager = TTAdSdk.getAdManager();

        //用来请求应用下载的权限
        mTTAdManager.requestPermissionIfNecessary(mContext);

        //创建TTAdNative对象,用于管理广告统一入口
        mTTAdNative = mTTAdManager.createAdNative(mAppActivity);

        // The containers must exist before any show call can place a view. The preloads come next
        // so that the first full-screen and reward requests can find an ad ready.
        addView2Cocos();
        loadRewardVideoAd();     //预加载广告
        loadFullScreenVideoAd();

    }

    private void addView2Cocos() {
        // Inflated with no parent. The addView on the next line attaches it to the game's frame
        // layout, above the GL view.
        View view = LayoutInflater.from(mContext).inflate(R.layout.activity_native_express, null);
        mAppActivity.getFrameLayout().addView(view);
        // The containers are looked up through the activity, which works because the inflated view
        // is now part of its hierarchy.
        mSplashContainer = mAppActivity.findViewById(R.id.splash_container);
        mBannerContainerTop = mAppActivity.findViewById(R.id.banner_top_container);
        mBannerContainerBottom = mAppActivity.findViewById(R.id.banner_bottom_container);

        //背景透明以显示广告
        mAppActivity.getGLSurfaceView().getHolder().setFormat(PixelFormat.TRANSLUCENT);
    }

    /**
     * 显示开屏广告
     *
     */
    private static void showSplashAd() {
        // The splash slot is built once with a 1080 by 1920 accepted image size. It is loaded with
        // AD_TIME_OUT, and the listener below decides whether the container is shown or hidden.
        if (mSplashAdSlot == null) {
            //创建广告位请求参数AdSlot,
            mSplashAdSlot = new AdSlot.Builder()
                    .setCodeId(SPLASH_AD_ID)
                    .setImageAcceptedSize(1080, 1920)
                    .build();
        }

        //请求广告，调用SDK广告加载接口
        mTTAdNative.loadSplashAd(mSplashAdSlot, new TTAdNative.SplashAdListener() {
            // Timeout and error both hide the container so the game is not left covered. Cocos
            // receives no result for the splash placement in any case.
            @Override
            public void onTimeout() {
                Log.w(TAG, "loadSplashAd onTimeout: ");
                hideSplashAd();
            }

            @Override
            public void onError(int code, String message) {
                Log.w(TAG, "loadSplashAd onError: " + code + message);
                hideSplashAd();
            }

            // The container is made visible before the view is attached. removeAllViews makes sure
            // only the newest splash view stays inside it.
            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                //展示开屏
                mSplashContainer.setVisibility(View.VISIBLE);

                //把开屏添加到SDK容器中
                View view = ad.getSplashView();
                // Guards against a missing splash view and against a container that addView2Cocos
                // has not found.
                if (view != null && mSplashContainer != null) {
                    mSplashContainer.removeAllViews();
                    mSplashContainer.addView(view);
                }

                //设置广告的交互监听事件
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    // Show and click are reported to Tracking only, never to Cocos.
                    @Override
                    public void onAdClicked(View view, int type) {
                        //点击上报
                        reportAdClick(SPLASH_AD_ID);
                        Log.d(TAG, "onSplashAdLoad onAdClicked: ");
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        //上报展示
                        reportAdShow(SPLASH_AD_ID);
                        Log.d(TAG, "onSplashAdLoad onAdShow: ");
                    }

                    // Skip and time-over both just hide the container. The old splash view stays
                    // inside until the next splash replaces it.
                    @Override
                    public void onAdSkip() {
                        hideSplashAd();
                    }

                    @Override
                    public void onAdTimeOver() {
                        hideSplashAd();
                    }
                });

                // Download progress toasts are attached only to splash ads whose interaction is an
                // app download.
                if (ad.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                    ad.setDownloadListener(new TTAppDownloadListener() {
                        // This flag belongs to the listener, so the "downloading" toast appears
                        // once per splash ad. Pause, fail, finish and install toast every time
                        // they fire.
                        boolean isActiveToastShown = false;

                        @Override
                        public void onIdle() {
                        }

                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                            if (!isActiveToastShown) {
                                toShowToast("下载中...");
                                isActiveToastShown = true;
                            }
                        }

                        @Override
                        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                            toShowToast("下载暂停...");
                        }

                        @Override
                        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                            toShowToast("下载失败...");
                        }

                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                            toShowToast("下载完成...");
                        }

                        @Override
                        public void onInstalled(String fileName, String appName) {
                            toShowToast("安装完成...");
                        }
                    });
                }
            }
        }, AD_TIME_OUT);
    }

    /**
     * Only sets the visibility to GONE; the child views are kept.
     */
    private static void hideSplashAd() {
        mSplashContainer.setVisibility(View.GONE);
    }

    /**
     * Runs on whatever thread Cocos called from. Only the final show call is posted to the UI
     * thread. When no cached ad is ready, it starts a load and returns without telling Cocos. The
     * load only caches the ad, so the game must ask again to play it.
     */
    private static void showFullScreenVideoAd() {

        //没加载到，或者刚播放完/跳过
        if (mttFullScreenVideoAd == null || mFullScreenVideoIsLoaded == false) {
            loadFullScreenVideoAd();
            return;
        }

        // Taken and cleared before the show is posted, so a second request before the next load
        // completes starts a load instead of replaying a spent ad.
        final TTFullScreenVideoAd ad = mttFullScreenVideoAd;
        mttFullScreenVideoAd = null;
        // The show must run on the UI thread. It uses the local copy because the field was already
        // cleared.
        Cocos2dxHelper.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ad.showFullScreenVideoAd(Cocos2dxHelper.getActivity());
            }
        });
    }

    /**
     * Each successful load overwrites the stored ad. An ad becomes playable only after two
     * callbacks: onFullScreenVideoAdLoad stores it, and onFullScreenVideoCached marks it ready.
     */
    private static void loadFullScreenVideoAd() {
        // The slot asks for a 500 by 500 vertical express view with deep links allowed.
        if (mFullScreenAdSlot == null) {
            //创建广告位请求参数AdSlot
            mFullScreenAdSlot = new AdSlot.Builder()
                    .setCodeId(FULLSCREENVIDEO_AD_ID)
                    .setExpressViewAcceptedSize(500, 500)
                    .setSupportDeepLink(true)
                    .setOrientation(TTAdConstant.VERTICAL)
                    .build();
        }

        //请求广告，调用SDK广告加载接口
        mTTAdNative.loadFullScreenVideoAd(mFullScreenAdSlot, new TTAdNative.FullScreenVideoAdListener() {
            // Load failures go to Cocos as ERROR with the SDK code appended.
            @Override
            public void onError(int code, String message) {
                Log.w(TAG, "loadFullScreenVideoAd onError: " + code + message);
                sendFullVideoResultToCocos(AdResultCode.ERROR, code);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                Log.d(TAG, "onFullScreenVideoAdLoad: ");

                // The flag is cleared until this new ad finishes caching. A show request in
                // between starts another load instead of playing a video that is not cached yet.
                mFullScreenVideoIsLoaded = false;
                mttFullScreenVideoAd = ad;
                mttFullScreenVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        Log.d(TAG, "onFullScreenVideoAdLoad onAdShow: ");
                        reportAdShow(FULLSCREENVIDEO_AD_ID);
                    }

                    // A click on the video bar is reported to Tracking and sent to Cocos as CLICK.
                    @Override
                    public void onAdVideoBarClick() {
                        Log.d(TAG, "onFullScreenVideoAdLoad onAdVideoBarClick: ");
                        reportAdClick(FULLSCREENVIDEO_AD_ID);
                        sendFullVideoResultToCocos(AdResultCode.CLICK);
                    }

                    @Override
                    public void onAdClose() {
                        Log.d(TAG, "onFullScreenVideoAdLoad onAdClose: ");
                        //关闭后重新加载下一个广告
                        loadFullScreenVideoAd();
                        // The reload is requested before CLOSE reaches the game, so the next ad is
                        // already on its way when the game reacts.
                        sendFullVideoResultToCocos(AdResultCode.CLOSE);
                    }

                    // Completion sends nothing. The game learns that the video ended only through
                    // CLOSE or SKIP.
                    @Override
                    public void onVideoComplete() {
                        Log.d(TAG, "onFullScreenVideoAdLoad onVideoComplete: ");
                        //播放完成
                    }

                    @Override
                    public void onSkippedVideo() {
                        Log.d(TAG, "onFullScreenVideoAdLoad onSkippedVideo: ");
                        //广告跳过
                        sendFullVideoResultToCocos(AdResultCode.SKIP);
                    }
                });
            }

            // Only after this callback will showFullScreenVideoAd play the stored ad.
            @Override
            public void onFullScreenVideoCached() {
                Log.d(TAG, "onFullScreenVideoCached: ");
                //加载成功
                mFullScreenVideoIsLoaded = true;
            }
        });
    }

    /**
     * 显示横幅广告
     */
    private static void showBannerAd() {
        // The chosen container is cleared at once, so the old banner disappears while the new one
        // loads. This is called only from the UI-thread runnables in toShowBannerAdTop and
        // toShowBannerAdBottom, which set mBannerContainer first.
        mBannerContainer.removeAllViews();
        // 创建单个广告的参数Adslot
        if (mBannerAdSlot == null) {
            // Up to three ads are requested, but onNativeExpressAdLoad only uses the first one.
            mBannerAdSlot = new AdSlot.Builder()
                    .setCodeId(BANNER_AD_ID)
                    .setSupportDeepLink(true)
                    .setAdCount(3) //请求广告数量为1to3
                    .setExpressViewAcceptedSize(600, 45) //期望模板广告view的size,单位dp
                    .build();
        }

        mTTAdNative.loadBannerExpressAd(mBannerAdSlot, new TTAdNative.NativeExpressAdListener() {
            // On error the container stays empty and Cocos gets ERROR with the SDK code.
            @Override
            public void onError(int code, String msg) {
                Log.w(TAG, "loadBannerExpressAd onError: " + code + msg);
                mBannerContainer.removeAllViews();
                sendBannerResultToCocos(AdResultCode.ERROR, code);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty list returns without a Cocos result, and the container stays
                // cleared.
                if (ads == null || ads.size() == 0) {
                    return;
                }
                // The previous banner is released before the new one takes its place.
                if (mTTAd != null) {
                    mTTAd.destroy();
                }
                // Only the first ad of the list is kept and rendered.
                mTTAd = ads.get(0);

                //广告轮播
                mTTAd.setSlideIntervalTime(30 * 1000); //s*1000L
                //广告互动监听
                mTTAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    // A click goes to Cocos as CLICK and is also reported to Tracking.
                    @Override
                    public void onAdClicked(View view, int type) {
                        sendBannerResultToCocos(AdResultCode.CLICK);
                        reportAdClick(BANNER_AD_ID);
                        Log.d(TAG, " loadBannerExpressAd onAdClicked: ");
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        reportAdShow(BANNER_AD_ID);
                        Log.d(TAG, "loadBannerExpressAd onAdShow: ");
                    }

                    // A render failure is only logged. The container, cleared when the request was
                    // made, stays empty.
                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        Log.w(TAG, "loadBannerExpressAd onRenderFail: " + code + msg);
                    }

                    // The view enters the container only after it has rendered, replacing anything
                    // added in the meantime.
                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        Log.d(TAG, "loadBannerExpressAd onRenderSuccess: ");
                        // 渲染成功
                        mBannerContainer.removeAllViews();
                        mBannerContainer.addView(view);
                    }
                });

                //dislike设置
                mTTAd.setDislikeCallback(Cocos2dxHelper.getActivity(), new TTAdDislike.DislikeInteractionCallback() {
                    @Override
                    public void onShow() {

                    }

                    // Any dislike choice empties the container. mTTAd is kept until the next load
                    // or hideBannerAd destroys it.
                    @Override
                    public void onSelected(int position, String value) {
                        mBannerContainer.removeAllViews();
                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onRefuse() {

                    }
                });

                // Rendering ends in either onRenderSuccess or onRenderFail above.
                mTTAd.render();
            }
        });

    }

    /**
     * 预加载激励视频
     */
    private static void loadRewardVideoAd() {

        // The reward slot asks for a 500 by 500 vertical express view. It is built once and reused
        // by every reload.
        if (mRewardVideoAdSlot == null) {
            //创建广告请求参数AdSlot，具体参数含义参考文档
            mRewardVideoAdSlot = new AdSlot.Builder()
                    //广告位id
                    .setCodeId(REWARDVIDEO_AD_ID)
                    //期望模板广告的大小,单位dp
                    .setExpressViewAcceptedSize(500, 500)
                    .setOrientation(TTAdConstant.VERTICAL)
                    .build();
        }

        //调用loadRewardVideoAd()加载激励视频
        mTTAdNative.loadRewardVideoAd(mRewardVideoAdSlot, new TTAdNative.RewardVideoAdListener() {

            // Load failures go to Cocos as ERROR with the SDK code.
            @Override
            public void onError(int code, String msg) {
                Log.w(TAG, "loadRewardVideoAd onError: " + code + msg);
                sendRewardVideoResultToCocos(AdResultCode.ERROR, code);
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                Log.d(TAG, "onRewardVideoAdLoad: ");
                // As with the full-screen ad, readiness waits for onRewardVideoCached. Until then
                // a show request only starts another load.
                mRewardVideoIsLoaded = false;
                mttRewardVideoAd = ad;
                mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        Log.d(TAG, "onRewardVideoAdLoad onAdShow: ");
                        reportAdShow(REWARDVIDEO_AD_ID);
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        Log.d(TAG, "onAdVideoBarClick: ");
                        reportAdClick(REWARDVIDEO_AD_ID);
                    }

                    // Closing only starts the next load. Cocos gets no CLOSE for reward videos, so
                    // the game must rely on REWARD or SKIP.
                    @Override
                    public void onAdClose() {
                        // 关闭后加载下一个广告
                        loadRewardVideoAd();
                    }

                    // Both empty. A video that fails to play and is then closed sends nothing to
                    // Cocos.
                    @Override
                    public void onVideoComplete() { //播放成功回调
                    }

                    @Override
                    public void onVideoError() { //播放错误回调
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int code, String msg) {
                        Log.d(TAG, "onRewardVerify: ");
                        // REWARD is the only success result this path sends to Cocos, and only for
                        // a verified reward.
                        if (rewardVerify) {
                            sendRewardVideoResultToCocos(AdResultCode.REWARD);
                        }
                    }

                    // A skip is sent to Cocos as SKIP.
                    @Override
                    public void onSkippedVideo() {  //跳过回调
                        Log.d(TAG, "onSkippedVideo: ");
                        sendRewardVideoResultToCocos(AdResultCode.SKIP);
                    }
                });

                // These toasts fire for any reward ad that triggers an app download. Their only
                // state is the static mHasShowDownloadActive flag.
                mttRewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                        // Resetting here lets the next download show the "downloading" toast
                        // again.
                        mHasShowDownloadActive = false;
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.d("DML", "onDownloadActive==totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);

                        // Makes sure the "downloading" toast appears once per download rather than
                        // on every progress callback.
                        if (!mHasShowDownloadActive) {
                            mHasShowDownloadActive = true;
                            toShowToast("下载中，点击下载区域暂停");
                        }
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.d("DML", "onDownloadPaused===totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);
                        toShowToast("下载暂停，点击下载区域继续");
                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.d("DML", "onDownloadFailed==totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);

                        toShowToast("下载失败，点击下载区域重新下载");
                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        Log.d("DML", "onDownloadFinished==totalBytes=" + totalBytes + ",fileName=" + fileName + ",appName=" + appName);
                        toShowToast("下载完成，点击下载区域重新下载");
                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                        Log.d("DML", "onInstalled==" + ",fileName=" + fileName + ",appName=" + appName);
                        toShowToast("安装完成，点击下载区域打开");
                    }
                });
            }

            @Override
            public void onRewardVideoCached() {
                Log.d(TAG, "onRewardVideoCached: ");
                // Only after this callback will showRewardVideoAd play the stored ad.
                mRewardVideoIsLoaded = true;
            }
        });

    }

    /**
     * Runs on the caller's thread. If no cached ad is ready, it only starts a load and returns
     * without sending a result, so the game must ask again later.
     */
    private static void showRewardVideoAd() {
        if (mttRewardVideoAd == null || mRewardVideoIsLoaded == false) {
            loadRewardVideoAd();
            return;
        }

        // Taken and cleared before the show is posted, so the same ad is never shown twice. The
        // next one arrives through onAdClose.
        final TTRewardVideoAd ad = mttRewardVideoAd;
        mttRewardVideoAd = null;
        //展示广告，运行在主线程中
        Cocos2dxHelper.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ad.showRewardVideoAd(Cocos2dxHelper.getActivity());
            }
        });
    }

    /**
     * 显示banner横幅广告
     *
     */
    public static void toShowBannerAdBottom() {
        // The container choice and the show run in one UI-thread runnable, so two banner requests
        // cannot mix the container of one with the load of the other.
        Log.d(TAG, "toShowBannerAdBottom: 收到Cocos发来请求");
        Cocos2dxHelper.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mBannerContainer = mBannerContainerBottom;
                showBannerAd();
            }
        });
    }

    /**
     * Same as the bottom variant, but it targets the top container.
     */
    public static void toShowBannerAdTop() {
        Log.d(TAG, "toShowBannerAdBottom: 收到Cocos发来请求");
        Cocos2dxHelper.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mBannerContainer = mBannerContainerTop;
                showBannerAd();
            }
        });
    }

    //横幅广告消失
    public static void toHideBannerAd() {
        // Posted to the UI thread because hideBannerAd removes views.
        Log.d(TAG, "toHideBannerAd: 收到Cocos发来请求");
        Cocos2dxHelper.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideBannerAd();
            }
        });
    }

    /**
     * The null checks let this run before any banner has been shown. Nulling mTTAd stops the next
     * banner load from destroying the same ad twice.
     */
    private static void hideBannerAd() {
        if (mBannerContainer != null) {
            mBannerContainer.removeAllViews();
        }
        if (mTTAd != null) {
            mTTAd.destroy();
            mTTAd = null;
        }
    }


    /**
     * 显示开屏广告
     *
     */
    public static void toShowSplashAd() {
        // The splash load and its container changes run on the UI thread.
        Log.d(TAG, "toShowSplashAd: 收到Cocos发来请求");
        Cocos2dxHelper.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showSplashAd();
            }
        });
    }

    /**
     * 显示全屏视频广告
     *
     */
    public static void toShowFullScreenVideoAd() {
        // The readiness check and any reload run on the calling thread. Only the actual show is
        // posted to the UI thread.
        Log.d(TAG, "toShowFullScreenVideoAd: 收到Cocos发来请求");
        showFullScreenVideoAd();
    }

    /**
     * 显示激励视频广告
     *
     */
    public static void toShowRewardVideoAd() {
        Log.d(TAG, "toShowRewardVideoAd: 收到Cocos发来请求");
        showRewardVideoAd();
    }

    /**
     * 友盟事件统计
     *
     */
    public static void sendEventToUmeng(String eventID) {
        // The event is sent with the application context, so it does not depend on the activity's
        // lifetime.
        Log.d(TAG, "sendEventToUmeng: 收到Cocos发来请求");
        MobclickAgent.onEvent(Cocos2dxHelper.getActivity().getApplicationContext(), eventID);
        Log.d(TAG, "sendEventToUmeng: \n" +
                eventID);
    }

    public static void sendEventObjectToUmeng(String eventID, String jsonStr) {
        Log.d(TAG, "sendEventObjectToUmeng: 收到Cocos发来请求");
        // Parsing into a raw HashMap lets Gson pick the value types: JSON numbers become Double,
        // and nested objects and arrays become maps and lists. Malformed JSON throws a
        // JsonSyntaxException back to the caller.
        Map<String, Object> map = new Gson().fromJson(jsonStr, new HashMap().getClass());
        MobclickAgent.onEventObject(Cocos2dxHelper.getActivity().getApplicationContext(), eventID, map);
        Log.d(TAG, "sendEventObjectToUmeng: \n" +
                eventID + "\t" +
                jsonStr);
    }

    // 预留 进qq群
    public static boolean toJoinQQGroup() {
        // Returns whether the QQ client could be started, as decided by joinQQGroup.
        return joinQQGroup();
    }

    /**调起QQ客户端加群
     @return
     1、true	调用QQ客户端成功
     2、false	调用QQ客户端不成功或者QQ应用不支持该接口的调用
     */
    private static boolean joinQQGroup() {
        // The intent carries only a data URI and no package, so it relies on an installed app that
        // handles this scheme.
        Intent intent = new Intent();
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26jump_from%3Dwebapi%26k%3D" + JOIN_QQGROUP_KEY));
        // startActivity throws when no app can handle the URI. That case returns false, so true
        // only means an activity was started.
        try {
            Cocos2dxHelper.getActivity().startActivity(intent);
        } catch (Exception e) {
            // 未安装手Q或安装的版本不支持
            return false;
        }
        return true;
    }

    private static void reportAdShow(String AdID) {
        // Every show report from the four placements goes through here, with AdPlatform as the
        // platform and the fixed third argument "1".
        Tracking.setAdShow(AdPlatform, AdID, "1");  //广告展示上报
    }

    private static void reportAdClick(String AdID) {
        Tracking.setAdClick(AdPlatform, AdID);  //广告点击上报
    }

    /**
     * Tests the debuggable bit of the application flags. For example, a debug build has
     * FLAG_DEBUGGABLE set, so the AND is nonzero and the result is true. A release build without
     * the bit gives 0 and false. Any exception also gives false.
     */
    public static boolean isApkInDebug(Context context) {
        try {
            ApplicationInfo info = context.getApplicationInfo();
            return (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Posted to the UI thread because the SDK download callbacks that call it are not known to run
     * there.
     */
    public static void toShowToast(String str) {
        Cocos2dxHelper.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(Cocos2dxActivity.getContext(), str, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The optional error code is used only with ERROR, and only its first value. Example: ERROR
     * with code 5 evaluates "BannerAdResult.onResult(E,5)", where E is the value of ERROR. CLICK
     * evaluates "BannerAdResult.onResult(C)". It runs on the GL thread, where the Cocos JavaScript
     * engine runs.
     */
    private static void sendBannerResultToCocos(int result, int... errcode) {
        Log.d(TAG, "sendBannerResultToCocos: \n" +
                result + "\t" +
                errcode);
        if (result == AdResultCode.ERROR) {
            Cocos2dxHelper.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    Cocos2dxJavascriptJavaBridge.evalString("BannerAdResult.onResult(" + result + (errcode.length > 0 ? "," + errcode[0] : "") + ")");
                }
            });
            return;
        }
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("BannerAdResult.onResult(" + result + ")");
            }
        });
    }

    /**
     * Same pattern as the banner sender, but it calls FullScreenVideoResult.onResult. ERROR
     * without a code sends only the result value.
     */
    private static void sendFullVideoResultToCocos(int result, int... errcode) {
        Log.d(TAG, "sendFullVideoResultToCocos: \n" +
                result + "\t" +
                errcode);
        if (result == AdResultCode.ERROR) {
            Cocos2dxHelper.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    Cocos2dxJavascriptJavaBridge.evalString("FullScreenVideoResult.onResult(" + result + (errcode.length > 0 ? "," + errcode[0] : "") + ")");
                }
            });
            return;
        }
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("FullScreenVideoResult.onResult(" + result + ")");
            }
        });
    }

    /**
     * Same pattern again for RewardVideoResult.onResult. It is used for ERROR, REWARD and SKIP
     * only.
     */
    private static void sendRewardVideoResultToCocos(int result, int... errcode) {
        Log.d(TAG, "sendRewardVideoResultToCocos: \n" +
                result + "\t" +
                errcode);
        if (result == AdResultCode.ERROR) {
            Cocos2dxHelper.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    Cocos2dxJavascriptJavaBridge.evalString("RewardVideoResult.onResult(" + result + (errcode.length > 0 ? "," + errcode[0] : "") + ")");
                }
            });
            return;
        }
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("RewardVideoResult.onResult(" + result + ")");
            }
        });
    }


}
