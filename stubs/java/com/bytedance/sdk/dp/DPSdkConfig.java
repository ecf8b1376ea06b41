// Stand-in for the drama content SDK (com.bytedance.sdk.dp), which can't be had here: see README.
package com.bytedance.sdk.dp;

/**
 * The SDK's options; the stand-in keeps none of them.
 */
public class DPSdkConfig {

    public static class Builder {
        public Builder debug(boolean debug) {
            return this;
        }

        public Builder aliveSeconds(int seconds) {
            return this;
        }

        public DPSdkConfig build() {
            return new DPSdkConfig();
        }
    }
}
