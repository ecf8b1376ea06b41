/*
 * Binds each DPDrama to a main_item row with its cover, its title, an episode line chosen by
 * status, and a reward line derived from the episode total.
 */
package com.zalneren.app.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.sdk.dp.DPDrama;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.wonderful.app.R;

import java.util.List;

import image.ImageLoader;

public class MainAdapter extends BaseQuickAdapter<DPDrama, BaseViewHolder> {


    public MainAdapter(@Nullable List<DPDrama> data) {
        super(R.layout.main_item, data);

    }

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, DPDrama videoItem) {

        ImageView imageView = baseViewHolder.getView(R.id.iv_cover);

        ImageLoader.load(getContext(), videoItem.coverImage, imageView, 60F);

        TextView tv_title = baseViewHolder.getView(R.id.tv_title);
        TextView tv_total = baseViewHolder.getView(R.id.tv_total);
        TextView tv_max = baseViewHolder.getView(R.id.tv_max);

        tv_title.setText(videoItem.title);
        // The reward is total times 0.5 as a double, so 60 episodes print 看完可赚30.0元 and 61 print
        // 看完可赚30.5元; the ".0" stays because the double is concatenated as is.
        tv_max.setText("看完可赚" + (videoItem.total * 0.5) + "元");

        // status 0 gives the finished wording with the total, and any other value gives the
        // "updated to" wording.
        if (videoItem.status == 0) {
            tv_total.setText("已完结·共" + videoItem.total + "集");
        } else {
            tv_total.setText("更新至" + videoItem.total + "集");
        }
    }
}
