/*
 * Stand-in for a CSJ full-screen video ad: showing it reports its show; a test plays the bar click,
 * skip and close of the SDK's video screen through the listener kept here.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public class TTFullScreenVideoAd {
    private FullScreenVideoAdInteractionListener mListener;

    TTFullScreenVideoAd() {
    }

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        mListener = listener;
    }

    public void showFullScreenVideoAd(Activity activity) {
        mListener.onAdShow();
    }

    public FullScreenVideoAdInteractionListener getInteractionListener() {
        return mListener;
    }
}
