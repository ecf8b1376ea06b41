/*
 * Lets the user see which payout methods are enabled and which accounts are bound to them.
 * initData starts loadTransferWay, and its success handler sets the visibility of the ll_zfb and
 * ll_wx rows. When at least one flag is true, it then calls loadAccounts, so the account request
 * always follows the transfer-way response. The account handler relabels the rows, fills in their
 * name fields, and may hide a row again, overriding the earlier visibility. Failure and error
 * callbacks in both requests do nothing, so the layout keeps whatever state it had.
 */
package com.zalneren.app.activity;

import android.view.View;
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
import com.orhanobut.logger.Logger;

import java.util.List;

/**
 * View fields are filled by the matching _ViewBinding class before initView touches them.
 */
public class WithDrawalTypeActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.ll_left_back)
    public LinearLayout ll_left_back;
    @BindView(R.id.toolbar_name)
    public TextView toolbar_name;
    @BindView(R.id.ll_wx)
    public LinearLayout ll_wx;
    @BindView(R.id.ll_zfb)
    public LinearLayout ll_zfb;
    @BindView(R.id.tv_wx)
    public TextView tv_wx;
    @BindView(R.id.tv_zfb)
    public TextView tv_zfb;
    @BindView(R.id.tv_zfb_name)
    public TextView tv_zfb_name;
    @BindView(R.id.tv_wx_name)
    public TextView tv_wx_name;

    @Override
    public int getLayoutId() {
        return R.layout.activity_with_drawal_type;
    }

    @Override
    public void initData() {
        // Only the transfer-way request starts here; loadAccounts is started from its success
        // handler.
        loadTransferWay();
    }

    @Override
    public void initView() {
        toolbar_name.setText("提现方式");

        // All three rows share this activity as listener, so onClick tells them apart by view id.
        ll_left_back.setOnClickListener(this);
        ll_zfb.setOnClickListener(this);
        ll_wx.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_left_back:
                finish();
                break;
            case R.id.ll_zfb:
                ActivityUtils.startActivity(AddZfbActivity.class);

                break;
        }
    }

    /**
     * The handler switches on list size and only sizes 0, 1 and 2 change any view; a longer list
     * leaves the rows as loadTransferWay left them.
     */
    public void loadAccounts() {


        ApiFun.getInstance().accountFind(
                new ApiResponseHandler<List<AccountFindBean>>() {

                    @Override
                    public void onSuccess(List<AccountFindBean> accounts) {

                        Logger.i("accountFind--"+GsonUtils.toJson(accounts));

                        switch (accounts.size()){
                            // With no accounts, both labels get the bind prompts and the name
                            // fields keep their layout text.
                            case 0:

                                tv_wx.setText("点击绑定微信");
                                tv_zfb.setText("点击绑定支付宝");
                                break;
                            case 1:

                                // account type 0 is Alipay, 1 is WeChat
                                int accountType = accounts.get(0).getAccountType();

                                // A lone type-0 account hides ll_wx even if the transfer-way flags
                                // showed it, so the screen offers only the bound method; a type
                                // other than 0 or 1 changes nothing.
                                if (accountType == 0) {
                                    tv_zfb.setText("支付宝");
                                    ll_wx.setVisibility(View.GONE);
                                    ll_zfb.setVisibility(View.VISIBLE);
                                    tv_zfb_name.setText(accounts.get(0).getAccountNum());
                                }

                                if (accountType == 1) {
                                    tv_wx.setText("微信");
                                    ll_zfb.setVisibility(View.GONE);
                                    ll_wx.setVisibility(View.VISIBLE);
                                    tv_wx_name.setText(accounts.get(0).getAccountNum());

                                }

                                break;
                            case 2:

                                // The first account's type decides the pairing and the second
                                // takes the other field; e.g. [type 1 "a", type 0 "b"] puts "a" in
                                // tv_wx_name and "b" in tv_zfb_name. Any first type other than 0
                                // is treated like 1.
                                if (accounts.get(0).getAccountType() == 0) {
                                    tv_zfb_name.setText(accounts.get(0).getAccountNum());
                                    tv_wx_name.setText(accounts.get(1).getAccountNum());
                                }else{
                                    tv_wx_name.setText(accounts.get(0).getAccountNum());
                                    tv_zfb_name.setText(accounts.get(1).getAccountNum());
                                }

                                // With two accounts, visibility is not touched here, so both rows
                                // stay as the transfer-way flags set them.
                                tv_zfb.setText("支付宝");

                                tv_wx.setText("微信");

                                break;
                        }
                    }

                    @Override
                    public void onFailure(String msg) {

                    }

                    @Override
                    public void onError(int code, String msg) {

                    }
                });

    }

    /**
     * Fetches which payout methods are enabled. Its success path is the only place loadAccounts is
     * called in this class.
     */
    public void loadTransferWay() {


        ApiFun.getInstance().getTransferWay(
                new ApiResponseHandler<TransferWayBean>() {

                    @Override
                    public void onSuccess(TransferWayBean responseBean) {
                        Logger.i("getTransferWay--"+GsonUtils.toJson(responseBean));

                        // Each row shows when its flag is true, so both show when both are. With
                        // neither flag, both rows are hidden.
                        if (responseBean.isIsWx() || responseBean.isIsZfb()) {

                            // When only the zfb flag is true, this block alone runs and ll_wx ends
                            // hidden.
                            if (responseBean.isIsZfb()) {
                                ll_zfb.setVisibility(View.VISIBLE);
                                ll_wx.setVisibility(View.GONE);
                            }

                            if (responseBean.isIsWx()) {
                                // This block runs after the zfb block, which may already have
                                // hidden ll_wx, so it sets both rows itself; ll_zfb is recomputed
                                // here so it stays visible when both flags are true.
                                ll_zfb.setVisibility(responseBean.isIsZfb() ? View.VISIBLE : View.GONE);
                                ll_wx.setVisibility(View.VISIBLE);
                            }

                            if (responseBean.isIsWx() || responseBean.isIsZfb()) {
                                // The account lookup runs only when a row is showing, because its
                                // results only relabel these rows.
                                loadAccounts();
                            }

                        } else {
                            // With neither flag set, loadAccounts is not called, so both rows stay
                            // hidden.
                            ll_zfb.setVisibility(View.GONE);
                            ll_wx.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFailure(String msg) {

                    }

                    @Override
                    public void onError(int code, String msg) {

                    }
                });

    }
}
