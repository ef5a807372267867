/*
 * Starts the game's activity once under Robolectric and checks, in one test, what the start leaves
 * behind. It checks that the three ad containers sit inside the Cocos frame and that the GL
 * surface asks for a translucent format. It also checks the two video preloads and the app ids
 * handed to the CSJ ad SDK, Umeng and the Tracking log.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.PixelFormat;
import android.os.Looper;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.daoyuan.theworldofswords.R;
import com.umeng.commonsdk.UMConfigure;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSurfaceView;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    @Test
    public void startInitialisesTheSdksLaysOutTheContainersAndPreloadsTheVideos() {
        List<String> requests = TTAdNative.getRequests();
        // TTAdNative's request list is static and can already hold entries from earlier starts, so
        // only entries past this count belong to this start.
        int before = requests.size();

        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        // Runs everything posted to the main looper, including the ad loader's answers, before
        // anything is checked.
        shadowOf(Looper.getMainLooper()).idle();

        for (int id : new int[]{R.id.splash_container, R.id.banner_top_container, R.id.banner_bottom_container}) {
            View container = activity.findViewById(id);
            assertNotNull(container);
            // Finding the same view from the activity and from getFrameLayout shows that each
            // container lies inside the Cocos frame.
            assertSame(container, activity.getFrameLayout().findViewById(id));
        }
        // Robolectric's fake holder remembers the format last requested of it, so this reads back
        // what the GL surface asked for.
        assertEquals(PixelFormat.TRANSLUCENT,
                ((ShadowSurfaceView.FakeSurfaceHolder) activity.getGLSurfaceView().getHolder()).getRequestedFormat());
        // The reward video must be requested before the full-screen video; swapping the preload
        // order fails this comparison.
        assertEquals(Arrays.asList("YOUR_REWARD_VIDEO_AD_ID", "YOUR_FULL_SCREEN_VIDEO_AD_ID"),
                requests.subList(before, requests.size()));
        assertEquals("YOUR_CSJ_APP_ID", TTAdSdk.getConfig().getAppId());
        assertEquals("YOUR_UMENG_APP_KEY", UMConfigure.sAppkey);
        assertEquals("_default_", UMConfigure.sChannel);
        // Tracking's start is only visible as a log line under the tag Tracking, carrying the key
        // and the channel.
        assertTrue(ShadowLog.getLogsForTag("Tracking").stream()
                .anyMatch(log -> log.msg.equals("init YOUR_REYUN_APP_KEY _default_")));
    }
}
