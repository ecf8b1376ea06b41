// Stand-in for the ad SDK (com.bytedance.sdk.openadsdk), which is not rebuilt here: see README.
package com.bytedance.sdk.openadsdk;

/**
 * The ad SDK's options; the stand-in keeps none of them.
 */
public class TTAdConfig {

    public static class Builder {
        public Builder appId(String appId) {
            return this;
        }

        public Builder useTextureView(boolean use) {
            return this;
        }

        public Builder appName(String name) {
            return this;
        }

        public Builder titleBarTheme(int theme) {
            return this;
        }

        public Builder allowShowNotify(boolean allow) {
            return this;
        }

        public Builder debug(boolean debug) {
            return this;
        }

        public Builder directDownloadNetworkType(int... types) {
            return this;
        }

        public Builder supportMultiProcess(boolean support) {
            return this;
        }

        public Builder asyncInit(boolean async) {
            return this;
        }

        public TTAdConfig build() {
            return new TTAdConfig();
        }
    }
}
