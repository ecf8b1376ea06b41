/*
 * Hosts a DP SDK short-drama player in fl_content, shows the drama's labels and a five-column grid
 * of its unlocked episodes, and keeps the user's balance on screen. initView reads the drama and
 * the server's ShortPlayBean from the launch intent, and initData then fetches the balance, builds
 * the player with its listener and fills the grid. On each isNeedBlock call the episode is checked
 * against the grid entries: for an episode with a flagged entry, false goes back to the SDK and a
 * delayed watch report is queued on the handler. showAdIfNeeded opens UnlockDialog, whose unlock
 * asks the server, rebuilds the grid and tells the SDK. A report that pays a reward pops
 * RewardDialog and updates the balance text, and leaving the screen drops any queued report.
 */
package com.zalneren.app.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.bytedance.sdk.dp.DPDrama;
import com.bytedance.sdk.dp.DPDramaDetailConfig;
import com.bytedance.sdk.dp.DPSdk;
import com.bytedance.sdk.dp.DPWidgetDramaDetailParams;
import com.bytedance.sdk.dp.IDPAdListener;
import com.bytedance.sdk.dp.IDPDramaListener;
import com.bytedance.sdk.dp.IDPWidget;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalneren.app.adapter.EpisodeAdapter;
import com.zalneren.app.bean.DramaBean;
import com.zalneren.app.bean.LoginBean;
import com.zalneren.app.bean.LookPlayBean;
import com.zalneren.app.bean.ShortPlayBean;
import com.zalneren.app.net.ApiFun;
import com.zalneren.app.net.ApiResponseHandler;
import com.wonderful.app.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.dialog.RewardDialog;
import app.dialog.UnlockDialog;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import image.ImageLoader;

import com.orhanobut.logger.Logger;

public class DetailsActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.fl_content)
    public FrameLayout fl_content;
    @BindView(R.id.iv_close)
    public ImageView iv_close;
    @BindView(R.id.iv_cover)
    public ImageView iv_cover;
    @BindView(R.id.iv_hide)
    public ImageView iv_hide;
    @BindView(R.id.iv_search)
    public ImageView iv_search;
    @BindView(R.id.ll_tx)
    public LinearLayout ll_tx;
    @BindView(R.id.ll_bottom)
    public LinearLayout ll_bottom;
    @BindView(R.id.ll_more)
    public LinearLayout ll_more;
    @BindView(R.id.tv_name)
    public TextView tv_name;
    @BindView(R.id.money)
    public TextView money;
    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.tv_index)
    public TextView tv_index;
    @BindView(R.id.tv_count)
    public TextView tv_count;
    @BindView(R.id.tv_bottom_count)
    public TextView tv_bottom_count;
    @BindView(R.id.tv_bottom_name)
    public TextView tv_bottom_name;
    @BindView(R.id.recycler)
    public RecyclerView recycler;
    /**
     * Parsed from the "DPDrama" JSON extra; updateIndex overwrites its index as the SDK moves
     * between episodes, so it follows the episode on screen and is what reports, unlocks and the
     * saved "Drama" preference use.
     */
    public DPDrama drama;
    /**
     * Serializable extra from the launching screen; its unlock list feeds buildEpisodeList and is
     * replaced after each successful unlock.
     */
    public ShortPlayBean shortPlay;
    /**
     * Built from shortPlay's unlock list; isEpisodeUnlocked scans it, and grid positions index
     * straight into it.
     */
    public List<DramaBean> dramaEpisodes = new ArrayList<>();
    public EpisodeAdapter episodeAdapter;
    public DramaBean currentEpisode;
    /**
     * Stays null when the SDK factory returns no widget; onDestroy destroys it when set.
     */
    public IDPWidget dramaWidget;
    /**
     * Milliseconds (40000 = 40 s) a queued watch report waits; both places that queue message 1001
     * use it.
     */
    public int delayMillis = 40000;
    /**
     * Holds the most recent reward dialog, so onDPVideoOver can close it.
     */
    public RewardDialog addMoneyDialog;

    // Message 1001 reports the current episode as watched
    public Handler handler = new Handler(Looper.myLooper()) {
        // Runs on the looper of the thread that constructed the activity.
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);

            if (msg.what == 1001) {
                // Reads drama.index when the message fires, not when it was queued, so it reports
                // whichever episode updateIndex recorded last.
                reportLookPlay(drama.index, drama.id);
            }
        }
    };

    @Override
    public void initData() {
        // All three read drama and shortPlay, which initView sets, so initView must have run
        // first; initDramaWidget needs a non-null drama.
        refreshUserMoney();
        initDramaWidget();
        buildEpisodeList();
    }

    @Override
    public void initView() {
        iv_close.setOnClickListener(this);
        ll_tx.setOnClickListener(this);
        iv_search.setOnClickListener(this);
        iv_hide.setOnClickListener(this);
        ll_bottom.setOnClickListener(this);
        ll_more.setOnClickListener(this);
        iv_search.setImageResource(R.mipmap.w_search);
        // Both extras come from the launching screen under these exact keys, as
        // HistoryActivity.openDrama sets them.
        shortPlay = (ShortPlayBean) getIntent().getSerializableExtra("ShortPlayBean");
        drama = GsonUtils.fromJson(getIntent().getStringExtra("DPDrama"), DPDrama.class);
        // Without a drama the cover and labels stay as the layout left them.
        if (drama == null) {
            return;
        }
        ImageLoader.load(this, drama.coverImage, iv_cover, 200.0F);
        tv_name.setText(drama.title);
        tv_bottom_name.setText(drama.title);
        tv_title.setText(drama.title);
        // Status 0 gives "finished, N episodes in total" and any other status gives "updated to
        // episode N", with N from drama.total; for example status 0 and total 80 shows "
        // 已完结·共80集".
        if (drama.status == 0) {
            tv_count.setText(" 已完结·共" + drama.total + "集");
            tv_bottom_count.setText(" 已完结·共" + drama.total + "集");
        } else {
            tv_count.setText(" 更新至" + drama.total + "集");
            tv_bottom_count.setText(" 更新至" + drama.total + "集");
        }
    }

    /**
     * Reports the given episode of the given drama as watched; the reply carries the reward for
     * this report and the new total balance.
     */
    public void reportLookPlay(int index, long id) {
        Map<String, Object> params = new HashMap<>();
        params.put("episodes", index);
        params.put("playId", id);
        ApiFun.getInstance().addUserLookPlayLog(params, new ApiResponseHandler<LookPlayBean>() {
            @Override
            public void onSuccess(LookPlayBean data) {
                Logger.i("addUserLookPlayLog--" + GsonUtils.toJson(data));
                // compareTo treats 0 and 0.00 alike, so any zero reward shows no dialog and leaves
                // the balance text unchanged.
                if (data.getAddMoney().compareTo(BigDecimal.ZERO) == 0) {
                    return;
                }
                addMoneyDialog = new RewardDialog(DetailsActivity.this, data.getAddMoney());
                addMoneyDialog.show();
                // stripTrailingZeros then toPlainString prints 12.50 as "12.5" and 10.00 as "10",
                // without exponent form.
                money.setText(data.getAllMoney().stripTrailingZeros().toPlainString() + "元 ");
            }

            // A failed report shows no message and is not queued again here.
            @Override
            public void onError(int errorCode, String errorMessage) {

            }

            @Override
            public void onFailure(String error) {

            }
        });
    }

    public void initDramaWidget() {
        // Player options: a bottom offset of 55, and the SDK's more menu and top-left tips hidden.
        DPDramaDetailConfig detailConfig = DPDramaDetailConfig.obtain("specific");
        detailConfig.bottomOffset(55);
        detailConfig.mIsHideMore = true;
        detailConfig.mIsHideLeftTopTips = true;
        detailConfig.listener(new IDPDramaListener() {
            @Override
            public boolean isNeedBlock(DPDrama dpDrama, int index, @Nullable Map<String, Object> extraParams) {
                // runOnUiThread puts the drama.index write and the label change on the main thread
                // whatever thread this callback arrives on, so the update may land after this
                // method returns.
                runOnUiThread(() -> updateIndex(index));
                Logger.i("vd---isNeedBlock--");
                // With no drama the episode is not blocked, and any queued report is left as it
                // is.
                if (dpDrama == null) {
                    return false;
                }
                // A false result queues a report 40 s later, in place of any queued one; a true
                // result cancels any queued report. The same value is returned to the SDK.
                boolean episodeUnlocked = isEpisodeUnlocked(index);
                handler.removeMessages(1001);
                if (!episodeUnlocked) {
                    handler.sendEmptyMessageDelayed(1001, delayMillis);
                }
                Logger.i("CountDownStart------" + episodeUnlocked);
                return episodeUnlocked;
            }

            @Override
            public void showAdIfNeeded(DPDrama dpDrama, Callback callback, @Nullable Map<String, Object> extraParams) {
                super.showAdIfNeeded(dpDrama, callback, extraParams);
                Logger.i("vd---showAdIfNeeded--");
                if (dpDrama == null) {
                    return;
                }

                // The dialog gets the current episode label from tv_index.
                UnlockDialog unlockDialog = new UnlockDialog(DetailsActivity.this, dpDrama, tv_index.getText().toString());
                unlockDialog.show();
                unlockDialog.setListener(new UnlockDialog.UnlockListener() {
                    @Override
                    public void close() {
                        unlockDialog.dismiss();
                    }

                    @Override
                    public void unlock() {
                        unlockDialog.dismiss();
                        // Unlocks drama.index, the episode updateIndex recorded last, not a value
                        // from dpDrama; the callback goes along so the SDK hears only after the
                        // server agrees.
                        unlockEpisode(drama.index, drama.id, callback);
                    }
                });
            }

            @Override
            public void onDPSeekTo(int duration, long position) {
                super.onDPSeekTo(duration, position);

                Logger.i("vd---onDPSeekTo--" + duration + "--" + position);
            }

            @Override
            public void onDramaSwitch(@Nullable Map<String, Object> extraParams) {
                super.onDramaSwitch(extraParams);

                Logger.i("vd---onDramaSwitch--");
            }

            @Override
            public void onDPClose() {
                super.onDPClose();
                Logger.i("vd---onDPClose--");
            }

            @Override
            public void onDPPageChange(int duration, Map<String, Object> extraParams) {
                super.onDPPageChange(duration, extraParams);
                Logger.i("vd---onDPPageChange--");
            }

            @Override
            public void onDPVideoOver(Map<String, Object> extraParams) {
                super.onDPVideoOver(extraParams);
                Logger.i("vd---onDPVideoOver--");
                // Closes a reward dialog that is still up when the video ends.
                if (addMoneyDialog != null) {
                    addMoneyDialog.dismiss();
                }
            }

            @Override
            public void onDPVideoPlay(Map<String, Object> extraParams) {
                super.onDPVideoPlay(extraParams);
                Logger.i("vd---onDPVideoPlay");
                Message message = Message.obtain();
                message.what = 100;
                handler.sendMessage(message);
            }

            @Override
            public void onDPVideoPause(Map<String, Object> extraParams) {
                super.onDPVideoPause(extraParams);
                Logger.i("vd---onDPVideoPause");
            }

            @Override
            public void onDPVideoContinue(Map<String, Object> extraParams) {
                super.onDPVideoContinue(extraParams);
                Logger.i("vd---onDPVideoContinue");
            }

            @Override
            public void onDPVideoCompletion(Map<String, Object> extraParams) {
                super.onDPVideoCompletion(extraParams);
                Logger.i("vd---onDPVideoCompletion--");
            }

            @Override
            public void onDPRequestStart(@Nullable Map<String, Object> extraParams) {
                super.onDPRequestStart(extraParams);
                Logger.i("vd---onDPRequestStart--");
            }

            @Override
            public void onDPRequestSuccess(List<Map<String, Object>> data) {
                super.onDPRequestSuccess(data);
                Logger.i("vd---onDPRequestSuccess--");
            }

            @Override
            public void onDPRequestFail(int code, String msg, @Nullable Map<String, Object> extraParams) {
                super.onDPRequestFail(code, msg, extraParams);
                Logger.i("vd---onDPRequestFail--");
            }

            // Stores the episode the SDK is on and shows it as "第N集"; index 3 gives "第3集".
            private void updateIndex(int index) {
                drama.index = index;
                tv_index.setText("第" + index + "集");
            }
        });
        detailConfig.adListener(new IDPAdListener() {
            @Override
            public void onDPAdRequest(Map<String, Object> map) {
                super.onDPAdRequest(map);
            }

            @Override
            public void onDPAdRequestSuccess(Map<String, Object> map) {
                super.onDPAdRequestSuccess(map);
            }

            @Override
            public void onDPAdRequestFail(int code, String msg, Map<String, Object> map) {
                super.onDPAdRequestFail(code, msg, map);
            }

            @Override
            public void onDPAdFillFail(Map<String, Object> map) {
                super.onDPAdFillFail(map);
            }

            @Override
            public void onDPAdShow(Map<String, Object> map) {
                super.onDPAdShow(map);
            }

            @Override
            public void onDPAdClicked(Map<String, Object> map) {
                super.onDPAdClicked(map);
            }

            @Override
            public void onDPAdPlayStart(Map<String, Object> map) {
                super.onDPAdPlayStart(map);
            }

            @Override
            public void onDPAdPlayPause(Map<String, Object> map) {
                super.onDPAdPlayPause(map);
            }

            @Override
            public void onDPAdPlayContinue(Map<String, Object> map) {
                super.onDPAdPlayContinue(map);
            }

            @Override
            public void onDPAdPlayComplete(Map<String, Object> map) {
                super.onDPAdPlayComplete(map);
            }
        });

        // The player opens at drama.id and drama.index as initView left them.
        DPWidgetDramaDetailParams params = DPWidgetDramaDetailParams.obtain();
        params.detailConfig(detailConfig);
        params.id = drama.id;
        params.index = drama.index;
        dramaWidget = DPSdk.factory().createDramaDetail(params);
        // When the factory returns no widget, fl_content stays empty.
        if (dramaWidget != null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, dramaWidget.getFragment()).commit();
        }
    }

    /**
     * Asks the server to unlock one episode, with a progress dialog up until the reply.
     */
    public void unlockEpisode(int index, long id, IDPDramaListener.Callback callback) {
        showProgressDialog();
        Map<String, Object> params = new HashMap<>();
        params.put("episodes", index);
        params.put("playId", id);
        ApiFun.getInstance().shortPlayUnlock(params, new ApiResponseHandler<List<Integer>>() {
            @Override
            public void onSuccess(List<Integer> data) {
                // The reply is taken as the whole new unlock list, replacing the old one, and the
                // grid is rebuilt before the SDK is told.
                shortPlay.setUnlockEpisodes(data);
                buildEpisodeList();
                hideProgressDialog();

                Logger.i("shortPlayUnlock--" + GsonUtils.toJson(data));
                // The SDK hears of the reward only here; on error or failure the callback is not
                // called and only a toast appears.
                callback.onDramaRewardArrived();

                if (handler != null) {
                    // A watch report is queued for the newly unlocked episode, in place of any
                    // queued one, just as isNeedBlock does.
                    handler.removeMessages(1001);
                    handler.sendEmptyMessageDelayed(1001, delayMillis);
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                hideProgressDialog();
                showToast(errorCode + "--" + errorMessage);
            }

            @Override
            public void onFailure(String error) {
                hideProgressDialog();
                showToast(error);
            }
        });
    }

    public void buildEpisodeList() {
        // Without a ShortPlayBean, the previous list, adapter and grid are kept.
        if (shortPlay == null) {
            return;
        }
        // A fresh list and adapter on each call, so no entries from the previous unlock list are
        // carried over.
        dramaEpisodes = new ArrayList<>();
        List<Integer> unlockEpisodes = shortPlay.getUnlockEpisodes();
        // One entry per unlocked episode, numbered as the server lists it, and marked with the
        // lock flag. For example, a list of 1, 2, 3 and 5 gives entries 1, 2, 3 and 5.
        for (int i = 0; i < unlockEpisodes.size(); i++) {
            DramaBean dramaBean = new DramaBean();
            dramaBean.setLock(true);
            dramaBean.setCoverImage(drama.coverImage);
            dramaBean.setCurrent(unlockEpisodes.get(i));
            dramaBean.setId(drama.id);
            dramaBean.setTitle(drama.title);
            dramaBean.setTotal(drama.total);
            dramaEpisodes.add(dramaBean);
        }
        episodeAdapter = new EpisodeAdapter(dramaEpisodes);
        // Five columns, filled row by row.
        recycler.setLayoutManager(new GridLayoutManager(this, 5, RecyclerView.VERTICAL, false));
        recycler.setAdapter(episodeAdapter);
        episodeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                currentEpisode = dramaEpisodes.get(position);
                // Jumps the player to the tapped entry's episode number.
                dramaWidget.setCurrentDramaIndex(currentEpisode.getCurrent());

            }
        });
    }

    /**
     * Finds entries whose episode number equals index, and the last match decides. Each entry from
     * buildEpisodeList carries the lock flag, so a listed index gives false and an unlisted one
     * gives true: with entries 1, 2, 3 and 5, index 2 gives false and index 4 gives true. An empty
     * list gives true for any index.
     */
    public boolean isEpisodeUnlocked(int index) {
        boolean lock = false;
        for (int i = 0; i < dramaEpisodes.size(); i++) {
            if (dramaEpisodes.get(i).getCurrent() == index) {
                lock = dramaEpisodes.get(i).isLock();
            }
        }
        return !lock;
    }

    /**
     * Shows the profile's balance in the same "N元 " format that reportLookPlay uses; failures only
     * show a toast.
     */
    public void refreshUserMoney() {
        ApiFun.getInstance().getUserInfo(new ApiResponseHandler<LoginBean>() {
            @Override
            public void onSuccess(LoginBean data) {
                money.setText(data.getMoney().stripTrailingZeros().toPlainString() + "元 ");
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                showToast(errorCode + "--" + errorMessage);
            }

            @Override
            public void onFailure(String error) {
                showToast(error);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_details;
    }

    @Override
    public void onClick(View v) {
        // Clicks from ll_bottom, also registered in initView, match no case and do nothing.
        switch (v.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.iv_hide:
                // iv_hide and ll_more hide and show the bottom panel.
                ll_bottom.setVisibility(View.GONE);
                break;
            case R.id.ll_more:
                ll_bottom.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_search:
                ActivityUtils.startActivity(SearchActivity.class);
                break;
            case R.id.ll_tx:
                ActivityUtils.startActivity(WalletActivity.class);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees the player and drops any queued report before the drama is saved.
        if (dramaWidget != null) {
            dramaWidget.destroy();
        }
        if (handler != null) {
            handler.removeMessages(1001);
        }
        // Saves the drama as JSON under "Drama", including the last index that updateIndex stored.
        SPUtils.getInstance().put("Drama", GsonUtils.toJson(drama));

    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen cancels a pending report, so less than 40 s of viewing reports
        // nothing; within this class, only the next isNeedBlock call or a successful unlock queues
        // a report again.
        if (handler != null) {
            handler.removeMessages(1001);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Repeats the cancel from onPause; removeMessages with nothing queued has no effect.
        if (handler != null) {
            handler.removeMessages(1001);
        }
    }
}
