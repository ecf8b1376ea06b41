// Stand-in for the ad SDK (com.bytedance.sdk.openadsdk), which is not rebuilt here: see README.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

/**
 * Shows no ads; init reports success at once.
 */
public class TTAdSdk {

    public interface InitCallback {
        void success();

        void fail(int code, String msg);
    }

    /**
     * Context and config go unused here, unlike the real SDK.
     */
    public static void init(Context context, TTAdConfig config, InitCallback callback) {
        callback.success();
    }
}
