/*
 * Stand-in for the CSJ ad SDK's configuration. It keeps the app's id; the name, debug, player,
 * notification, download and process settings are taken and dropped, as no such parts run here.
 */
package com.bytedance.sdk.openadsdk;

public class TTAdConfig {
    private final String mAppId;

    private TTAdConfig(Builder builder) {
        mAppId = builder.mAppId;
    }

    public String getAppId() {
        return mAppId;
    }

    public static class Builder {
        private String mAppId;

        public Builder appId(String appId) {
            mAppId = appId;
            return this;
        }

        public Builder appName(String appName) {
            return this;
        }

        public Builder debug(boolean debug) {
            return this;
        }

        public Builder useTextureView(boolean useTextureView) {
            return this;
        }

        public Builder titleBarTheme(int theme) {
            return this;
        }

        public Builder allowShowNotify(boolean allow) {
            return this;
        }

        public Builder directDownloadNetworkType(int... networkTypes) {
            return this;
        }

        public Builder supportMultiProcess(boolean support) {
            return this;
        }

        public TTAdConfig build() {
            return new TTAdConfig(this);
        }
    }
}
