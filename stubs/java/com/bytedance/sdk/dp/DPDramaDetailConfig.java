// Stand-in for the drama content SDK (com.bytedance.sdk.dp), which can't be had here: see README.
package com.bytedance.sdk.dp;

/**
 * How the player shows a drama, and who hears what it does.
 */
public class DPDramaDetailConfig {
    public boolean mIsHideMore;
    public boolean mIsHideLeftTopTips;
    IDPDramaListener listener = new IDPDramaListener() {
    };
    IDPAdListener adListener;

    public static DPDramaDetailConfig obtain(String mode) {
        return new DPDramaDetailConfig();
    }

    /**
     * The offset is ignored here, unlike the SDK, which raises the player by it.
     */
    public DPDramaDetailConfig bottomOffset(int offset) {
        return this;
    }

    public DPDramaDetailConfig listener(IDPDramaListener listener) {
        this.listener = listener;
        return this;
    }

    public DPDramaDetailConfig adListener(IDPAdListener adListener) {
        this.adListener = adListener;
        return this;
    }
}
