/*
 * Stand-in for ReYun's tracking SDK (not served here): it keeps its settings and records each ad
 * show and click report, logging it under the tag "Tracking"; nothing is sent anywhere.
 */
package com.reyun.tracking.sdk;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class Tracking {
    private static final String TAG = "Tracking";
    private static boolean sDebugMode;
    private static String sAppKey;
    private static String sChannelId;
    private static final List<String> sReports = new ArrayList<>();

    public static void setDebugMode(boolean debugMode) {
        sDebugMode = debugMode;
    }

    public static void initWithKeyAndChannelId(Context context, String appKey, String channelId) {
        sAppKey = appKey;
        sChannelId = channelId;
        Log.i(TAG, "init " + appKey + " " + channelId + (sDebugMode ? " debug" : ""));
    }

    public static void setAdShow(String adPlatform, String adId, String count) {
        report("adShow " + adPlatform + " " + adId + " " + count);
    }

    public static void setAdClick(String adPlatform, String adId) {
        report("adClick " + adPlatform + " " + adId);
    }

    private static void report(String report) {
        sReports.add(report);
        Log.i(TAG, report + " (" + sAppKey + "/" + sChannelId + ")");
    }

    /** The reports recorded so far, oldest first. */
    public static List<String> getReports() {
        return sReports;
    }
}
