// Stand-in for the drama content SDK (com.bytedance.sdk.dp), which can't be had here: see README.
package com.bytedance.sdk.dp;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.function.Predicate;

/**
 * Serves the catalogue (dramas.json) and the watch history, which is kept in the app's preferences.
 */
class DramaFactory implements IDPWidgetFactory {
    private static final Type LIST = new TypeToken<List<DPDrama>>() {
    }.getType();
    private final Gson gson = new Gson();
    private List<DPDrama> catalogue = new ArrayList<>();

    void load() throws IOException {
        try (InputStream in = DPSdk.class.getResourceAsStream("/dramas.json")) {
            if (in == null) {
                throw new IOException("dramas.json missing");
            }
            // The catalogue is read from the bundled dramas.json here, whereas the real drama SDK
            // gets its dramas from its own servers over the network.
            catalogue = gson.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), LIST);
        }
    }

    DPDrama find(long id) {
        for (DPDrama drama : catalogue) {
            if (drama.id == id) {
                return drama;
            }
        }
        return null;
    }

    @Override
    public void requestAllDrama(int page, int count, boolean orderByHot, DramaCallback callback) {
        answer(catalogue, page, count, callback);
    }

    @Override
    public void requestDramaByCategory(String category, int page, int count, DramaCallback callback) {
        answer(matching(drama -> drama.type.equals(category)), page, count, callback);
    }

    @Override
    public void searchDrama(String query, boolean fuzzy, int page, int count, DramaCallback callback) {
        answer(matching(drama -> drama.title.contains(query) || drama.desc.contains(query)), page, count, callback);
    }

    private List<DPDrama> matching(Predicate<DPDrama> test) {
        List<DPDrama> found = new ArrayList<>();
        for (DPDrama drama : catalogue) {
            if (test.test(drama)) {
                found.add(drama);
            }
        }
        return found;
    }

    @Override
    public void requestDrama(List<Long> ids, DramaCallback callback) {
        List<DPDrama> found = new ArrayList<>();
        for (Long id : ids) {
            DPDrama drama = find(id);
            if (drama != null) {
                found.add(drama);
            }
        }
        if (found.isEmpty()) {
            post(() -> callback.onError(404, "no drama with id " + ids));
        } else {
            answer(found, 1, found.size(), callback);
        }
    }

    @Override
    public void getDramaHistory(int page, int count, DramaCallback callback) {
        answer(history(), page, count, callback);
    }

    @Override
    public IDPWidget createDramaDetail(DPWidgetDramaDetailParams params) {
        DramaPlayerFragment player = new DramaPlayerFragment();
        player.drama = find(params.id);
        player.index = params.index;
        player.listener = params.config.listener;
        return player;
    }

    /** The player calls this for each episode it plays: that drama moves to the front. */
    void record(DPDrama drama, int index) {
        List<DPDrama> history = history();
        history.removeIf(d -> d.id == drama.id);
        history.add(0, drama.copy(index));
        preferences().edit().putString("history", gson.toJson(history)).apply();
    }

    private List<DPDrama> history() {
        return gson.fromJson(preferences().getString("history", "[]"), LIST);
    }

    private SharedPreferences preferences() {
        return DPSdk.context.getSharedPreferences("dp_drama", Context.MODE_PRIVATE);
    }

    private void answer(List<DPDrama> dramas, int page, int count, DramaCallback callback) {
        int from = Math.min(dramas.size(), Math.max(0, (page - 1) * count));
        int to = Math.min(dramas.size(), from + count);
        List<DPDrama> result = new ArrayList<>();
        for (DPDrama drama : dramas.subList(from, to)) {
            result.add(drama.copy(Math.max(1, drama.index)));
        }
        post(() -> callback.onSuccess(result, new HashMap<>()));
    }

    private void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
