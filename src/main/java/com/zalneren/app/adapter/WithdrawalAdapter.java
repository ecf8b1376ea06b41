/*
 * Renders withdrawal tasks as withdrawal_item rows showing the task name, how many more episodes
 * must be watched, login days done against days required, a status label and a progress bar. The
 * task status chooses the bar's drawable, the label and how the bar is filled.
 */
package com.zalneren.app.adapter;

import android.text.Html;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalneren.app.bean.WithdrawalBean;
import com.wonderful.app.R;

import java.util.List;

public class WithdrawalAdapter extends BaseQuickAdapter<WithdrawalBean, BaseViewHolder> {

    public WithdrawalAdapter(@Nullable List<WithdrawalBean> data) {
        super(R.layout.withdrawal_item, data);

    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, WithdrawalBean item) {
        TextView tvMoney = helper.getView(R.id.tv_day_money);
        TextView tvZj = helper.getView(R.id.tv_episode);
        TextView tvStatus = helper.getView(R.id.tv_state);
        TextView tv_day = helper.getView(R.id.tv_day);
        ProgressBar progressBar = helper.getView(R.id.progress_bar);

        tvMoney.setText(item.getTaskName());
        // Remaining episodes are required minus watched, e.g. logPlayNum 10 and copLogPlayNum 4
        // give 6, which Html.fromHtml renders in red.
        tvZj.setText(Html.fromHtml("再看<font color=red>" + (item.getLogPlayNum() - item.getCopLogPlayNum()) + "</font>个剧集解锁"));
        tv_day.setText(Html.fromHtml("已登录<font color=red>" + item.getCopLoginNum() + "</font>天,需登录" + item.getLoginNum() + "天"));

        switch (item.getTaskStatus()) {
            case 0:
                progressBar.setProgressDrawable(getContext().getDrawable(R.drawable.progress_style_h_scene2));

                tvStatus.setText("待解锁");
                // Status 0 scales the bar to the required episode count, so 4 watched out of 10
                // fills it to 40%.
                progressBar.setMax(item.getLogPlayNum());
                progressBar.setProgress(item.getCopLogPlayNum());
                break;
            case 1:
                progressBar.setProgressDrawable(getContext().getDrawable(R.drawable.progress_style_h_scene2));

                tvStatus.setText("立即提现");
                // Status 1 sets progress 100 against the bar's current max, status 2 switches to
                // the other drawable and empties it, and any other status leaves the bar and label
                // as they were.
                progressBar.setProgress(100);
                break;
            case 2:
                progressBar.setProgressDrawable(getContext().getDrawable(R.drawable.progress_style_h_scene));
                tvStatus.setText("已提现");
                progressBar.setProgress(0);
                break;
        }
    }
}
