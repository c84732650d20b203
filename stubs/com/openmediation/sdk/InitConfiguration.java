// Stand-in for the OpenMediation ad SDK's init settings (see OmAds).
package com.openmediation.sdk;

public class InitConfiguration {
    final String appKey;
    final OmAds.AD_TYPE[] preloadAdTypes;

    private InitConfiguration(Builder builder) {
        appKey = builder.appKey;
        preloadAdTypes = builder.preloadAdTypes;
    }

    public static class Builder {
        private String appKey;
        private OmAds.AD_TYPE[] preloadAdTypes = new OmAds.AD_TYPE[0];

        public Builder appKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        /**
         * The flag is ignored in this stub, while the real SDK uses it to switch its debug logging
         * on or off.
         */
        public Builder logEnable(boolean enable) {
            return this;
        }

        public Builder preloadAdTypes(OmAds.AD_TYPE... types) {
            preloadAdTypes = types;
            return this;
        }

        public InitConfiguration build() {
            return new InitConfiguration(this);
        }
    }
}
