/*
 * Stand-in for a CSJ express (banner) ad: render() answers with a plain view of the slot's size,
 * which reports its show once it is on screen. A test plays clicks and dislike choices through the
 * listeners kept here.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class TTNativeExpressAd {
    private final View mView;
    private final AdSlot mSlot;
    private final int mInteractionType;
    private ExpressAdInteractionListener mListener;
    private TTAdDislike.DislikeInteractionCallback mDislikeCallback;
    private boolean mDestroyed;

    TTNativeExpressAd(Context context, AdSlot slot, int interactionType) {
        mView = new View(context);
        mSlot = slot;
        mInteractionType = interactionType;
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    /** The real SDK rotates its banners at this interval; one plain ad is all there is here. */
    public void setSlideIntervalTime(int intervalTime) {
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        mListener = listener;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        mDislikeCallback = callback;
    }

    public void render() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (mDestroyed) {
                return;
            }
            mListener.onRenderSuccess(mView, mSlot.getExpressViewWidth(), mSlot.getExpressViewHeight());
            mView.post(() -> mListener.onAdShow(mView, mInteractionType));
        });
    }

    /** Releases the ad: a render still pending no longer reaches the listener. */
    public void destroy() {
        mDestroyed = true;
    }

    public ExpressAdInteractionListener getInteractionListener() {
        return mListener;
    }

    public TTAdDislike.DislikeInteractionCallback getDislikeCallback() {
        return mDislikeCallback;
    }
}
