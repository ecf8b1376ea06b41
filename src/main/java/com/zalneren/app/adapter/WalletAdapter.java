/*
 * Lists wallet amounts as wallet_item rows, each showing the value with a yuan suffix and two
 * connector views whose visibility marks the first and last rows.
 */
package com.zalneren.app.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.wonderful.app.R;

import java.util.List;

public class WalletAdapter extends BaseQuickAdapter<Double, BaseViewHolder> {

    /**
     * Keeps the list reference given to the constructor; convert uses it only to find the last
     * position.
     */
    public List<Double> amounts;

    public WalletAdapter(@Nullable List<Double> data) {
        super(R.layout.wallet_item, data);

        amounts = data;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, Double item) {

        // Double concatenation uses Java's default formatting, e.g. 5.0 shows as "5.0元".
        helper.setText(R.id.tv_money, item + "元");

        View vFist = helper.getView(R.id.v_fist);
        View vLast = helper.getView(R.id.v_last);

        // Only position 0 hides the leading connector.
        if (helper.getLayoutPosition() == 0) {
            vFist.setVisibility(View.INVISIBLE);
        } else {
            vFist.setVisibility(View.VISIBLE);
        }

        // Compared with amounts, the list given to the constructor. With one item, both connectors
        // are hidden.
        if (helper.getLayoutPosition() == amounts.size() - 1) {
            vLast.setVisibility(View.INVISIBLE);
        } else {
            vLast.setVisibility(View.VISIBLE);
        }
    }
}
