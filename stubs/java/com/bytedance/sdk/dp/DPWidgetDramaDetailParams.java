// Stand-in for the drama content SDK (com.bytedance.sdk.dp), which can't be had here: see README.
package com.bytedance.sdk.dp;

/**
 * Which drama the player opens (id), at which episode (index), with which config.
 */
public class DPWidgetDramaDetailParams {
    public long id;
    public int index;
    DPDramaDetailConfig config = new DPDramaDetailConfig();

    public static DPWidgetDramaDetailParams obtain() {
        return new DPWidgetDramaDetailParams();
    }

    public DPWidgetDramaDetailParams detailConfig(DPDramaDetailConfig config) {
        this.config = config;
        return this;
    }
}
