/* Stand-in for the CSJ ad SDK's constants; the values are this stand-in's own. */
package com.bytedance.sdk.openadsdk;

public interface TTAdConstant {
    int NETWORK_STATE_WIFI = 1;
    int NETWORK_STATE_4G = 2;
    int NETWORK_STATE_3G = 3;

    int INTERACTION_TYPE_BROWSER = 1;
    int INTERACTION_TYPE_DOWNLOAD = 2;

    int VERTICAL = 1;
}
