/*
 * Stand-in for the CSJ ad SDK (an ad service, not served here): this package holds only the members
 * the game calls. Loads answer on the main thread with plain ads; see TTAdNative.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {
    private static TTAdConfig sConfig;
    private static TTAdManager sAdManager;

    public static void init(Context context, TTAdConfig config) {
        sConfig = config;
        sAdManager = new TTAdManager();
    }

    public static TTAdManager getAdManager() {
        return sAdManager;
    }

    public static TTAdConfig getConfig() {
        return sConfig;
    }
}
