// Stand-in for the drama content SDK (com.bytedance.sdk.dp), which can't be had here: see README.
package com.bytedance.sdk.dp;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.HashMap;

/**
 * A plain player: it shows the drama's title and episode, and plays no video. Before each episode
 * it asks the listener isNeedBlock; a blocked episode waits for the reward callback given to
 * showAdIfNeeded. An episode "plays" for EPISODE_MILLIS, then the next one is shown.
 */
public class DramaPlayerFragment extends Fragment implements IDPWidget {
    public static final long EPISODE_MILLIS = 60_000;
    DPDrama drama;
    int index;
    IDPDramaListener listener;
    private TextView screen;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable completion = this::complete;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        screen = new TextView(inflater.getContext());
        screen.setTextColor(Color.WHITE);
        screen.setBackgroundColor(Color.BLACK);
        screen.setGravity(Gravity.CENTER);
        return screen;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        show(Math.max(1, index));
    }

    private void show(int episode) {
        if (drama == null || episode < 1 || episode > drama.total) {
            return;
        }
        handler.removeCallbacks(completion);
        index = episode;
        DPDrama shown = drama.copy(episode);
        if (listener.isNeedBlock(shown, episode, new HashMap<>())) {
            screen.setText(drama.title + " 第" + episode + "集 待解锁");
            listener.showAdIfNeeded(shown, () -> play(episode), new HashMap<>());
        } else {
            play(episode);
        }
    }

    private void play(int episode) {
        if (episode != index || screen == null) {
            return;
        }
        screen.setText(drama.title + " 第" + episode + "集 播放中");
        ((DramaFactory) DPSdk.factory()).record(drama, episode);
        listener.onDPVideoPlay(new HashMap<>());
        handler.postDelayed(completion, EPISODE_MILLIS);
    }

    private void complete() {
        listener.onDPVideoCompletion(new HashMap<>());
        listener.onDPVideoOver(new HashMap<>());
        show(index + 1);
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    public void setCurrentDramaIndex(int episode) {
        show(episode);
    }

    @Override
    public void refresh() {
        if (screen != null) {
            show(index);
        }
    }

    @Override
    public void destroy() {
        handler.removeCallbacks(completion);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        handler.removeCallbacks(completion);
        screen = null;
    }
}
