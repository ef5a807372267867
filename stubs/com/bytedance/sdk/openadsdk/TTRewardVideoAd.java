/*
 * Stand-in for a CSJ reward video ad: showing it reports its show; a test plays the reward's
 * verification, skip, close and download progress through the listeners kept here.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public class TTRewardVideoAd {
    private RewardAdInteractionListener mListener;
    private TTAppDownloadListener mDownloadListener;

    TTRewardVideoAd() {
    }

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int code, String msg);

        void onSkippedVideo();
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        mListener = listener;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
        mDownloadListener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
        mListener.onAdShow();
    }

    public RewardAdInteractionListener getInteractionListener() {
        return mListener;
    }

    public TTAppDownloadListener getDownloadListener() {
        return mDownloadListener;
    }
}
