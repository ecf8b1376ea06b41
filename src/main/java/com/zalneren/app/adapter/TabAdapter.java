/*
 * Renders each TabBean as a custom_tab_layout cell whose look depends only on its isCheck flag: a
 * checked tab gets red text and a visible indicator image, an unchecked one grey text and a hidden
 * image.
 */
package com.zalneren.app.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalneren.app.bean.TabBean;
import com.wonderful.app.R;

import java.util.List;

public class TabAdapter extends BaseQuickAdapter<TabBean, BaseViewHolder> {

    public TabAdapter(@Nullable List<TabBean> data) {
        super(R.layout.custom_tab_layout, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, TabBean bean) {
        TextView tbNameView = helper.getView(R.id.tab_text_view);
        ImageView tbIconView = helper.getView(R.id.tab_image_view);


        tbNameView.setText(bean.getName());
        if (bean.isCheck()) {
            tbNameView.setTextColor(Color.parseColor("#E02E22"));
            tbNameView.setTextSize(18);

            tbIconView.setVisibility(View.VISIBLE);

        } else {
            tbNameView.setTextColor(Color.parseColor("#666666"));

            tbNameView.setTextSize(18);

            // INVISIBLE rather than GONE keeps the image's space, so the text does not shift when
            // selection changes; both branches use size 18, so only colour and the image mark
            // selection.
            tbIconView.setVisibility(View.INVISIBLE);

        }
    }
}
