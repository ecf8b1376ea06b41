/*
 * Shows a withdrawal screen for a task reward whose id and amount arrive as intent extras, and
 * lets the user send a transfer request for it. initData asks the server which payout ways are
 * enabled. On success, loadTransferWay shows the matching rows and then calls loadAccounts, which
 * relabels the rows and may re-show or hide them by the accounts already bound. Tapping the submit
 * row posts the task id through submitTransfer while a progress dialog shows. The other rows
 * finish the screen, open WithDrawalHistoryActivity or open AddZfbActivity.
 */
package com.zalneren.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.zalneren.app.bean.AccountFindBean;
import com.zalneren.app.bean.TransferWayBean;
import com.zalneren.app.net.ApiFun;
import com.zalneren.app.net.ApiResponseHandler;
import com.wonderful.app.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.orhanobut.logger.Logger;

public class SmartWithdrawalActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.ll_left_back)
    public LinearLayout ll_left_back;

    @BindView(R.id.toolbar_name)
    public TextView toolbar_name;

    @BindView(R.id.ll_right)
    public LinearLayout ll_right;

    @BindView(R.id.ll_tx)
    public LinearLayout ll_tx;

    @BindView(R.id.tv_money)
    public TextView tv_money;

    @BindView(R.id.tv_wx)
    public TextView tv_wx;

    @BindView(R.id.tv_zfb)
    public TextView tv_zfb;

    @BindView(R.id.iv_icon)
    public ImageView iv_icon;

    @BindView(R.id.iv_icon_wx)
    public ImageView iv_icon_wx;

    @BindView(R.id.ll_zfb)
    public LinearLayout ll_zfb;

    @BindView(R.id.ll_wx)
    public LinearLayout ll_wx;

    /**
     * Both come from intent extras read in initView; taskId is sent with the transfer request and
     * taskMoney is only displayed.
     */
    public String taskMoney, taskId;


    @Override
    public int getLayoutId() {
        return R.layout.activity_smart_withdrawal;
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
                submitTransfer();
                break;
            case R.id.ll_zfb:
                ActivityUtils.startActivity(AddZfbActivity.class);
                break;
        }
    }

    @Override
    public void initData() {
        loadTransferWay();
    }

    @Override
    public void initView() {

        // If "taskMoney" is missing, the concatenation below shows "¥null"; a missing
        // "noviceTaskId" leaves taskId null for submitTransfer.
        taskId = getIntent().getStringExtra("noviceTaskId");
        taskMoney = getIntent().getStringExtra("taskMoney");

        toolbar_name.setText("提现");
        ll_right.setVisibility(View.VISIBLE);

        ll_left_back.setOnClickListener(this);
        ll_right.setOnClickListener(this);
        ll_tx.setOnClickListener(this);
        ll_zfb.setOnClickListener(this);
        ll_wx.setOnClickListener(this);

        tv_money.setText("¥" + taskMoney);

    }


    public void loadAccounts() {
        ApiFun.getInstance().accountFind(new ApiResponseHandler<List<AccountFindBean>>() {
            @Override
            public void onSuccess(List<AccountFindBean> data) {
                Logger.d("accountFind--" + GsonUtils.toJson(data));
                // Switches on how many accounts are bound; any size other than 0, 1 or 2 matches
                // no case and leaves the rows as loadTransferWay set them.
                switch (data.size()) {
                    //都没绑定
                    case 0:
                        tv_wx.setText("点击绑定微信");
                        tv_zfb.setText("点击绑定支付宝");

                        iv_icon.setImageResource(R.mipmap.back_r);
                        iv_icon_wx.setImageResource(R.mipmap.back_r);
                        break;
                    case 1://绑定了一个，显示绑定的
                        // Type 0 drives the zfb row and type 1 the wx row. This case hides the
                        // other row even if loadTransferWay showed it, and shows this one even if
                        // it was hidden. Any other type changes nothing.
                        int accountType = data.get(0).getAccountType();
                        if (accountType == 0) {
                            tv_zfb.setText("支付宝");
                            ll_wx.setVisibility(View.GONE);
                            ll_zfb.setVisibility(View.VISIBLE);

                            iv_icon.setImageResource(R.mipmap.select);
                        }

                        if (accountType == 1) {
                            tv_wx.setText("微信");
                            ll_zfb.setVisibility(View.GONE);
                            ll_wx.setVisibility(View.VISIBLE);

                            iv_icon_wx.setImageResource(R.mipmap.select);
                        }
                        break;
                    // Only labels and icons change here, so row visibility stays as
                    // loadTransferWay left it.
                    case 2://都绑定了
                        tv_zfb.setText("支付宝");
                        tv_wx.setText("微信");

                        iv_icon.setImageResource(R.mipmap.select);
                        iv_icon_wx.setImageResource(R.mipmap.select);
                        break;
                }
            }

            // Failures are ignored, so the rows keep the state loadTransferWay gave them.
            @Override
            public void onFailure(String msg) {

            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    /**
     * Each row shows when its flag is true, so both show when both are. If neither is true, both
     * rows are hidden and loadAccounts never runs.
     */
    public void loadTransferWay() {
        ApiFun.getInstance().getTransferWay(new ApiResponseHandler<TransferWayBean>() {
            @Override
            public void onSuccess(TransferWayBean data) {
                Logger.d("getTransferWay--" + GsonUtils.toJson(data));

                if (data.isIsWx() || data.isIsZfb()) {
                    // Trace: with isZfb true and isWx false, only this block runs and only the zfb
                    // row stays; when both are true, the next block shows the wx row again.
                    if (data.isIsZfb()) {
                        ll_zfb.setVisibility(View.VISIBLE);
                        ll_wx.setVisibility(View.GONE);
                    }

                    if (data.isIsWx()) {
                        ll_zfb.setVisibility(data.isIsZfb() ? View.VISIBLE : View.GONE);
                        ll_wx.setVisibility(View.VISIBLE);
                    }

                    // Accounts load only after visibility is set here, because loadAccounts can
                    // change it in its one-account case and must act last.
                    if (data.isIsWx() || data.isIsZfb()) loadAccounts();

                } else {
                    ll_zfb.setVisibility(View.GONE);
                    ll_wx.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(String msg) {
                // On failure or error, the rows keep whatever visibility they had and loadAccounts
                // is not called.
                showToast(msg);
            }

            @Override
            public void onError(int code, String msg) {
                showToast(code + "--" + msg);
            }
        });
    }


    public void submitTransfer() {
        // The dialog stays up until one of the three callbacks hides it.
        showProgressDialog();

        Map<String, Object> map = new HashMap<>();
        map.put("noviceTaskId", taskId);
        // The payment type is always sent as "0", next to whatever taskId holds.
        map.put("paymentType", "0");

        ApiFun.getInstance().taskTransferOrder(map, new ApiResponseHandler<Object>() {
            @Override
            public void onFailure(String msg) {
                hideProgressDialog();
                showToast(msg);
            }

            @Override
            public void onError(int code, String msg) {
                hideProgressDialog();
                showToast(code + "--" + msg);
            }

            @Override
            public void onSuccess(Object data) {
                // Besides the toast, nothing on screen changes on success and the screen stays
                // open.
                showToast("提现成功！");

                Logger.d("taskTransferOrder--" + GsonUtils.toJson(data));

                hideProgressDialog();
            }
        });
    }


}
