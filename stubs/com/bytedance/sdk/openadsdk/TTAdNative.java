/*
 * Stand-in for the CSJ ad SDK's ad loader. Each load answers its listener on the main thread, as
 * the SDK does, with a plain ad for the slot's code id. A test can make the next load fail, the next
 * splash time out, and the next ad a download-type ad, and can reach the last ad made to play what
 * the SDK's own screens and their user would do.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TTAdNative {
    private static final List<String> sRequests = new ArrayList<>();
    private static String sErrorMessage;
    private static int sErrorCode;
    private static boolean sTimeOut;
    private static boolean sDownload;
    private static final Map<Class<?>, Object> sLastAds = new HashMap<>();

    private final Context mContext;

    TTAdNative(Context context) {
        mContext = context;
    }

    public interface ErrorListener {
        void onError(int code, String message);
    }

    public interface SplashAdListener extends ErrorListener {
        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    public interface NativeExpressAdListener extends ErrorListener {
        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface FullScreenVideoAdListener extends ErrorListener {
        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();
    }

    public interface RewardVideoAdListener extends ErrorListener {
        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();
    }

    public void loadSplashAd(AdSlot slot, SplashAdListener listener, int timeout) {
        boolean timeOut = sTimeOut;
        sTimeOut = false;
        answer(slot, listener, () -> {
            if (timeOut) {
                listener.onTimeout();
            } else {
                listener.onSplashAdLoad(made(new TTSplashAd(mContext, interactionType())));
            }
        });
    }

    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        answer(slot, listener, () -> listener.onNativeExpressAdLoad(Collections.singletonList(
                made(new TTNativeExpressAd(mContext, slot, interactionType())))));
    }

    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        answer(slot, listener, () -> {
            listener.onFullScreenVideoAdLoad(made(new TTFullScreenVideoAd()));
            listener.onFullScreenVideoCached();
        });
    }

    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        answer(slot, listener, () -> {
            listener.onRewardVideoAdLoad(made(new TTRewardVideoAd()));
            listener.onRewardVideoCached();
        });
    }

    private static void answer(AdSlot slot, ErrorListener listener, Runnable load) {
        sRequests.add(slot.getCodeId());
        String message = sErrorMessage;
        int code = sErrorCode;
        sErrorMessage = null;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (message != null) {
                listener.onError(code, message);
            } else {
                load.run();
            }
        });
    }

    private static int interactionType() {
        int type = sDownload ? TTAdConstant.INTERACTION_TYPE_DOWNLOAD : TTAdConstant.INTERACTION_TYPE_BROWSER;
        sDownload = false;
        return type;
    }

    private static <T> T made(T ad) {
        sLastAds.put(ad.getClass(), ad);
        return ad;
    }

    /** The code ids of every load asked for, oldest first. */
    public static List<String> getRequests() {
        return sRequests;
    }

    /** The last ad of the given type that a load made. */
    public static <T> T getLastAd(Class<T> type) {
        return type.cast(sLastAds.get(type));
    }

    public static void failNextLoad(int code, String message) {
        sErrorCode = code;
        sErrorMessage = message;
    }

    public static void timeOutNextSplash() {
        sTimeOut = true;
    }

    public static void makeNextAdDownload() {
        sDownload = true;
    }
}
