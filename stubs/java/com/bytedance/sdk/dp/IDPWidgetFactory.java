// Stand-in for the drama content SDK (com.bytedance.sdk.dp), which can't be had here: see README.
package com.bytedance.sdk.dp;

import java.util.List;
import java.util.Map;

/**
 * Pages are 1-based. Every callback arrives on the main looper.
 */
public interface IDPWidgetFactory {

    interface DramaCallback {
        void onSuccess(List<? extends DPDrama> dramas, Map<String, Object> extra);

        void onError(int code, String msg);
    }

    void requestAllDrama(int page, int count, boolean orderByHot, DramaCallback callback);

    void requestDramaByCategory(String category, int page, int count, DramaCallback callback);

    void searchDrama(String query, boolean fuzzy, int page, int count, DramaCallback callback);

    void requestDrama(List<Long> ids, DramaCallback callback);

    /** The dramas the player has played, most recent first, each with its last episode as index. */
    void getDramaHistory(int page, int count, DramaCallback callback);

    IDPWidget createDramaDetail(DPWidgetDramaDetailParams params);
}
