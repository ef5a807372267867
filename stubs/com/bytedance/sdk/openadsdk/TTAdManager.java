/* Stand-in for the CSJ ad SDK's manager: it hands out the ad loader. */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {

    /** The real SDK asks for the phone state and location permissions here; none is asked here. */
    public void requestPermissionIfNecessary(Context context) {
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }
}
