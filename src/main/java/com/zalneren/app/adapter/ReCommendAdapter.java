/*
 * Drives a recommendation list of DramaBean rows in which binding a row also embeds a playable
 * drama detail widget from the SDK into the host activity's fl_content1 container. convert fills
 * the row's texts, calls loadDramaDetail, and wires two taps. The next area opens details, and so
 * does the end of playback; both go through openDetails, which sends the drama's fields through
 * ApiFun.shortPlay and then starts DetailsActivity. The collect icon toggles between addCollect
 * and removeCollect, which on success update the bean's flag, redraw the row and keep
 * BaseApplication.shortPlayIds in step. The adapter holds one widget at a time, and its view
 * fields point at the views of whichever row was bound last.
 */
package com.zalneren.app.adapter;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.blankj.utilcode.util.GsonUtils;
import com.bytedance.sdk.dp.DPDrama;
import com.bytedance.sdk.dp.DPDramaDetailConfig;
import com.bytedance.sdk.dp.DPSdk;
import com.bytedance.sdk.dp.DPWidgetDramaDetailParams;
import com.bytedance.sdk.dp.IDPAdListener;
import com.bytedance.sdk.dp.IDPDramaListener;
import com.bytedance.sdk.dp.IDPWidget;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalneren.app.BaseApplication;
import com.zalneren.app.activity.DetailsActivity;
import com.zalneren.app.bean.DramaBean;
import com.zalneren.app.bean.ShortPlayBean;
import com.zalneren.app.net.ApiFun;
import com.zalneren.app.net.ApiResponseHandler;
import com.wonderful.app.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import image.ImageLoader;

import com.orhanobut.logger.Logger;

import util.ToastUtils;

public class ReCommendAdapter extends BaseQuickAdapter<DramaBean, BaseViewHolder> {


    /**
     * Host activity: its fragment manager receives the detail widget, and it launches
     * DetailsActivity and shows the toasts.
     */
    public FragmentActivity activity;
    /**
     * These view fields are reassigned on every convert, so between binds they refer to the row
     * bound most recently, not to any particular position.
     */
    public TextView nameView;
    public TextView zjView;
    public ImageView collectIcon;

    public TextView indexView;

    public TextView descView;

    public TextView countView;

    /**
     * The single live detail widget; loadDramaDetail destroys it before creating the next, so the
     * adapter keeps at most one.
     */
    public IDPWidget dramaWidget;

    public ImageView coverView;

    public LinearLayout nextLayout;


    public ReCommendAdapter(@Nullable List<DramaBean> data, FragmentActivity activity) {
        super(R.layout.recommend_item, data);
        this.activity = activity;
    }

    /**
     * 添加收藏
     */
    public void addCollect(DramaBean dramaBean, int position) {
        // Builds the collect request from the bean; openDetails sends the same six keys, so both
        // calls pass identical drama fields.
        Map<String, Object> param = new HashMap<>();
        param.put("playId", dramaBean.getId());
        param.put("playMsg", dramaBean.getDesc());
        param.put("playName", dramaBean.getTitle());
        param.put("episodes", dramaBean.getTotal());
        param.put("playTitleUrl", dramaBean.getCoverImage());
        param.put("playStatus", dramaBean.getStatus());
        // Nothing changes locally until the call reports success; failure and error only log.
        ApiFun.getInstance().addShortPlayCollect(param, new ApiResponseHandler<Object>() {
            @Override
            public void onSuccess(Object object) {
                //成功之后列表更新
                dramaBean.setCollect(true);
                //  添加收藏成功 刷新列表该实体
                notifyItemChanged(position);

                // The id is stored as its decimal string, as both key and value, and is written
                // only when it is not yet present.
                if(!BaseApplication.getShortPlayIds().containsKey(dramaBean.getId()+"")){
                    BaseApplication.shortPlayIds.put(dramaBean.getId()+"",dramaBean.getId()+"");
                    Logger.i("sc---"+BaseApplication.getShortPlayIds().size()+"---"+dramaBean.id);

                }


            }

            @Override
            public void onFailure(String errorMessage) {
                Logger.i("addShortPlayCollect2--" + errorMessage);
            }

            @Override
            public void onError(int code, String errorMessage) {
                Logger.i("addShortPlayCollect1--" + code + "--" + errorMessage);
            }

        });
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void convert(@NonNull BaseViewHolder baseViewHolder, DramaBean videoItem) {

        // Views are looked up on each bind and saved to the shared fields; the listeners below
        // capture videoItem and baseViewHolder rather than these fields, so each tap still acts on
        // its own row.
        nameView = baseViewHolder.getView(R.id.tv_name);
        zjView = baseViewHolder.getView(R.id.tv_zj);
        indexView = baseViewHolder.getView(R.id.tv_index);
        descView = baseViewHolder.getView(R.id.tv_desc);
        countView = baseViewHolder.getView(R.id.tv_count);
        nextLayout = baseViewHolder.getView(R.id.ll_next);
        collectIcon = baseViewHolder.getView(R.id.iv_sc);
        coverView = baseViewHolder.getView(R.id.iv_cover);


        ImageLoader.load(getContext(),videoItem.coverImage,coverView,200F);
        nameView.setText(videoItem.title);
        descView.setText(videoItem.desc);
        // Uses the same reward formula as the list adapters: 80 episodes print 看完本剧可赚40.0元.
        countView.setText("看完本剧可赚" + (videoItem.total * 0.5) + "元");
        // The finished check uses DramaBean.STATUS_DRAMA_FINISHED, where the other adapters
        // compare status with 0 directly.
        if (videoItem.status == DramaBean.STATUS_DRAMA_FINISHED) {
            indexView.setText(" 已完结·共" + videoItem.total + "集");
        } else {
            indexView.setText(" 更新至" + videoItem.total + "集");
        }

        //加载短剧详情
        loadDramaDetail(videoItem);

        // Tapping the next area sends the bound drama through openDetails, the same route taken
        // when playback completes.
        nextLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openDetails(videoItem);
            }
        });


        // The tap decides from isCollect at tap time, not bind time, and reads the row's layout
        // position then, so the later notifyItemChanged targets that position.
        collectIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Logger.i("iv_sc--" + GsonUtils.toJson(videoItem));

                if (videoItem.isCollect) {
                    //已经是收藏 取消
                    removeCollect(videoItem, baseViewHolder.getLayoutPosition());
                } else {
                    //添加收藏

                    addCollect(videoItem, baseViewHolder.getLayoutPosition());
                }

            }
        });

        // Icon and label are set in both branches because a recycled holder keeps the previous
        // row's look; addCollect and removeCollect flip isCollect and call notifyItemChanged,
        // which rebinds the row through this method.
        if (videoItem.isCollect) {
            collectIcon.setImageResource(R.mipmap.shoucang2);
            zjView.setText("已追");
        } else {
            collectIcon.setImageResource(R.mipmap.shoucang);
            zjView.setText("追剧");
        }

    }


    /**
     * Builds a drama detail widget for one drama and shows its fragment in fl_content1, replacing
     * whatever was there. The widget is kept, so the next call destroys it.
     */
    public void loadDramaDetail(DramaBean dramaBean) {
        // Destroying first releases the previous drama's widget; since convert calls this for
        // every bound row, the container ends up showing the drama of whichever row was bound
        // last.
        if (dramaWidget != null) {
            dramaWidget.destroy();
        }
        DPDramaDetailConfig detailConfig = DPDramaDetailConfig.obtain("specific");
        detailConfig.bottomOffset(55);
        detailConfig.mIsHideMore = true;
        detailConfig.mIsHideLeftTopTips = true;
        // Every drama callback logs with the vd--- prefix and, apart from isNeedBlock, calls its
        // super version; only isNeedBlock and onDPVideoCompletion add behaviour of their own.
        detailConfig.listener(new IDPDramaListener() {
            @Override
            public boolean isNeedBlock(DPDrama dpDrama, int index, @Nullable Map<String, Object> extraMap) {
                Logger.i("vd---isNeedBlock--");
                // Returns false for every drama and episode index; no bean state is consulted.
                return false;
            }

            @Override
            public void onDPClose() {
                super.onDPClose();

                Logger.i("vd---onDPClose--");
            }

            @Override
            public void onDPPageChange(int index, Map<String, Object> extraMap) {
                super.onDPPageChange(index, extraMap);

                Logger.i("vd---onDPPageChange--");

            }

            @Override
            public void onDPRequestFail(int code, String msg, @Nullable Map<String, Object> extraMap) {
                super.onDPRequestFail(code, msg, extraMap);

                Logger.i("vd---onDPRequestFail--");

            }

            @Override
            public void onDPRequestStart(@Nullable Map<String, Object> extraMap) {
                super.onDPRequestStart(extraMap);

                Logger.i("vd---onDPRequestStart--");

            }

            @Override
            public void onDPRequestSuccess(List<Map<String, Object>> list) {
                super.onDPRequestSuccess(list);

                Logger.i("vd---onDPRequestSuccess--");

            }

            @Override
            public void onDPSeekTo(int index, long seekTime) {
                super.onDPSeekTo(index, seekTime);

                Logger.i("vd---onDPSeekTo--"+index+"--"+seekTime);
            }

            @Override
            public void onDPVideoCompletion(Map<String, Object> extraMap) {
                super.onDPVideoCompletion(extraMap);

                Logger.i("vd---onDPVideoCompletion--");
                // When an episode finishes, the drama this widget was built for goes to
                // openDetails, which starts DetailsActivity only if the shortPlay call succeeds.
                openDetails(dramaBean);

            }

            @Override
            public void onDPVideoContinue(Map<String, Object> extraMap) {
                super.onDPVideoContinue(extraMap);
                Logger.i("vd---onDPVideoContinue");

            }

            @Override
            public void onDPVideoOver(Map<String, Object> extraMap) {
                super.onDPVideoOver(extraMap);
                Logger.i("vd---onDPVideoOver--");

            }

            @Override
            public void onDPVideoPause(Map<String, Object> extraMap) {
                super.onDPVideoPause(extraMap);
                Logger.i("vd---onDPVideoPause");

            }

            @Override
            public void onDPVideoPlay(Map<String, Object> extraMap) {
                super.onDPVideoPlay(extraMap);
                Logger.i("vd---onDPVideoPlay");

            }

            @Override
            public void onDramaSwitch(@Nullable Map<String, Object> extraMap) {
                super.onDramaSwitch(extraMap);

                Logger.i("vd---onDramaSwitch--");
            }

            @Override
            public void showAdIfNeeded(DPDrama dpDrama, Callback callback, @Nullable Map<String, Object> extraMap) {
                super.showAdIfNeeded(dpDrama, callback, extraMap);
                Logger.i("vd---showAdIfNeeded--");

            }
        }); // 短剧监听


        // Each ad callback only forwards to its super version; ad events change no adapter or bean
        // state.
        detailConfig.adListener(new IDPAdListener() {
            @Override
            public void onDPAdClicked(Map<String, Object> extraMap) {
                super.onDPAdClicked(extraMap);
            }

            @Override
            public void onDPAdFillFail(Map<String, Object> extraMap) {
                super.onDPAdFillFail(extraMap);
            }

            @Override
            public void onDPAdPlayComplete(Map<String, Object> extraMap) {
                super.onDPAdPlayComplete(extraMap);
            }

            @Override
            public void onDPAdPlayContinue(Map<String, Object> extraMap) {
                super.onDPAdPlayContinue(extraMap);
            }

            @Override
            public void onDPAdPlayPause(Map<String, Object> extraMap) {
                super.onDPAdPlayPause(extraMap);
            }

            @Override
            public void onDPAdPlayStart(Map<String, Object> extraMap) {
                super.onDPAdPlayStart(extraMap);
            }

            @Override
            public void onDPAdRequest(Map<String, Object> extraMap) {
                super.onDPAdRequest(extraMap);
            }

            @Override
            public void onDPAdRequestFail(int code, String msg, Map<String, Object> extraMap) {
                super.onDPAdRequestFail(code, msg, extraMap);
            }

            @Override
            public void onDPAdRequestSuccess(Map<String, Object> extraMap) {
                super.onDPAdRequestSuccess(extraMap);
            }

            @Override
            public void onDPAdShow(Map<String, Object> extraMap) {
                super.onDPAdShow(extraMap);
            }
        });   // 广告监听


        // The widget is created from the bean's id, with getCurrent as its index, and is refreshed
        // before its fragment is attached.
        DPWidgetDramaDetailParams params = DPWidgetDramaDetailParams.obtain();
        params.detailConfig(detailConfig);


        params.id = dramaBean.getId();
        params.index = dramaBean.getCurrent();
        dramaWidget = DPSdk.factory().createDramaDetail(params);

        dramaWidget.refresh();

        // replace removes any fragment already in fl_content1, so the host activity's layout must
        // contain that container; commit is asynchronous, so the fragment appears after this
        // method returns.
        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.fl_content1, dramaWidget.getFragment()).commit();

        Logger.i("xxxxxxxxxxxxxxxxxxxxxxxxxx--------");


    }


    /**
     * 删除收藏
     */
    public void removeCollect(DramaBean videoItem, int position) {

        // Sends only the id, as a decimal string, where addCollect sends the full field map.
        ApiFun.getInstance().removeShortPlayCollect(videoItem.getId() + "", new ApiResponseHandler<Object>() {
            @Override
            public void onSuccess(Object object) {
                // On success the bean, the row and the shared ids are updated in that order,
                // mirroring addCollect; failure and error leave all three untouched.
                videoItem.setCollect(false);
                //  删除收藏成功 刷新列表该实体
                notifyItemChanged(position);

                // The key is the same decimal-string id that addCollect stores.
                BaseApplication.shortPlayIds.remove(videoItem.getId()+"");
                Logger.i("sc---"+BaseApplication.getShortPlayIds().size()+"--"+videoItem.getId());


            }

            @Override
            public void onFailure(String errorMessage) {

            }

            @Override
            public void onError(int code, String errorMessage) {

            }
        });
    }

    /**
     * Sends the drama's fields through ApiFun.shortPlay and opens DetailsActivity only after a
     * successful reply; called from the next-area tap and from playback completion.
     */
    public void openDetails(DramaBean videoItem) {

        Map<String, Object> param = new HashMap<>();
        param.put("playId", videoItem.getId());
        param.put("playMsg", videoItem.getDesc());
        param.put("playName", videoItem.getTitle());
        param.put("episodes", videoItem.getTotal());
        param.put("playTitleUrl", videoItem.getCoverImage());
        param.put("playStatus", videoItem.getStatus());
        ApiFun.getInstance().shortPlay(param, new ApiResponseHandler<ShortPlayBean>() {

            @Override
            public void onSuccess(ShortPlayBean shortPlayBean) {

                //实体转换

                DPDrama dpDrama = new DPDrama();
                // The DPDrama is rebuilt field by field from the DramaBean, with getCurrent copied
                // into index.
                dpDrama.id = videoItem.getId();
                dpDrama.status = videoItem.getStatus();
                dpDrama.title = videoItem.getTitle();
                dpDrama.coverImage = videoItem.getCoverImage();
                dpDrama.desc = videoItem.getDesc();
                dpDrama.scriptAuthor = videoItem.getScriptAuthor();
                dpDrama.scriptName = videoItem.getScriptName();
                dpDrama.index = videoItem.getCurrent();
                dpDrama.total = videoItem.getTotal();
                dpDrama.type = videoItem.getType();


                Intent intent = new Intent(getContext(), DetailsActivity.class);
                // The drama travels as a JSON string under "DPDrama", while the returned
                // ShortPlayBean is put in directly as an extra, so DetailsActivity has to read
                // each back in its own form.
                intent.putExtra("DPDrama", GsonUtils.toJson(dpDrama));
                intent.putExtra("ShortPlayBean", shortPlayBean);

                activity.startActivity(intent);
            }

            // Failure shows the message alone; an error prefixes its code, so code 500 with
            // message "busy" shows 500--busy.
            @Override
            public void onFailure(String errorMessage) {
                ToastUtils.show(activity, errorMessage);
            }

            @Override
            public void onError(int code, String errorMessage) {
                ToastUtils.show(activity, code + "--" + errorMessage);
            }
        });


    }
}
