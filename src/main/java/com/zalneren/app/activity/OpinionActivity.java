/*
 * Feedback screen where the user enters a message and a phone number and submits both to the
 * server. A text watcher copies every edit of the message box into the feedback field and redraws
 * a length counter. onClick validates against that field rather than reading the box again, then
 * hands both values to submitFeedback. The click listeners and the watcher exist only once
 * initView has run.
 */
package com.zalneren.app.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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

public class OpinionActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.toolbar_name)
    public TextView toolbar_name;
    @BindView(R.id.ed_msg)
    public EditText ed_msg;
    @BindView(R.id.tv_length)
    public TextView tv_length;
    @BindView(R.id.ll_left_back)
    public LinearLayout ll_left_back;
    @BindView(R.id.ll_submit)
    public LinearLayout ll_submit;
    @BindView(R.id.ed_phone)
    public EditText ed_phone;
    /**
     * Holds the latest text of ed_msg as set by the watcher. It stays null until the first edit,
     * and TextUtils.isEmpty treats null as empty, so an untouched box is rejected.
     */
    public String feedback;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_left_back:
                finish();
                break;
            case R.id.ll_submit:
                // The message is checked before the phone, so only the first missing field is
                // reported. Any non-empty phone text passes.
                if (TextUtils.isEmpty(feedback)) {
                    showToast("请输入您的建议！");
                    return;
                }
                if (TextUtils.isEmpty(ed_phone.getText().toString())) {
                    showToast("请输入您的联系方式（手机号）！");
                    return;
                }
                submitFeedback(feedback, ed_phone.getText().toString());
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_opinion;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        toolbar_name.setText("意见反馈");
        ll_left_back.setOnClickListener(this);
        ll_submit.setOnClickListener(this);
        ed_msg.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @SuppressLint("Range")
            @Override
            public void afterTextChanged(Editable s) {
                // Updating this field on every edit keeps it equal to the box, including after the
                // text is deleted back to "".
                feedback = s.toString();
                runOnUiThread(() -> updateCounter(s));
            }

            private void updateCounter(Editable s) {
                // The counter shows the length against the number 200. For example, 5 characters
                // show "5/200" in red, and an empty box shows "0/200" in grey.
                tv_length.setText(s.length() + "/" + 200);
                if (s.length() == 0) {
                    tv_length.setTextColor(Color.parseColor("#949494"));
                } else {
                    tv_length.setTextColor(Color.parseColor("#E02E22"));
                }
            }
        });
    }

    /**
     * Sends msg and phone under the keys "msg" and "phone". The progress dialog shown here is
     * hidden in each of the three callbacks, so every outcome ends with exactly one toast.
     */
    public void submitFeedback(String msg, String phone) {
        showProgressDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("msg", msg);
        map.put("phone", phone);
        ApiFun.getInstance().addUserFeedBack(map, new ApiResponseHandler<Object>() {
            @Override
            public void onSuccess(Object response) {
                hideProgressDialog();
                // After success the screen stays open and both inputs keep their text.
                showToast("提交成功！");
            }

            @Override
            public void onFailure(String msg) {
                hideProgressDialog();
                showToast(msg);
            }

            @Override
            public void onError(int code, String message) {
                hideProgressDialog();
                // Joins the code and text with two dashes. For example, code 500 with "busy" shows
                // "500--busy".
                showToast(code + "--" + message);
            }
        });
    }
}
