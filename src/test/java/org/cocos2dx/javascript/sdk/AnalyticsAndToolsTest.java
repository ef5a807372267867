/*
 * Checks MySDKManager's non-ad tools after a fresh activity start. It covers Umeng events,
 * recorded by a MobclickAgent shadow installed through @Config, and Tracking reports for a splash
 * show and click. It also covers the QQ group intent, toasts and the debuggable check.
 */
package org.cocos2dx.javascript.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.os.Looper;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.reyun.tracking.sdk.Tracking;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = AnalyticsAndToolsTest.ShadowMobclickAgent.class)
public class AnalyticsAndToolsTest {
    private AppActivity activity;

    /** Records the events handed to Umeng's MobclickAgent. */
    @Implements(MobclickAgent.class)
    public static class ShadowMobclickAgent {
        static final List<String> events = new ArrayList<>();

        @Implementation
        protected static void onEvent(Context context, String eventID) {
            events.add(eventID);
        }

        @Implementation
        protected static void onEventObject(Context context, String eventID, Map<String, Object> map) {
            events.add(eventID + map);
        }
    }

    @Before
    public void startTheGame() {
        // Cleared before the start so that any events the start sends stay in the list ahead of
        // the test's own.
        ShadowMobclickAgent.events.clear();
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void umengEventsReachMobclickAgent() {
        MySDKManager.sendEventToUmeng("level_up");
        MySDKManager.sendEventObjectToUmeng("level_end", "{\"level\":3}");
        // The expectation holds the level as 3.0, so the JSON number 3 must reach MobclickAgent as
        // a Double inside a one-entry map.
        assertEquals(List.of("level_up", "level_end" + Collections.singletonMap("level", 3.0)),
                ShadowMobclickAgent.events);
    }

    @Test
    public void adShowAndClickReachTracking() {
        MySDKManager.toShowSplashAd();
        shadowOf(Looper.getMainLooper()).idle();
        TTSplashAd ad = TTAdNative.getLastAd(TTSplashAd.class);
        // The click is played with the ad's own splash view and interaction type.
        ad.getInteractionListener().onAdClicked(ad.getSplashView(), ad.getInteractionType());
        List<String> reports = Tracking.getReports();
        // The last two reports must be exactly these, in this order: the show ends with the count
        // 1, and the click has no count.
        assertEquals(List.of("adShow csj YOUR_SPLASH_AD_ID 1", "adClick csj YOUR_SPLASH_AD_ID"),
                reports.subList(reports.size() - 2, reports.size()));
    }

    @Test
    public void joinQQGroupStartsTheQQIntentOnlyWhenAnAppHandlesIt() {
        // checkActivities(true) makes the start of an intent that nothing resolves fail, so with
        // no QQ activity registered toJoinQQGroup returns false.
        shadowOf(activity.getApplication()).checkActivities(true);
        assertFalse(MySDKManager.toJoinQQGroup());

        ComponentName qq = new ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("mqqopensdkapi");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(qq);
        // A VIEW filter with the default category and the mqqopensdkapi scheme lets the QQ intent
        // resolve, so the next call returns true and starts it.
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(qq, filter);
        assertTrue(MySDKManager.toJoinQQGroup());
        // The group key is the URL-encoded tail of the intent's data, where %26k%3D is "&k="
        // encoded.
        assertTrue(shadowOf(activity).getNextStartedActivity().getData().toString()
                .endsWith("%26k%3DYOUR_QQ_GROUP_KEY"));
    }

    @Test
    public void toastShowsTheText() {
        MySDKManager.toShowToast("体力不足");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("体力不足", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void isApkInDebugFollowsTheDebuggableFlag() {
        ApplicationInfo info = activity.getApplicationInfo();
        assertFalse(MySDKManager.isApkInDebug(activity));
        // The test relies on the flag set on this object being seen by the next check.
        info.flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        assertTrue(MySDKManager.isApkInDebug(activity));
    }
}
