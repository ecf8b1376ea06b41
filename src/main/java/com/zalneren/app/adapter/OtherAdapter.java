/*
 * Binds each DPDrama to an other_item row: title, description and cover, the same reward line as
 * the main list (total times 0.5 yuan), and an episode line worded by status.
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

public class OtherAdapter extends BaseQuickAdapter<DPDrama, BaseViewHolder> {


    public OtherAdapter(@Nullable List<DPDrama> data) {
        super(R.layout.other_item, data);

    }

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, DPDrama videoItem) {

        ImageView imageView = baseViewHolder.getView(R.id.iv_cover);

        ImageLoader.load(getContext(), videoItem.coverImage, imageView, 60F);

        TextView tv_title = baseViewHolder.getView(R.id.tv_title);

        TextView tv_count = baseViewHolder.getView(R.id.count);

        TextView tv_desc = baseViewHolder.getView(R.id.tv_desc);

        TextView tv_max = baseViewHolder.getView(R.id.tv_max);


        tv_title.setText(videoItem.title);
        tv_desc.setText(videoItem.desc);

        // For 40 episodes this prints 看完可赚20.0元; an odd total such as 25 prints 12.5.
        tv_max.setText("看完可赚" + (videoItem.total * 0.5) + "元");

        // status 0 reads as finished with the full count; any other status reads as still updating
        // up to that count.
        if (videoItem.status == 0) {
            tv_count.setText("已完结·共" + videoItem.total + "集");
        } else {
            tv_count.setText("更新至" + videoItem.total + "集");
        }
    }
}
