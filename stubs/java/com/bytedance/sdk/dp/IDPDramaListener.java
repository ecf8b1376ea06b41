// Stand-in for the drama content SDK (com.bytedance.sdk.dp), which can't be had here: see README.
package com.bytedance.sdk.dp;

import java.util.List;
import java.util.Map;

/**
 * What the player tells the app. Before each episode it asks isNeedBlock; a blocked episode plays
 * only once the Callback given to showAdIfNeeded reports the reward.
 */
public abstract class IDPDramaListener {

    public interface Callback {
        void onDramaRewardArrived();
    }

    public boolean isNeedBlock(DPDrama drama, int index, Map<String, Object> extra) {
        return false;
    }

    public void showAdIfNeeded(DPDrama drama, Callback callback, Map<String, Object> extra) {
    }

    public void onDPSeekTo(int index, long time) {
    }

    public void onDramaSwitch(Map<String, Object> extra) {
    }

    public void onDPClose() {
    }

    public void onDPPageChange(int index, Map<String, Object> extra) {
    }

    public void onDPVideoPlay(Map<String, Object> extra) {
    }

    public void onDPVideoPause(Map<String, Object> extra) {
    }

    public void onDPVideoContinue(Map<String, Object> extra) {
    }

    public void onDPVideoCompletion(Map<String, Object> extra) {
    }

    public void onDPVideoOver(Map<String, Object> extra) {
    }

    public void onDPRequestStart(Map<String, Object> extra) {
    }

    public void onDPRequestSuccess(List<Map<String, Object>> data) {
    }

    public void onDPRequestFail(int code, String msg, Map<String, Object> extra) {
    }
}
