/*
 * Lists the user's past withdrawal records. initData fetches them once, and on success initAdapter
 * wraps the returned list in a new adapter on the recycler. On failure or error the list stays
 * empty and no message appears.
 */
package com.zalneren.app.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zalneren.app.adapter.WithDrawalHistoryAdapter;
import com.zalneren.app.bean.WithDrawalHistoryBean;
import com.zalneren.app.net.ApiFun;
import com.zalneren.app.net.ApiResponseHandler;
import com.wonderful.app.R;

import java.util.List;

public class WithDrawalHistoryActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.ll_left_back)
    public LinearLayout ll_left_back;

    @BindView(R.id.toolbar_name)
    public TextView toolbar_name;

    @BindView(R.id.recycler)
    public RecyclerView recycler;

    public WithDrawalHistoryAdapter adapter;
    /**
     * records holds the last fetched list and is what initAdapter hands to the adapter, so it must
     * be set before initAdapter runs.
     */
    public List<WithDrawalHistoryBean> records;

    @Override
    public int getLayoutId() {
        return R.layout.activity_with_drawal_history;
    }

    @Override
    public void initView() {
        toolbar_name.setText("提现记录");

        // Only the back row gets a listener; onClick finishes the screen for it and ignores other
        // views.
        ll_left_back.setOnClickListener(this);
    }

    @Override
    public void initData() {
        loadHistory();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_left_back:
                finish();
                break;
        }
    }

    public void loadHistory() {
        ApiFun.getInstance().listTransferOrder(new ApiResponseHandler<List<WithDrawalHistoryBean>>() {
            @Override
            public void onSuccess(List<WithDrawalHistoryBean> data) {
                records = data;
                initAdapter();
            }

            @Override
            public void onFailure(String msg) {

            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    public void initAdapter() {
        // A new adapter and layout manager replace any previous ones each time this runs.
        adapter = new WithDrawalHistoryAdapter(records);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recycler.setLayoutManager(layoutManager);
        recycler.setAdapter(adapter);
    }

}
