/*
 * Shows one withdrawal record per withdrawal_history_item row: the creation time, the amount after
 * a yuan sign, a status text and colour, and an icon and label for the payment channel.
 */
package com.zalneren.app.adapter;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalneren.app.bean.WithDrawalHistoryBean;
import com.wonderful.app.R;

import java.util.List;

public class WithDrawalHistoryAdapter extends BaseQuickAdapter<WithDrawalHistoryBean, BaseViewHolder> {

    public WithDrawalHistoryAdapter(@Nullable List<WithDrawalHistoryBean> data) {
        super(R.layout.withdrawal_history_item, data);

    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, WithDrawalHistoryBean item) {
        ImageView iv_cover = helper.getView(R.id.iv_cover);
        TextView tv_type = helper.getView(R.id.tv_type);
        TextView tv_time = helper.getView(R.id.tv_time);
        TextView tv_money = helper.getView(R.id.tv_money);
        TextView tv_state = helper.getView(R.id.tv_state);

        tv_time.setText(item.getCreateTime());
        // The amount is appended as returned, e.g. 1.5 shows as "¥1.5".
        tv_money.setText("¥" + item.getRefundAmount());

        // Status 0 gives the failed label in red and 1 the success label in green; any other value
        // sets nothing, so the view keeps whatever text and colour it already held.
        switch (item.getRefundStatus()) {
            case 0:
                tv_state.setText("提现失败");
                tv_state.setTextColor(Color.parseColor("#E02E22"));
                break;
            case 1:
                tv_state.setText("提现成功");
                tv_state.setTextColor(Color.parseColor("#29BE57"));
                break;
        }

        // Payment types 0 and 1 each choose a matching icon and destination label; as with status,
        // other values leave the icon and label untouched.
        switch (item.getPaymentType()) {
            case 0:
                iv_cover.setImageResource(R.mipmap.zfb);
                tv_type.setText("提现至支付宝");
                break;
            case 1:
                iv_cover.setImageResource(R.mipmap.wx);
                tv_type.setText("提现至微信");
                break;
        }
    }
}
