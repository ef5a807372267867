/*
 * Stand-in for a CSJ splash ad: a plain view that reports its show once it is on screen. A test
 * plays clicks, skips, time-overs and download progress through the listeners kept here.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

public class TTSplashAd {
    private final View mView;
    private final int mInteractionType;
    private AdInteractionListener mListener;
    private TTAppDownloadListener mDownloadListener;

    TTSplashAd(Context context, int interactionType) {
        mView = new View(context);
        mInteractionType = interactionType;
        // A view's posted task runs once it is attached, that is once the ad is shown.
        mView.post(() -> {
            if (mListener != null) {
                mListener.onAdShow(mView, mInteractionType);
            }
        });
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }

    public View getSplashView() {
        return mView;
    }

    public int getInteractionType() {
        return mInteractionType;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        mListener = listener;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
        mDownloadListener = listener;
    }

    public AdInteractionListener getInteractionListener() {
        return mListener;
    }

    public TTAppDownloadListener getDownloadListener() {
        return mDownloadListener;
    }
}
