/*
 * Binds each DramaBean episode to an episode_item row, labelling it with its number from
 * getCurrent, loading its cover, and showing or hiding the ll_js block by the episode's lock flag.
 */
package com.zalneren.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalneren.app.bean.DramaBean;
import com.wonderful.app.R;

import java.util.List;

import image.ImageLoader;

public class EpisodeAdapter extends BaseQuickAdapter<DramaBean, BaseViewHolder> {


    public EpisodeAdapter(@Nullable List<DramaBean> data) {
        super(R.layout.episode_item, data);

    }

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, DramaBean videoItem) {

        ImageView imageView = baseViewHolder.getView(R.id.iv_cover);

        TextView tv_index = baseViewHolder.getView(R.id.tv_index);
        LinearLayout ll_js = baseViewHolder.getView(R.id.ll_js);

        // For current 5 the label reads 第5集, "episode 5".
        tv_index.setText("第" + videoItem.getCurrent() + "集");

        ImageLoader.load(getContext(), videoItem.coverImage, imageView, 60F);

        // The block is hidden when isLock is true and shown otherwise; both branches set
        // visibility because a recycled row keeps whatever state it had last.
        if (videoItem.isLock) {
            ll_js.setVisibility(View.GONE);
        } else {
            ll_js.setVisibility(View.VISIBLE);
        }
    }
}
