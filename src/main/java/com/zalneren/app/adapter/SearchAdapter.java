/*
 * Binds DramaBean search results into search_play_item rows and lets the user toggle each drama's
 * collected state from the row's collect icon. convert fills the cover, title, description,
 * episode text, icon and label from the bean, and wires the icon click to removeCollect or
 * addCollect depending on isCollect. Both call ApiFun collect endpoints. Only on success do they
 * flip the bean's flag, redraw the row through notifyItemChanged, and add or remove the id string
 * in the shared BaseApplication.shortPlayIds map.
 */
package com.zalneren.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.GsonUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalneren.app.BaseApplication;
import com.zalneren.app.bean.DramaBean;
import com.zalneren.app.net.ApiFun;
import com.zalneren.app.net.ApiResponseHandler;
import com.wonderful.app.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import image.ImageLoader;

import com.orhanobut.logger.Logger;

public class SearchAdapter extends BaseQuickAdapter<DramaBean, BaseViewHolder> {

    public SearchAdapter(@Nullable List<DramaBean> data) {
        super(R.layout.search_play_item, data);
    }

    /**
     * Sends the bean's id, description, title, episode total, cover URL and status under the
     * request field names; pos is the adapter position refreshed once the call succeeds.
     */
    public void addCollect(DramaBean bean, int pos) {
        Map<String, Object> params = new HashMap<>();
        params.put("playId", bean.getId());
        params.put("playMsg", bean.getDesc());
        params.put("playName", bean.getTitle());
        params.put("episodes", bean.getTotal());
        params.put("playTitleUrl", bean.getCoverImage());
        params.put("playStatus", bean.getStatus());
        ApiFun.getInstance().addShortPlayCollect(params, new ApiResponseHandler<Object>() {
            // Failure and error are only logged, so the bean and its icon keep their uncollected
            // state.
            @Override
            public void onFailure(String msg) {
                Logger.i("addShortPlayCollect2--" + msg);
            }

            @Override
            public void onError(int code, String msg) {
                Logger.i("addShortPlayCollect1--" + code + "--" + msg);
            }

            @Override
            public void onSuccess(Object result) {
                // The flag is set before notifyItemChanged so the rebind in convert sees isCollect
                // true and shows the collected icon and label.
                bean.setCollect(true);
                notifyItemChanged(pos);
                // The map is keyed and valued by the id as a string, e.g. id 89 stores "89" ->
                // "89"; the check stops a repeated success from putting it again.
                if (!BaseApplication.getShortPlayIds().containsKey("" + bean.getId())) {
                    BaseApplication.shortPlayIds.put("" + bean.getId(), "" + bean.getId());
                    Logger.i("sc---" + BaseApplication.getShortPlayIds().size() + "---" + bean.id);
                }
            }
        });
    }

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, DramaBean bean) {
        ImageView cover = baseViewHolder.getView(R.id.iv_cover);
        ImageView collectIcon = baseViewHolder.getView(R.id.iv_sc);
        TextView title = baseViewHolder.getView(R.id.tv_name);
        TextView countView = baseViewHolder.getView(R.id.tv_count);
        TextView descView = baseViewHolder.getView(R.id.tv_desc);
        TextView tvZj = baseViewHolder.getView(R.id.tv_zj);

        ImageLoader.loadRounded(getContext(), bean.coverImage, cover, 60f);
        title.setText(bean.title);
        descView.setText(bean.desc);

        // Any other value is shown as still updating, with total as the latest episode.
        if (bean.status == DramaBean.STATUS_DRAMA_FINISHED) {
            // A finished drama shows its type and total, e.g. type "都市" and total 80 give
            // "都市·已完结·共80集".
            countView.setText(bean.type + "·已完结·共" + bean.total + "集");
        } else {
            countView.setText("更新至" + bean.total + "集");
        }
        // The position is read from the holder when the click happens, not captured at bind time,
        // so it follows the row if items have shifted.
        collectIcon.setOnClickListener(view -> {
            Logger.i("iv_sc--" + GsonUtils.toJson(bean));
            if (bean.isCollect) {
                removeCollect(bean, baseViewHolder.getLayoutPosition());
            } else {
                addCollect(bean, baseViewHolder.getLayoutPosition());
            }
        });
        // Icon and label are set in both branches on every bind, since a recycled holder may still
        // show the previous row's state.
        if (bean.isCollect) {
            collectIcon.setImageResource(R.mipmap.shoucang2);
            tvZj.setText("已追");
        } else {
            collectIcon.setImageResource(R.mipmap.shoucang_h);
            tvZj.setText("追剧");
        }
    }

    /**
     * Mirrors addCollect but sends only the id as a string; on success it clears the flag,
     * refreshes the row and drops the id key from shortPlayIds, while failure and error change
     * nothing.
     */
    public void removeCollect(DramaBean bean, int pos) {
        ApiFun.getInstance().removeShortPlayCollect(bean.getId() + "", new ApiResponseHandler<Object>() {
            @Override
            public void onSuccess(Object result) {
                bean.setCollect(false);
                notifyItemChanged(pos);
                BaseApplication.shortPlayIds.remove(bean.getId() + "");
                Logger.i("sc---" + BaseApplication.getShortPlayIds().size() + "--" + bean.getId());
            }

            @Override
            public void onFailure(String msg) {
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
    }
}
