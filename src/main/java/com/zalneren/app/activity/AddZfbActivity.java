/*
 * Collects a name and an account and submits them through ApiFun.bindZfb. Tapping ll_tx checks
 * that both fields are non-empty, shows the progress dialog, then sends the pair as a map with
 * keys account and realName. Every response path hides the dialog and shows a toast.
 */
package com.zalneren.app.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zalneren.app.net.ApiFun;
import com.zalneren.app.net.ApiResponseHandler;
import com.wonderful.app.R;

import java.util.HashMap;
import java.util.Map;

public class AddZfbActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.toolbar_name)
    public TextView toolbar_name;
    @BindView(R.id.ll_left_back)
    public LinearLayout ll_left_back;
    @BindView(R.id.ll_tx)
    public LinearLayout ll_tx;
    @BindView(R.id.ed_name)
    public EditText ed_name;
    @BindView(R.id.ed_phone)
    public EditText ed_phone;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_zfb;
    }

    @Override
    public void initView() {
        toolbar_name.setText("添加支付宝");
        ll_left_back.setOnClickListener(this);
        ll_tx.setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_left_back:
                finish();
                break;
            case R.id.ll_tx:
                // Text is taken as typed without trimming, so input of only spaces passes the
                // empty checks below.
                String zfbName = ed_name.getText().toString();
                String phone = ed_phone.getText().toString();
                if (TextUtils.isEmpty(zfbName)) {
                    showToast("请输入您的姓名！");
                    return;
                }
                if (TextUtils.isEmpty(phone)) {
                    showToast("请输入您的支付宝账号！");
                    return;
                }
                // Shown before the request; every callback in bindAlipay hides it.
                showProgressDialog();
                bindAlipay(zfbName, phone);
                break;
        }
    }

    public void bindAlipay(String name, String account) {
        Map<String, Object> params = new HashMap<>();
        // ed_phone's text is sent as account and ed_name's as realName.
        params.put("account", account);
        params.put("realName", name);
        ApiFun.getInstance().bindZfb(params, new ApiResponseHandler<Object>() {

            @Override
            public void onFailure(String error) {
                //隐藏等待框
                hideProgressDialog();
                showToast(error);
            }

            @Override
            public void onSuccess(Object result) {
                // The screen stays open after a successful bind; the user leaves through
                // ll_left_back.
                showToast("绑定成功！");
                hideProgressDialog();
            }

            @Override
            public void onError(int ret, String msg) {
                //隐藏等待框
                hideProgressDialog();
                showToast(ret + "--" + msg);
            }
        });
    }
}
