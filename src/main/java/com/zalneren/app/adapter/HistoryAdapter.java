/*
 * Binds each watched DPDrama to a history_item row: cover, title and description come straight
 * from the drama, one line shows how far it was watched from its index, and another shows its
 * episode total worded by status.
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

public class HistoryAdapter extends BaseQuickAdapter<DPDrama, BaseViewHolder> {


    public HistoryAdapter(@Nullable List<DPDrama> data) {
        super(R.layout.history_item, data);

    }

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, DPDrama videoItem) {

        ImageView imageView = baseViewHolder.getView(R.id.iv_cover);

        ImageLoader.load(getContext(), videoItem.coverImage, imageView, 60F);

        TextView tv_title = baseViewHolder.getView(R.id.tv_title);

        TextView tv_index = baseViewHolder.getView(R.id.index);

        TextView tv_count = baseViewHolder.getView(R.id.count);


        TextView tv_desc = baseViewHolder.getView(R.id.tv_desc);

        tv_title.setText(videoItem.title);
        tv_desc.setText(videoItem.desc);

        // index is the episode reached, so index 7 reads 观看至7集, "watched up to episode 7".
        tv_index.setText("观看至" + videoItem.index + "集");

        // status 0 is treated as finished and prints "finished · N in all"; any other value prints
        // "updated to N".
        if (videoItem.status == 0) {
            tv_count.setText("已完结·共" + videoItem.total + "集");
        } else {
            tv_count.setText("更新至" + videoItem.total + "集");
        }
    }
}
