/*
 * Shows the wallet balance, a list of transfer amounts and how much more must be earned before a
 * withdrawal. Loading is chained: loadUserInfo sets balance and only then calls loadTransferList.
 * Its result feeds bindTransferList, which needs balance. The submit row opens WithdrawalActivity
 * with the first list amount as text.
 */
package com.zalneren.app.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.zalneren.app.adapter.WalletAdapter;
import com.zalneren.app.bean.LoginBean;
import com.zalneren.app.net.ApiFun;
import com.zalneren.app.net.ApiResponseHandler;
import com.wonderful.app.R;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

import com.orhanobut.logger.Logger;

public class WalletActivity extends BaseActivity implements View.OnClickListener {

    /**
     * balance is null until user info loads; latestIncome stays 0.0 until the transfer list yields
     * a first entry, so an early tap on the submit row sends "0.0".
     */
    public BigDecimal balance;
    public double latestIncome;
    public WalletAdapter adapter;
    public List<Double> transferList;
    @BindView(R.id.ll_left_back)
    public LinearLayout ll_left_back;

    @BindView(R.id.ll_right)
    public LinearLayout ll_right;

    @BindView(R.id.ll_tx)
    public LinearLayout ll_tx;

    @BindView(R.id.toolbar_name)
    public TextView toolbar_name;

    @BindView(R.id.tv_cj)
    public TextView tv_cj;

    @BindView(R.id.tv_money)
    public TextView tv_money;

    @BindView(R.id.recycler)
    public RecyclerView recycler;

    @Override
    public int getLayoutId() {
        return R.layout.activity_wallet;
    }

    @Override
    public void initView() {
        toolbar_name.setText("我的钱包");
        ll_right.setVisibility(View.VISIBLE);

        ll_left_back.setOnClickListener(this);
        ll_right.setOnClickListener(this);

        ll_tx.setOnClickListener(this);
    }

    @Override
    public void initData() {
        loadUserInfo();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_left_back:
                finish();
                break;
            case R.id.ll_right:
                ActivityUtils.startActivity(WithDrawalHistoryActivity.class);
                break;
            case R.id.ll_tx:
                Intent intent = new Intent(WalletActivity.this, WithdrawalActivity.class);
                // A double joined with "" gives its Java text, so an amount of 10 is passed as
                // "10.0".
                intent.putExtra("money", latestIncome + "");
                startActivity(intent);
                break;
        }

    }

    public void loadTransferList() {
        ApiFun.getInstance().getTransferList(new ApiResponseHandler<Object>() {
            @Override
            public void onSuccess(Object data) {
                // The cast is unchecked; elements are only read as Double when bindTransferList
                // takes the first one.
                transferList = (List<Double>) data;
                Logger.i("xxx---" + transferList.size());
                bindTransferList(transferList);
            }

            @Override
            public void onFailure(String msg) {
                // On failure or error the recycler gets no adapter and the hint text is not set.
                showToast(msg);
            }

            @Override
            public void onError(int code, String msg) {
                showToast(code + "--" + msg);
            }
        });
    }

    public void bindTransferList(List<Double> transferList) {
        // Each call builds a new adapter and layout manager, replacing any earlier ones.
        adapter = new WalletAdapter(transferList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recycler.setLayoutManager(layoutManager);
        recycler.setAdapter(adapter);

        // The first entry is taken as the target amount. An empty list has none, and the hint
        // stays empty.
        if (adapter.getData().isEmpty()) {
            return;
        }
        // Only the first amount feeds the hint and latestIncome; the others are only listed.
        double latest = adapter.getData().get(0);
        latestIncome = latest;
        // Example: latest 10.0 and balance 3.25 give v = 6.75. The result is 0 when the balance
        // reaches the target.
        double v = Math.max(0, latest - balance.doubleValue());

        // Rounds to at most five decimals and drops floating-point noise: 0.3 - 0.1 =
        // 0.19999999999999998 becomes "0.2". Parsing it back means a whole result like 7 is shown
        // as "7.0". The point is always a dot, whatever the device's language, so it parses back.
        DecimalFormat df = new DecimalFormat("#.#####", DecimalFormatSymbols.getInstance(Locale.ROOT));
        tv_cj.setText("再赚" + Double.parseDouble(df.format(v)) + "元直接提现");
    }

    public void loadUserInfo() {
        ApiFun.getInstance().getUserInfo(new ApiResponseHandler<LoginBean>() {
            @Override
            public void onFailure(String msg) {
                // A failure here stops the chain, so the transfer list is never requested.
                showToast(msg);
            }

            @Override
            public void onSuccess(LoginBean data) {
                // balance must be set before loadTransferList runs, because bindTransferList
                // subtracts it from the first amount.
                balance = data.getMoney();
                // stripTrailingZeros trims the scale, so 5.50 shows as ¥5.5, and 100.00 as ¥100.
                tv_money.setText("¥" + data.getMoney().stripTrailingZeros().toPlainString());
                // Starting the list request here rather than in initData is what keeps balance
                // non-null when it is used.
                loadTransferList();
            }

            @Override
            public void onError(int code, String msg) {
                showToast(code + "--" + msg);
            }
        });
    }
}
