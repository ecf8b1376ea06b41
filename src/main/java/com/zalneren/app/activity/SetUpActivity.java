/*
 * Settings menu that routes each row tap to another screen. initView sets the title and registers
 * this activity as the click listener for the back button and all four rows. onClick then either
 * finishes this screen or starts the chosen activity through ActivityUtils. It does no data
 * loading and keeps no state of its own.
 */
package com.zalneren.app.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.wonderful.app.R;

public class SetUpActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.toolbar_name)
    public TextView toolbar_name;
    @BindView(R.id.ll_left_back)
    public LinearLayout ll_left_back;
    @BindView(R.id.ll_history)//观看历史
    public LinearLayout ll_history;
    @BindView(R.id.ll_withdrawal_type)
    public LinearLayout ll_withdrawal_type;
    @BindView(R.id.ll_opinion)
    public LinearLayout ll_opinion;
    @BindView(R.id.ll_about)
    public LinearLayout ll_about;


    @Override
    public void onClick(View v) {
        // Each row only starts its target screen and leaves this one on the back stack, so
        // returning comes back here. Only the back button closes this screen.
        switch (v.getId()) {
            case R.id.ll_left_back:
                finish();
                break;
            case R.id.ll_history:
                ActivityUtils.startActivity(HistoryActivity.class);
                break;
            case R.id.ll_withdrawal_type:
                ActivityUtils.startActivity(WithDrawalTypeActivity.class);
                break;
            case R.id.ll_opinion:
                ActivityUtils.startActivity(OpinionActivity.class);
                break;
            case R.id.ll_about:
                ActivityUtils.startActivity(AboutActivity.class);
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_set_up;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        toolbar_name.setText("设置");
        ll_left_back.setOnClickListener(this);
        ll_history.setOnClickListener(this);
        ll_withdrawal_type.setOnClickListener(this);
        ll_opinion.setOnClickListener(this);
        ll_about.setOnClickListener(this);
    }
}
