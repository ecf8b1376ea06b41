/*
 * Shows a user's balance, nickname and rounded avatar together with a tappable list of withdrawal
 * tasks, and opens further screens from three entries. Two server requests feed the screen:
 * loadUserInfo fills the header views, and loadWithdrawalTasks stores the task list in
 * withdrawalList and rebuilds the list through showWithdrawalList. Both run again on
 * pull-to-refresh and whenever the fragment is shown after being hidden. onResume reloads only the
 * tasks, and initData loads only the user info. The view fields must already be bound when
 * initViews runs, since it dereferences them.
 */
package com.zalneren.app.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.zalneren.app.activity.CollectActivity;
import com.zalneren.app.activity.SetUpActivity;
import com.zalneren.app.activity.SmartWithdrawalActivity;
import com.zalneren.app.activity.WalletActivity;
import com.zalneren.app.adapter.WithdrawalAdapter;
import com.zalneren.app.bean.LoginBean;
import com.zalneren.app.bean.WithdrawalBean;
import com.zalneren.app.net.ApiFun;
import com.zalneren.app.net.ApiResponseHandler;
import com.wonderful.app.R;

import java.util.List;

import image.ImageLoader;

public class MineFragment extends BaseFragment implements View.OnClickListener {


    @BindView(R.id.recycler)
    public RecyclerView recycler;
    @BindView(R.id.tv_money)
    public TextView tv_money;
    @BindView(R.id.tv_name)
    public TextView tv_name;
    @BindView(R.id.iv_cover)
    public ImageView iv_cover;
    @BindView(R.id.iv_setup)
    public ImageView iv_setup;

    @BindView(R.id.swipeRefreshLayout)
    public SwipeRefreshLayout swipeRefreshLayout;


    @BindView(R.id.ll_wallet)
    public LinearLayout ll_wallet;
    @BindView(R.id.ll_history)
    public LinearLayout ll_history;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void initData(Context context) {
        loadUserInfo();
    }

    @Override
    public void initViews(View rootView) {
        iv_setup.setOnClickListener(this);
        ll_wallet.setOnClickListener(this);
        ll_history.setOnClickListener(this);
        // The spinner hides when the task list answers, whatever the result.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //下拉刷新的回调
                loadUserInfo();
                loadWithdrawalTasks();
            }
        });
    }

    /**
     * Errors show a toast. onFailure shows the message alone, and onError prefixes the code, so
     * code 500 with "busy" gives "500--busy". Only onSuccess replaces withdrawalList and redraws
     * the list.
     */
    public void loadWithdrawalTasks() {
        ApiFun.getInstance().getNoviceTask(new ApiResponseHandler<List<WithdrawalBean>>() {
            @Override
            public void onFailure(String msg) {
                swipeRefreshLayout.setRefreshing(false);//设置刷新动画消失
                showToast(msg);
            }

            @Override
            public void onSuccess(List<WithdrawalBean> result) {
                swipeRefreshLayout.setRefreshing(false);
                withdrawalList = result;
                showWithdrawalList();
            }

            @Override
            public void onError(int code, String msg) {
                swipeRefreshLayout.setRefreshing(false);
                showToast(code + "--" + msg);
            }
        });
    }

    /**
     * Last task list received from the server; null until the first successful load.
     */
    public List<WithdrawalBean> withdrawalList;
    public WithdrawalAdapter withdrawalAdapter;

    /**
     * Builds a fresh adapter and layout manager on every call, so each successful load replaces
     * the whole list rather than updating the old adapter. A tapped row opens
     * SmartWithdrawalActivity with the task's id and money as string extras; concatenating with
     * the empty string turns an id of 7 into "7".
     */
    public void showWithdrawalList() {
        withdrawalAdapter = new WithdrawalAdapter(withdrawalList);
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler.setAdapter(withdrawalAdapter);
        withdrawalAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {
                WithdrawalBean bean = (WithdrawalBean) baseQuickAdapter.getData().get(position);
                Intent intent = new Intent(getContext(), SmartWithdrawalActivity.class);
                intent.putExtra("noviceTaskId", "" + bean.getId());
                intent.putExtra("taskMoney", "" + bean.getTaskMoney());
                startActivity(intent);
            }
        });
    }


    /**
     * Fills the header from the user record. Unlike the task request, none of these callbacks
     * touch the refresh spinner.
     */
    public void loadUserInfo() {
        ApiFun.getInstance().getUserInfo(new ApiResponseHandler<LoginBean>() {
            @Override
            public void onFailure(String msg) {
                showToast(msg);
            }

            @Override
            public void onSuccess(LoginBean result) {
                // stripTrailingZeros drops trailing zeros, so a balance of 12.50 shows as "12.5元
                // ", and 100.00 as "100元 ".
                tv_money.setText(result.getMoney().stripTrailingZeros().toPlainString() + "元 ");
                tv_name.setText(result.getNickName());
                ImageLoader.loadRounded(getContext(), result.getHeadImg(), iv_cover, 200.0F);
            }

            @Override
            public void onError(int code, String msg) {
                showToast(code + "--" + msg);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id. Only the three views registered in initViews reach
        // here, and any other id does nothing.
        switch (v.getId()) {
            case R.id.iv_setup:
                ActivityUtils.startActivity(SetUpActivity.class);
                break;

            case R.id.ll_wallet:
                ActivityUtils.startActivity(WalletActivity.class);
                break;
            case R.id.ll_history:
                ActivityUtils.startActivity(CollectActivity.class);
                break;
            default:
        }

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads both the header and the task list each time the fragment is shown again; hiding
        // it does nothing extra.
        if (!hidden) {
            loadUserInfo();
            loadWithdrawalTasks();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the tasks are reloaded on resume. The balance and name refresh through the pull
        // gesture or onHiddenChanged.
        loadWithdrawalTasks();

    }
}
