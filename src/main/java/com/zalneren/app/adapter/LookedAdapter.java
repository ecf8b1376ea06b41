/*
 * Binds each DPDrama to a compact looked_item row, setting its texts through the view holder by id
 * rather than through held TextView references.
 */
package com.zalneren.app.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.sdk.dp.DPDrama;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.wonderful.app.R;

import java.util.List;

import image.ImageLoader;

public class LookedAdapter extends BaseQuickAdapter<DPDrama, BaseViewHolder> {


    public LookedAdapter(@Nullable List<DPDrama> data) {
        super(R.layout.looked_item, data);

    }

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, DPDrama videoItem) {

        ImageView imageView = baseViewHolder.getView(R.id.image);

        ImageLoader.load(getContext(),videoItem.coverImage,imageView,60F);

        baseViewHolder.setText(R.id.name,videoItem.title);
        // For index 3 this reads 观看至3集.
        baseViewHolder.setText(R.id.index,"观看至"+videoItem.index+"集");
        // Unlike the other drama rows, the total is shown as a bare count (共N集) with no finished
        // or updating branch on status.
        baseViewHolder.setText(R.id.count,"共"+videoItem.total+"集");

    }
}
