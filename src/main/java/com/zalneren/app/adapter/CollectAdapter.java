/*
 * Binds each collected ShortPlayBean to an item_collect row: it loads the cover from playTitleUrl,
 * shows the play name, and writes the episode count twice, once as a plain total and once inside a
 * status line.
 */
package com.zalneren.app.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalneren.app.bean.ShortPlayBean;
import com.wonderful.app.R;

import java.util.List;

import image.ImageLoader;

public class CollectAdapter extends BaseQuickAdapter<ShortPlayBean, BaseViewHolder> {


    public CollectAdapter(@Nullable List<ShortPlayBean> data) {
        super(R.layout.item_collect, data);

    }

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, ShortPlayBean videoItem) {

        ImageView imageView = baseViewHolder.getView(R.id.iv_cover);

        ImageLoader.load(getContext(), videoItem.getPlayTitleUrl(), imageView, 60F);

        TextView tv_title = baseViewHolder.getView(R.id.tv_title);
        TextView tv_total = baseViewHolder.getView(R.id.tv_total);
        TextView tv_max = baseViewHolder.getView(R.id.tv_max);

        tv_title.setText(videoItem.getPlayName());

        tv_max.setText("共" + videoItem.getEpisodes() + "集");

        // A playStatus of 0 gives the finished wording with the total, and any other value gives
        // the "updated to" wording, so 30 episodes read 已完结·共30集 or 更新至30集.
        if (videoItem.getPlayStatus() == 0) {
            tv_total.setText("已完结·共" + videoItem.getEpisodes() + "集");
        } else {
            tv_total.setText("更新至" + videoItem.getEpisodes() + "集");
        }
    }
}
