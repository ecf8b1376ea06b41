/*
 * Runs the withdrawal screen. It takes the minimum amount from the "money" intent extra, loads the
 * user's balance into tv_money, and loads the enabled payout methods. As in the transfer-type
 * screen, the payout-method response chains into loadAccounts, and here that call marks the bound
 * methods with icons. tv_money is the shared state: loadUserInfo writes the balance there, and
 * onClick reads it both to fill the amount field and to check the entered amount. Failures and
 * errors from every request are shown as toasts.
 */
package com.zalneren.app.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.zalneren.app.bean.AccountFindBean;
import com.zalneren.app.bean.LoginBean;
import com.zalneren.app.bean.TransferWayBean;
import com.zalneren.app.net.ApiFun;
import com.zalneren.app.net.ApiResponseHandler;
import com.wonderful.app.R;
import com.orhanobut.logger.Logger;

import java.util.List;

/**
 * View fields are assigned by WithdrawalActivity_ViewBinding; minAmount is the one plain field.
 */
public class WithdrawalActivity extends BaseActivity implements View.OnClickListener {

       @BindView(R.id.ll_left_back)
    public LinearLayout ll_left_back;
       @BindView(R.id.toolbar_name)
    public TextView toolbar_name;
       @BindView(R.id.ed_money)
    public EditText ed_money;
       @BindView(R.id.tv_money)
    public TextView tv_money;
       @BindView(R.id.tv_tip)
    public TextView tv_tip;
       @BindView(R.id.tv_tx)
    public TextView tv_tx;
       @BindView(R.id.ll_tx)
    public LinearLayout ll_tx;
       @BindView(R.id.ll_zfb)
    public LinearLayout ll_zfb;
       @BindView(R.id.ll_wx)
    public LinearLayout ll_wx;
       @BindView(R.id.tv_wx)
    public TextView tv_wx;
       @BindView(R.id.tv_zfb)
    public TextView tv_zfb;
       @BindView(R.id.iv_icon)
    public ImageView iv_icon;
       @BindView(R.id.iv_icon_wx)
    public ImageView iv_icon_wx;


    /**
     * Holds the "money" extra exactly as passed. The tip shows it, and the ll_tx handler parses it
     * as the lower bound.
     */
    public String minAmount;


    @Override
    public int getLayoutId() {
        return R.layout.activity_withdrawal;
    }

    @Override
    public void initData() {
        // The two requests are started one after the other, and nothing here orders their
        // callbacks relative to each other.
        loadUserInfo();
        loadTransferWay();
    }

    @Override
    public void initView() {
        toolbar_name.setText("提现");

        ll_left_back.setOnClickListener(this);
        tv_tx.setOnClickListener(this);
        ll_tx.setOnClickListener(this);
        ll_zfb.setOnClickListener(this);
        ll_wx.setOnClickListener(this);

        // The extra is read here rather than in initData because the tip text on the next line
        // needs it.
        minAmount = getIntent().getStringExtra("money");

        tv_tip.setText("当前最小提现金额为" + minAmount + "元/输入金额超过余额");

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_left_back:
                finish();
                break;
            case R.id.tv_tx:

                // Copies the balance text as loadUserInfo wrote it, e.g. "12.5", so the amount
                // matches the balance exactly.
                ed_money.setText(tv_money.getText().toString());
                break;
            case R.id.ll_tx:

                if (TextUtils.isEmpty(ed_money.getText().toString())) {
                    showToast("请输入提现金额！");
                } else {
                    // All three values are parsed as doubles from text: the entered amount, the
                    // balance shown in tv_money, and minAmount.
                    double money = Double.parseDouble(ed_money.getText().toString());
                    double balance = Double.parseDouble(tv_money.getText().toString());
                    double minMoney = Double.parseDouble(minAmount);

                    // The balance check comes first, so it wins when both limits fail. With
                    // minimum 10 and balance 5, entering 8 shows only the insufficient-balance
                    // toast. With minimum 10 and balance 12.5, entering 11 passes both checks and
                    // shows neither toast.
                    if (money > balance) {

                        showToast("余额不足！");

                    } else if (money < minMoney) {

                        showToast("提现金额小于最小提现金额！");
                    }
                }


                break;
            case R.id.ll_zfb:
                ActivityUtils.startActivity(AddZfbActivity.class);

                break;
        }
    }

    public void loadAccounts() {


        ApiFun.getInstance().accountFind(
                new ApiResponseHandler<List<AccountFindBean>>() {

                    @Override
                    public void onSuccess(List<AccountFindBean> accounts) {

                        Logger.i("accountFind--" + GsonUtils.toJson(accounts));

                        // This follows the transfer-type screen's account logic, but it marks rows
                        // with icons instead of filling name fields: back_r when nothing is bound,
                        // select when an account is bound.
                        switch (accounts.size()) {
                            case 0:

                                tv_wx.setText("点击绑定微信");
                                tv_zfb.setText("点击绑定支付宝");
                                // With no accounts, both icons show back_r even though each row's
                                // visibility is still decided by loadTransferWay.
                                iv_icon.setImageResource(R.mipmap.back_r);
                                iv_icon_wx.setImageResource(R.mipmap.back_r);
                                break;
                            case 1:

                                // account type 0 is Alipay, 1 is WeChat
                                int accountType = accounts.get(0).getAccountType();

                                if (accountType == 0) {
                                    tv_zfb.setText("支付宝");
                                    ll_wx.setVisibility(View.GONE);
                                    ll_zfb.setVisibility(View.VISIBLE);

                                    // A lone type-0 account gets the select icon and hides ll_wx;
                                    // a type other than 0 or 1 changes nothing.
                                    iv_icon.setImageResource(R.mipmap.select);
                                }

                                if (accountType == 1) {
                                    tv_wx.setText("微信");
                                    ll_zfb.setVisibility(View.GONE);
                                    ll_wx.setVisibility(View.VISIBLE);
                                    iv_icon_wx.setImageResource(R.mipmap.select);


                                }

                                break;
                            case 2:

                                // With two accounts, both rows are labelled and marked without
                                // checking the account types.
                                tv_zfb.setText("支付宝");
                                tv_wx.setText("微信");

                                iv_icon.setImageResource(R.mipmap.select);
                                iv_icon_wx.setImageResource(R.mipmap.select);

                                break;
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        // The server message is shown as-is.
                        showToast(msg);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // The code is prefixed to the message, e.g. code 500 with message "x"
                        // shows "500--x".
                        showToast(code + "--" + msg);
                    }
                });

    }

    public void loadTransferWay() {


        ApiFun.getInstance().getTransferWay(
                new ApiResponseHandler<TransferWayBean>() {

                    @Override
                    public void onSuccess(TransferWayBean responseBean) {

                        // Each row shows when its flag is true, so both show when both are.
                        if (responseBean.isIsWx() || responseBean.isIsZfb()) {

                            // When only the zfb flag is true, this block alone runs and ll_wx ends
                            // hidden.
                            if (responseBean.isIsZfb()) {
                                ll_zfb.setVisibility(View.VISIBLE);
                                ll_wx.setVisibility(View.GONE);
                            }

                            if (responseBean.isIsWx()) {
                                // This block runs after the zfb block, which may already have
                                // hidden ll_wx, so it sets ll_zfb from the zfb flag and shows
                                // ll_wx itself.
                                ll_zfb.setVisibility(responseBean.isIsZfb() ? View.VISIBLE : View.GONE);
                                ll_wx.setVisibility(View.VISIBLE);
                            }

                            if (responseBean.isIsWx() || responseBean.isIsZfb()) {
                                // The account lookup runs only when a row is visible to mark.
                                loadAccounts();
                            }

                        } else {
                            // With neither flag set, both rows are hidden and the icons keep their
                            // layout state, because loadAccounts is never called.
                            ll_zfb.setVisibility(View.GONE);
                            ll_wx.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        showToast(msg);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        showToast(code + "--" + msg);
                    }
                });

    }

    /**
     * Fetches the user record. Only its money value is used, and it becomes the balance that the
     * ll_tx check and the tv_tx shortcut read from tv_money.
     */
    public void loadUserInfo() {


        ApiFun.getInstance().getUserInfo(
                new ApiResponseHandler<LoginBean>() {

                    @Override
                    public void onSuccess(LoginBean responseBean) {

                        // Plain string form after stripping zeros: 12.50 shows as 12.5 and 100.00
                        // as 100. parseDouble in onClick reads it back.
                        tv_money.setText(responseBean.getMoney().stripTrailingZeros().toPlainString());
                    }

                    @Override
                    public void onFailure(String msg) {
                        // Failures are shown as a toast. onError prefixes the message with its
                        // code.
                        showToast(msg);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        showToast(code + "--" + msg);


                    }
                });

    }
}
