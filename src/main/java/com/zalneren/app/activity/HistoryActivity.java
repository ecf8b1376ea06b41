/*
 * Lists the user's drama watch history from the DP SDK and opens a chosen drama in
 * DetailsActivity. initData calls loadHistory, which, once the SDK has started, fetches the
 * history and hands it to showHistory for a vertical list. A tap registers the drama with the
 * server through openDrama, and only a successful reply launches DetailsActivity with the drama as
 * JSON and the server's ShortPlayBean.
 */
package com.zalneren.app.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.GsonUtils;
import com.bytedance.sdk.dp.DPDrama;
import com.bytedance.sdk.dp.DPSdk;
import com.bytedance.sdk.dp.IDPWidgetFactory;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalneren.app.adapter.HistoryAdapter;
import com.zalneren.app.bean.ShortPlayBean;
import com.zalneren.app.net.ApiFun;
import com.zalneren.app.net.ApiResponseHandler;
import com.wonderful.app.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.chad.library.adapter.base.listener.OnItemClickListener;

public class HistoryActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.ll_left_back)
    public LinearLayout ll_left_back;
    @BindView(R.id.toolbar_name)
    public TextView toolbar_name;
    @BindView(R.id.recycler)
    public RecyclerView recycler;
    public HistoryAdapter historyAdapter;
    /**
     * The history list from the latest successful load.
     */
    public List<DPDrama> watchHistory;

    @Override
    public void initData() {
        loadHistory();
    }

    @Override
    public void initView() {
        toolbar_name.setText("观看历史");
        ll_left_back.setOnClickListener(this);
    }

    /**
     * Builds a new adapter on each call, so the list shows just the dramas given.
     */
    public void showHistory(List<DPDrama> watchHistory) {
        historyAdapter = new HistoryAdapter(watchHistory);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(historyAdapter);
        historyAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Reads from the adapter's own data, which is the list passed to showHistory.
                DPDrama drama = (DPDrama) adapter.getData().get(position);
                openDrama(drama);
            }
        });
    }

    public void loadHistory() {
        // With a started SDK but no factory, no request is made and no dialog is shown.
        if (DPSdk.isStartSuccess()) {
            IDPWidgetFactory factory = DPSdk.factory();
            if (factory != null) {
                showProgressDialog();
                factory.getDramaHistory(1, 100, new IDPWidgetFactory.DramaCallback() {
                    @Override
                    public void onSuccess(List<? extends DPDrama> dramas, Map<String, Object> extra) {
                        hideProgressDialog();
                        // Unchecked cast of the SDK's wildcard list to List<DPDrama>.
                        watchHistory = (List<DPDrama>) dramas;
                        showHistory(watchHistory);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        hideProgressDialog();
                        showToast(code + "---" + msg);
                    }
                });
            }
        } else {
            // Shows "SDK not initialised" and begins a start; its listener is empty, so the
            // history stays empty until loadHistory runs again.
            hideProgressDialog();
            showToast("SDK未初始化");
            DPSdk.start(new DPSdk.StartListener() {
                @Override
                public void onStartComplete(boolean success, String msg) {
                }
            });
        }
    }

    public void openDrama(DPDrama drama) {
        // The server receives the drama's id, description, title, total episode count, cover URL
        // and status; "episodes" here is drama.total, not the last episode watched.
        Map<String, Object> params = new HashMap<>();
        params.put("playId", drama.id);
        params.put("playMsg", drama.desc);
        params.put("playName", drama.title);
        params.put("episodes", drama.total);
        params.put("playTitleUrl", drama.coverImage);
        params.put("playStatus", drama.status);
        ApiFun.getInstance().shortPlay(params, new ApiResponseHandler<ShortPlayBean>() {
            @Override
            public void onSuccess(ShortPlayBean data) {
                // These extra keys match what DetailsActivity.initView reads; on error or failure
                // nothing opens and only a toast appears.
                Intent intent = new Intent(HistoryActivity.this, DetailsActivity.class);
                intent.putExtra("DPDrama", GsonUtils.toJson(drama));
                intent.putExtra("ShortPlayBean", data);
                startActivity(intent);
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
        return R.layout.activity_history;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_left_back:
                finish();
                break;
        }
    }

}
