/*
 * Drives MySDKManager's static show and hide calls and checks their outcome through three
 * channels: the containers of a freshly started activity, the scripts sent through
 * Cocos2dxJavascriptJavaBridge's log, and TTAdNative's requests with Tracking's reports. Loads
 * answer by posting to the main looper, so each call is followed by idle() before any assertion.
 * Hooks on TTAdNative make the next load fail, the next splash time out or the next ad a download
 * ad. getLastAd then reaches an ad's listeners to play clicks, skips, closes and rewards.
 */
package org.cocos2dx.javascript.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.daoyuan.theworldofswords.R;
import com.reyun.tracking.sdk.Tracking;

import java.util.List;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private FrameLayout splash;
    private FrameLayout top;
    private FrameLayout bottom;

    /**
     * Each test gets a new activity and its own container views, while the static state of
     * MySDKManager and TTAdNative carries over between tests.
     */
    @Before
    public void startTheGame() {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        idle();
        splash = activity.findViewById(R.id.splash_container);
        top = activity.findViewById(R.id.banner_top_container);
        bottom = activity.findViewById(R.id.banner_bottom_container);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The last script the game was sent. */
    private static String script() {
        // Scripts are read back from log entries under the bridge's TAG; null means none has been
        // logged yet.
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(Cocos2dxJavascriptJavaBridge.TAG);
        return logs.isEmpty() ? null : logs.get(logs.size() - 1).msg;
    }

    private static String lastRequest() {
        List<String> requests = TTAdNative.getRequests();
        // This throws on an empty list, but every caller runs after setup, whose preloads already
        // added entries.
        return requests.get(requests.size() - 1);
    }

    /** Runs the calls as the game does: on its own thread, while the UI thread waits. */
    private static void fromTheGameThread(Runnable calls) throws InterruptedException {
        Thread game = new Thread(calls);
        game.start();
        // join() holds the test until both game-thread calls have returned, so what they posted is
        // all queued before the next idle() runs it.
        game.join();
    }

    private static long shows(String adId) {
        // This counts only reports equal to "adShow csj <id> 1"; tests compare a count taken
        // before with one taken after, not with a fixed total.
        return Tracking.getReports().stream().filter(("adShow csj " + adId + " 1")::equals).count();
    }

    @Test
    public void splashAdIsShownInItsContainer() {
        MySDKManager.toShowSplashAd();
        idle();
        assertEquals(View.VISIBLE, splash.getVisibility());
        assertEquals(1, splash.getChildCount());
        assertEquals("YOUR_SPLASH_AD_ID", lastRequest());
    }

    @Test
    public void bannerIsRenderedIntoTheBottomOrTheTopContainer() {
        MySDKManager.toShowBannerAdBottom();
        idle();
        assertEquals(1, bottom.getChildCount());
        assertEquals(0, top.getChildCount());

        MySDKManager.toShowBannerAdTop();
        idle();
        assertEquals(1, top.getChildCount());
        assertEquals("YOUR_BANNER_AD_ID", lastRequest());
    }

    @Test
    public void hideBannerEmptiesItsContainer() {
        MySDKManager.toShowBannerAdBottom();
        idle();
        MySDKManager.toHideBannerAd();
        idle();
        assertEquals(0, bottom.getChildCount());
    }

    @Test
    public void fullScreenVideoIsShownAndItsCloseSendsCloseAndLoadsTheNext() throws InterruptedException {
        // This holds the ad preloaded at startup, because the close below loads a replacement that
        // getLastAd would return instead.
        TTFullScreenVideoAd ad = TTAdNative.getLastAd(TTFullScreenVideoAd.class);
        long shown = shows("YOUR_FULL_SCREEN_VIDEO_AD_ID");
        // A second request before the first show has run on the UI thread shows the ad only once.
        fromTheGameThread(() -> {
            MySDKManager.toShowFullScreenVideoAd();
            MySDKManager.toShowFullScreenVideoAd();
        });
        idle();
        assertEquals(shown + 1, shows("YOUR_FULL_SCREEN_VIDEO_AD_ID"));

        // Taken after the show and before the close, so the +1 below counts only the reload the
        // close starts.
        int requests = TTAdNative.getRequests().size();
        ad.getInteractionListener().onAdClose();
        idle();
        // CLOSE is 2, so the expected script is exactly FullScreenVideoResult.onResult(2) with no
        // error code.
        assertEquals("FullScreenVideoResult.onResult(" + AdResultCode.CLOSE + ")", script());
        assertEquals(requests + 1, TTAdNative.getRequests().size());
        assertEquals("YOUR_FULL_SCREEN_VIDEO_AD_ID", lastRequest());
    }

    @Test
    public void rewardVideoIsShownAndItsVerifiedRewardSendsReward() throws InterruptedException {
        TTRewardVideoAd ad = TTAdNative.getLastAd(TTRewardVideoAd.class);
        long shown = shows("YOUR_REWARD_VIDEO_AD_ID");
        fromTheGameThread(() -> {
            MySDKManager.toShowRewardVideoAd();
            MySDKManager.toShowRewardVideoAd();
        });
        idle();
        assertEquals(shown + 1, shows("YOUR_REWARD_VIDEO_AD_ID"));

        // The amount 10 and the name "coin" do not appear in the expected script, which carries
        // only REWARD, 4.
        ad.getInteractionListener().onRewardVerify(true, 10, "coin", 0, "");
        idle();
        assertEquals("RewardVideoResult.onResult(" + AdResultCode.REWARD + ")", script());

        ad.getInteractionListener().onAdClose();
        // No idle() is needed: TTAdNative records a request when the load is called and posts only
        // its answer.
        assertEquals("YOUR_REWARD_VIDEO_AD_ID", lastRequest());
    }

    @Test
    public void loadErrorsSendErrorWithTheirCode() {
        MySDKManager.toShowBannerAdBottom();
        idle();
        // The failure applies to the next load asked for, here the banner's, and is cleared as
        // soon as that load reads it.
        TTAdNative.failNextLoad(40001, "no fill");
        MySDKManager.toShowBannerAdBottom();
        idle();
        assertEquals(0, bottom.getChildCount());
        // An error script carries the SDK's code as a second argument, giving onResult(-1,40001);
        // the container is left empty.
        assertEquals("BannerAdResult.onResult(" + AdResultCode.ERROR + ",40001)", script());

        // The first show uses the preloaded video, and the second finds none ready and starts the
        // load that failNextLoad makes fail. The same holds for the reward video below.
        MySDKManager.toShowFullScreenVideoAd();
        idle();
        TTAdNative.failNextLoad(40002, "timeout");
        MySDKManager.toShowFullScreenVideoAd();
        idle();
        assertEquals("FullScreenVideoResult.onResult(" + AdResultCode.ERROR + ",40002)", script());

        MySDKManager.toShowRewardVideoAd();
        idle();
        TTAdNative.failNextLoad(40003, "no network");
        MySDKManager.toShowRewardVideoAd();
        idle();
        assertEquals("RewardVideoResult.onResult(" + AdResultCode.ERROR + ",40003)", script());
    }

    @Test
    public void showRequestBeforeTheVideoIsReadyStartsALoadAndShowsNothing() {
        // This first call uses up the preloaded reward video, so the counts taken next start from
        // a state with no video ready.
        MySDKManager.toShowRewardVideoAd();
        idle();
        long shown = shows("YOUR_REWARD_VIDEO_AD_ID");
        int requests = TTAdNative.getRequests().size();

        MySDKManager.toShowRewardVideoAd();
        idle();
        assertEquals(requests + 1, TTAdNative.getRequests().size());
        assertEquals("YOUR_REWARD_VIDEO_AD_ID", lastRequest());
        // The call only queued a new load, so the show count is unchanged.
        assertEquals(shown, shows("YOUR_REWARD_VIDEO_AD_ID"));
    }

    @Test
    public void splashSkipTimeOverTimeoutAndLoadErrorHideTheContainer() {
        MySDKManager.toShowSplashAd();
        idle();
        // No idle() follows the skip: the container is expected to be GONE straight from the
        // callback.
        TTAdNative.getLastAd(TTSplashAd.class).getInteractionListener().onAdSkip();
        assertEquals(View.GONE, splash.getVisibility());

        MySDKManager.toShowSplashAd();
        idle();
        assertEquals(View.VISIBLE, splash.getVisibility());
        TTAdNative.getLastAd(TTSplashAd.class).getInteractionListener().onAdTimeOver();
        assertEquals(View.GONE, splash.getVisibility());

        // The container is made visible again by hand, so that GONE afterwards can only come from
        // the timeout or error path.
        splash.setVisibility(View.VISIBLE);
        TTAdNative.timeOutNextSplash();
        MySDKManager.toShowSplashAd();
        idle();
        assertEquals(View.GONE, splash.getVisibility());

        splash.setVisibility(View.VISIBLE);
        TTAdNative.failNextLoad(40004, "no fill");
        MySDKManager.toShowSplashAd();
        idle();
        assertEquals(View.GONE, splash.getVisibility());
    }

    @Test
    public void dislikeChoiceRemovesTheBanner() {
        MySDKManager.toShowBannerAdTop();
        idle();
        // The position and text passed are not checked; the selection alone must empty the top
        // container.
        TTAdNative.getLastAd(TTNativeExpressAd.class).getDislikeCallback().onSelected(0, "不感兴趣");
        assertEquals(0, top.getChildCount());
    }

    @Test
    public void clicksAndSkipsReachTheScript() {
        MySDKManager.toShowBannerAdBottom();
        idle();
        // The click is played on the view the render placed in the bottom container.
        TTAdNative.getLastAd(TTNativeExpressAd.class).getInteractionListener().onAdClicked(bottom.getChildAt(0), 2);
        idle();
        assertEquals("BannerAdResult.onResult(" + AdResultCode.CLICK + ")", script());

        // Held before the show, so the listener played below belongs to the ad the show used.
        TTFullScreenVideoAd fullScreen = TTAdNative.getLastAd(TTFullScreenVideoAd.class);
        MySDKManager.toShowFullScreenVideoAd();
        idle();
        fullScreen.getInteractionListener().onAdVideoBarClick();
        idle();
        assertEquals("FullScreenVideoResult.onResult(" + AdResultCode.CLICK + ")", script());
        fullScreen.getInteractionListener().onSkippedVideo();
        idle();
        assertEquals("FullScreenVideoResult.onResult(" + AdResultCode.SKIP + ")", script());

        TTRewardVideoAd reward = TTAdNative.getLastAd(TTRewardVideoAd.class);
        MySDKManager.toShowRewardVideoAd();
        idle();
        reward.getInteractionListener().onSkippedVideo();
        idle();
        assertEquals("RewardVideoResult.onResult(" + AdResultCode.SKIP + ")", script());
    }

    @Test
    public void hideBannerBeforeAnyBannerIsHarmless() {
        // As in a fresh process: no show request has chosen a container yet.
        ReflectionHelpers.setStaticField(MySDKManager.class, "mBannerContainer", null);
        // There is no assertion: the test passes as long as the hide call and anything it posts
        // throw nothing.
        MySDKManager.toHideBannerAd();
        idle();
    }

    @Test
    public void downloadAdsToastTheirProgress() {
        MySDKManager.toShowSplashAd();
        idle();
        // A browser-type ad gets no download listener.
        assertNull(TTAdNative.getLastAd(TTSplashAd.class).getDownloadListener());

        // Only the next ad made, here this splash, becomes a download ad, and the hook is then
        // cleared.
        TTAdNative.makeNextAdDownload();
        MySDKManager.toShowSplashAd();
        idle();
        TTAppDownloadListener splashDownload = TTAdNative.getLastAd(TTSplashAd.class).getDownloadListener();
        splashDownload.onDownloadActive(100, 10, "game.apk", "game");
        splashDownload.onDownloadActive(100, 20, "game.apk", "game");
        // Two progress reports raise one toast in total, so only the first report of an active
        // download shows a toast.
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("下载中...", ShadowToast.getTextOfLatestToast());
        splashDownload.onInstalled("game.apk", "game");
        assertEquals("安装完成...", ShadowToast.getTextOfLatestToast());

        // The reward ads share one "downloading" flag, which onIdle resets.
        TTAppDownloadListener rewardDownload = TTAdNative.getLastAd(TTRewardVideoAd.class).getDownloadListener();
        rewardDownload.onIdle();
        rewardDownload.onDownloadActive(100, 10, "game.apk", "game");
        rewardDownload.onDownloadActive(100, 20, "game.apk", "game");
        // The count of 3 is made of the splash's progress toast, its install toast and the reward
        // ad's first progress toast after onIdle.
        assertEquals(3, ShadowToast.shownToastCount());
        rewardDownload.onIdle();
        rewardDownload.onDownloadActive(100, 30, "game.apk", "game");
        // After the second onIdle, the next progress report shows a toast again, bringing the
        // count to 4 with the reward ads' own text.
        assertEquals(4, ShadowToast.shownToastCount());
        assertEquals("下载中，点击下载区域暂停", ShadowToast.getTextOfLatestToast());
    }
}
