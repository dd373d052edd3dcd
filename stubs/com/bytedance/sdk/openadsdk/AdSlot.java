// Stand-in for the csj ad SDK, an ad service that no registry serves: the members this app calls.
package com.bytedance.sdk.openadsdk;

public class AdSlot {

    final String codeId;
    final int adCount;
    final float width;
    final float height;

    AdSlot(Builder builder) {
        codeId = builder.codeId;
        adCount = builder.adCount;
        width = builder.width;
        height = builder.height;
    }

    public static class Builder {
        private String codeId = "";
        private int adCount = 1;
        private float width;
        private float height;

        public Builder setCodeId(String codeId) {
            this.codeId = codeId;
            return this;
        }

        public Builder setAdCount(int adCount) {
            this.adCount = adCount;
            return this;
        }

        /**
         * Stores into the express size, unlike the SDK, which keeps the image accepted size apart
         * from it.
         */
        public Builder setImageAcceptedSize(int width, int height) {
            return setExpressViewAcceptedSize(width, height);
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder setSupportDeepLink(boolean support) {
            return this;
        }

        public Builder setUserID(String userId) {
            return this;
        }

        public Builder setMediaExtra(String mediaExtra) {
            return this;
        }

        public Builder setOrientation(int orientation) {
            return this;
        }

        public AdSlot build() {
            return new AdSlot(this);
        }
    }
}
