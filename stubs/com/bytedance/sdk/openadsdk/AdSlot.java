/*
 * Stand-in for the CSJ ad SDK's ad request. It keeps the slot's code id and the express view
 * size; deep links, image size, orientation and ad count are taken and dropped, as one plain ad
 * answers every request here.
 */
package com.bytedance.sdk.openadsdk;

public class AdSlot {
    private final String mCodeId;
    private final float mExpressViewWidth;
    private final float mExpressViewHeight;

    private AdSlot(Builder builder) {
        mCodeId = builder.mCodeId;
        mExpressViewWidth = builder.mExpressViewWidth;
        mExpressViewHeight = builder.mExpressViewHeight;
    }

    public String getCodeId() {
        return mCodeId;
    }

    public float getExpressViewWidth() {
        return mExpressViewWidth;
    }

    public float getExpressViewHeight() {
        return mExpressViewHeight;
    }

    public static class Builder {
        private String mCodeId;
        private float mExpressViewWidth;
        private float mExpressViewHeight;

        public Builder setCodeId(String codeId) {
            mCodeId = codeId;
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            mExpressViewWidth = width;
            mExpressViewHeight = height;
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            return this;
        }

        public Builder setSupportDeepLink(boolean support) {
            return this;
        }

        public Builder setOrientation(int orientation) {
            return this;
        }

        public Builder setAdCount(int count) {
            return this;
        }

        public AdSlot build() {
            return new AdSlot(this);
        }
    }
}
