/*
 * Shows the user's collected short plays in a three-column grid and opens one when tapped.
 * initData fetches the collection through ApiFun with the loading dialog up, stores it in playList
 * and attaches a new CollectAdapter. A tap sends the item's play id to the drama SDK, and the
 * first drama returned is posted to the server through shortPlay. The server's response and the
 * drama, serialized as JSON, are then handed to DetailsActivity.
 */
package com.zalneren.app.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.GsonUtils;
import com.bytedance.sdk.dp.DPDrama;
import com.bytedance.sdk.dp.DPSdk;
import com.bytedance.sdk.dp.IDPWidgetFactory;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalneren.app.adapter.CollectAdapter;
import com.zalneren.app.bean.ShortPlayBean;
import com.zalneren.app.net.ApiFun;
import com.zalneren.app.net.ApiResponseHandler;
import com.wonderful.app.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.chad.library.adapter.base.listener.OnItemClickListener;

public class CollectActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.toolbar_name)
    public TextView toolbar_name;//标题栏title
    @BindView(R.id.ll_left_back)
    public LinearLayout ll_left_back;
    @BindView(R.id.recycler)
    public RecyclerView recycler;

    public List<ShortPlayBean> playList;
    public CollectAdapter adapter;

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.ll_left_back:
                this.finish();
                break;
        }
    }

    @Override
    public void initData() {
        loadCollectList();
    }



    @Override
    public void initView() {
        toolbar_name.setText("再追收藏");
        ll_left_back.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_collect;
    }

    public void loadCollectList(){
        showProgressDialog();
        // The dialog is hidden on every outcome. On error or failure no adapter is attached, so
        // the grid stays empty and no message is shown.
        ApiFun.getInstance().listShortPlayCollect(new ApiResponseHandler<List<ShortPlayBean>>() {
            @Override
            public void onSuccess(List<ShortPlayBean> data) {
                hideProgressDialog();
                playList = data;
                initAdapter();
            }

            @Override
            public void onError(int code, String message) {
                hideProgressDialog();
            }

            @Override
            public void onFailure(String error) {
                hideProgressDialog();
            }
        });
    }

    /**
     * Runs after each successful load and replaces any earlier adapter with one over the new list.
     */
    public void initAdapter(){
        adapter = new CollectAdapter(playList);
        recycler.setLayoutManager(new GridLayoutManager(this,3,RecyclerView.VERTICAL,false));
        recycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                ShortPlayBean bean = (ShortPlayBean)adapter.getData().get(position);
                List<Long> dramaIdList = new ArrayList<>();
                // The SDK takes a list of ids, so the single tapped id is wrapped in a one-element
                // list.
                dramaIdList.add(Long.valueOf(bean.getPlayId()));
                requestDramas(dramaIdList);
            }
        });
    }

    //根据短剧Id列表获取短剧信息列表
    public void requestDramas(List<Long> dramaIdList) {
        // If the SDK has not started, the tap only shows a toast and starts the SDK with a
        // listener that ignores the result. Nothing is opened, so the user has to tap again once
        // startup finishes.
        if (!DPSdk.isStartSuccess()) {
            hideProgressDialog();
            showToast("SDK未初始化");
            DPSdk.start(new DPSdk.StartListener() {
                @Override
                public void onStartComplete(boolean isSuccess, String msg) {

                }
            });
            return;
        }
        IDPWidgetFactory factory = DPSdk.factory();
        // A null factory ends the request silently, before any dialog is shown.
        if (factory == null) {
            return;
        }
        showProgressDialog();
        factory.requestDrama(dramaIdList, new IDPWidgetFactory.DramaCallback() {
            @Override
            public void onSuccess(List<? extends DPDrama> list, Map<String, Object> extra) {
                hideProgressDialog();

                // Only the first drama is used; an empty list just closes the dialog.
                if (!list.isEmpty()) {
                    openShortPlay(list.get(0));
                }
            }

            @Override
            public void onError(int code, String msg) {
                hideProgressDialog();
                showToast(code + "---" + msg);
            }
        });
    }



    public void openShortPlay(DPDrama drama){
        // Copies the drama's id, description, title, episode count, cover image and status into
        // the shortPlay request map. No loading dialog is shown for this request, and its errors
        // only produce a toast.
        Map<String,Object> play = new HashMap<>();
        play.put("playId",drama.id);
        play.put("playMsg",drama.desc);
        play.put("playName",drama.title);
        play.put("episodes",drama.total);
        play.put("playTitleUrl",drama.coverImage);
        play.put("playStatus",drama.status);

        ApiFun.getInstance().shortPlay(play, new ApiResponseHandler<ShortPlayBean>() {
            @Override
            public void onSuccess(ShortPlayBean data) {
                Intent intent = new Intent(CollectActivity.this, DetailsActivity.class);
                intent.putExtra("DPDrama", GsonUtils.toJson(drama));
                // The server's bean is passed as an extra directly, so ShortPlayBean must be
                // Serializable or Parcelable; the drama travels as a JSON string under DPDrama.
                intent.putExtra("ShortPlayBean", data);
                startActivity(intent);
            }

            @Override
            public void onError(int code, String message) {
                showToast(code+"--"+message);
            }

            @Override
            public void onFailure(String error) {
                showToast(error);
            }
        });
    }
}
