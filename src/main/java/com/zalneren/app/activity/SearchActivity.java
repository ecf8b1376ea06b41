/*
 * Search screen that asks the drama SDK for titles matching a keyword and lists the results. A tap
 * on search checks the keyword and calls searchDrama. Its success callback turns each SDK drama
 * into a DramaBean, marks it collected when its id is a key of BaseApplication.getShortPlayIds(),
 * and then builds a new adapter over that list. A tap on a row turns the bean back into a DPDrama
 * for openDrama, which registers it with the server and opens DetailsActivity with both objects.
 */
package com.zalneren.app.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.GsonUtils;
import com.bytedance.sdk.dp.DPDrama;
import com.bytedance.sdk.dp.DPSdk;
import com.bytedance.sdk.dp.IDPWidgetFactory;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalneren.app.BaseApplication;
import com.zalneren.app.adapter.SearchAdapter;
import com.zalneren.app.bean.DramaBean;
import com.zalneren.app.bean.ShortPlayBean;
import com.zalneren.app.net.ApiFun;
import com.zalneren.app.net.ApiResponseHandler;
import com.wonderful.app.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.chad.library.adapter.base.listener.OnItemClickListener;

public class SearchActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.iv_close)
    public ImageView iv_close;
    @BindView(R.id.iv_clear)
    public ImageView iv_clear;
    @BindView(R.id.ed_search)
    public EditText ed_search;
    @BindView(R.id.ll_search)
    public LinearLayout ll_search;

    @BindView(R.id.recycler)
    public RecyclerView recycler;

    /**
     * This list is replaced by a new one on every successful search and is handed straight to the
     * adapter that setupRecycler creates.
     */
    public List<DramaBean> dramas;
    public SearchAdapter adapter;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.iv_clear:
                ed_search.setText("");
                break;
            case R.id.ll_search:
                // Only an empty keyword is rejected. Whitespace-only text is passed on to the SDK.
                if (TextUtils.isEmpty(ed_search.getText().toString())) {
                    showToast("请输入要搜索的关键字或全名！");
                    return;
                }
                searchDrama(ed_search.getText().toString());
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        iv_close.setOnClickListener(this);
        iv_clear.setOnClickListener(this);
        ll_search.setOnClickListener(this);
    }
    /**
     * This method is called from the search callback, so each search installs a fresh adapter and
     * click listener instead of updating the old one.
     */
    public void setupRecycler() {
        adapter = new SearchAdapter(dramas);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Rows come from the adapter's data, which is the dramas list. The bean's current
                // value goes back into the index field, reversing the mapping done in searchDrama.
                DramaBean drama = (DramaBean) adapter.getData().get(position);
                DPDrama dpDrama = new DPDrama();
                dpDrama.id = drama.getId();
                dpDrama.status = drama.getStatus();
                dpDrama.title = drama.getTitle();
                dpDrama.coverImage = drama.getCoverImage();
                dpDrama.desc = drama.getDesc();
                dpDrama.scriptAuthor = drama.getScriptAuthor();
                dpDrama.scriptName = drama.getScriptName();
                dpDrama.index = drama.getCurrent();
                dpDrama.total = drama.getTotal();
                dpDrama.type = drama.getType();
                openDrama(dpDrama);
            }
        });

    }

    public void searchDrama(String keyword) {
        if (DPSdk.isStartSuccess()) {
            IDPWidgetFactory factory = DPSdk.factory();
            // If the factory is null, nothing happens and no message is shown.
            if (factory != null) {
                showProgressDialog();
                factory.searchDrama(keyword, true, 1, 100, new IDPWidgetFactory.DramaCallback() {
                    @Override
                    public void onSuccess(List<? extends DPDrama> dramas, Map<String, Object> extraInfo) {
                        hideProgressDialog();
                        // The callback's dramas parameter shadows the field, so the field is
                        // reached through SearchActivity.this.
                        SearchActivity.this.dramas = new ArrayList<>();
                        for (DPDrama drama : dramas) {
                            DramaBean bean = new DramaBean();
                            // The numeric id is turned into a string key before the lookup. For
                            // example, id 42 is looked up as "42".
                            if (!BaseApplication.getShortPlayIds().containsKey(drama.id + "")) {
                                bean.setCollect(false);
                            } else {
                                bean.setCollect(true);
                            }
                            bean.setId(drama.id);
                            bean.setStatus(drama.status);
                            bean.setTitle(drama.title);
                            bean.setCoverImage(drama.coverImage);
                            bean.setDesc(drama.desc);
                            bean.setScriptAuthor(drama.scriptAuthor);
                            bean.setScriptName(drama.scriptName);
                            bean.setCurrent(drama.index);
                            bean.setTotal(drama.total);
                            bean.setType(drama.type);
                            SearchActivity.this.dramas.add(bean);
                        }
                        setupRecycler();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        hideProgressDialog();
                        showToast(code + "---" + msg);
                    }
                });
            }
        } else {
            // When the SDK has not started, this branch only launches the start and ignores its
            // result. The search is not re-run, so a later tap performs it.
            hideProgressDialog();
            DPSdk.start(new DPSdk.StartListener() {
                @Override
                public void onStartComplete(boolean isSuccess, String errorMsg) {
                }
            });
        }
    }

    /**
     * Sends the drama's id, description, title, episode total, cover and status to the server.
     * Only on success does it open the details screen.
     */
    public void openDrama(DPDrama drama) {
        Map<String, Object> map = new HashMap<>();
        map.put("playId", drama.id);
        map.put("playMsg", drama.desc);
        map.put("playName", drama.title);
        map.put("episodes", drama.total);
        map.put("playTitleUrl", drama.coverImage);
        map.put("playStatus", drama.status);

        ApiFun.getInstance().shortPlay(map, new ApiResponseHandler<ShortPlayBean>() {
            @Override
            public void onSuccess(ShortPlayBean response) {
                Intent intent = new Intent(SearchActivity.this, DetailsActivity.class);
                // The drama travels as a JSON string, while the server's ShortPlayBean is put in
                // directly and so must be Serializable or Parcelable.
                intent.putExtra("DPDrama", GsonUtils.toJson(drama));
                intent.putExtra("ShortPlayBean", response);
                SearchActivity.this.startActivity(intent);
            }

            @Override
            public void onFailure(String msg) {
                showToast(msg);
            }

            @Override
            public void onError(int code, String message) {
                showToast(code + "--" + message);
            }
        });
    }
}
