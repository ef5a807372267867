package org.cocos2dx.javascript.sdk;

/**
 * Result codes sent to the script with BannerAdResult, FullScreenVideoResult and
 * RewardVideoResult.onResult(code[,errcode]).
 */
public class AdResultCode {
    public static final int ERROR = -1;
    public static final int CLICK = 1;
    public static final int CLOSE = 2;
    public static final int SKIP = 3;
    public static final int REWARD = 4;
}
