/*
 * Lists dramas from the DPSdk content factory for one category, chosen by the fragment's "title"
 * argument. initViews reads that argument into category and hooks up pull-to-refresh. loadDramas
 * picks a request by category: the literal "精选" asks for all dramas and shows them in a
 * three-column grid, and any other value asks for that category and shows a single-column list. A
 * tapped item opens DetailsActivity with the drama serialized to JSON.
 */
package com.zalneren.app.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.GsonUtils;
import com.bytedance.sdk.dp.DPDrama;
import com.bytedance.sdk.dp.DPSdk;
import com.bytedance.sdk.dp.IDPWidgetFactory;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.zalneren.app.activity.DetailsActivity;
import com.zalneren.app.adapter.MainAdapter;
import com.zalneren.app.adapter.OtherAdapter;
import com.wonderful.app.R;

import java.util.List;
import java.util.Map;

public class SubFragment extends BaseFragment {
    @BindView(R.id.recycler)
    public RecyclerView recycler_view;
    /**
     * Holds the list handed back by the last successful request; each new adapter is built from
     * it.
     */
    public List<DPDrama> dramas;
    public MainAdapter mainAdapter;
    public OtherAdapter otherAdapter;
    /**
     * Set only from the "title" argument; stays null when the fragment has no arguments.
     */
    public String category;
    @BindView(R.id.swipeRefreshLayout)
    public SwipeRefreshLayout swipeRefreshLayout;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_sub;
    }

    @Override
    public void initData(Context context) {
        loadDramas();
    }

    @Override
    public void initViews(View rootView) {
        if (getArguments() != null) {
            category = getArguments().getString("title");
        }
        // The spinner is switched off straight after the request is sent, without waiting for its
        // answer, so it does not show how long the reload takes.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //下拉刷新的回调
                loadDramas();
                swipeRefreshLayout.setRefreshing(false);//设置刷新动画消失
            }
        });
    }


    /**
     * Requires category to be non-null, since it is compared with equals; initViews sets it from
     * the arguments. Both requests ask for page 1 with at most 10 dramas, and each success builds
     * a new adapter.
     */
    public void loadDramas() {
        if (DPSdk.isStartSuccess()) {
            IDPWidgetFactory factory = DPSdk.factory();
            if (factory != null) {
                if (category.equals("精选")) {
                    factory.requestAllDrama(1, 10, true, new IDPWidgetFactory.DramaCallback() {
                        @Override
                        public void onError(int code, String msg) {
                            dismissLoading();
                            showToast(code + "---" + msg);
                        }

                        @Override
                        public void onSuccess(List<? extends DPDrama> dramaList, Map<String, Object> extra) {
                            dismissLoading();
                            // The wildcard list is cast to List<DPDrama>. The cast is unchecked
                            // and keeps the same list object.
                            dramas = (List<DPDrama>) dramaList;
                            showGridList();
                        }
                    });
                } else {
                    factory.requestDramaByCategory(category, 1, 10, new IDPWidgetFactory.DramaCallback() {
                        @Override
                        public void onError(int code, String msg) {
                            dismissLoading();
                            showToast(code + "---" + msg);

                        }

                        @Override
                        public void onSuccess(List<? extends DPDrama> dramaList, Map<String, Object> extra) {
                            dismissLoading();
                            dramas = (List<DPDrama>) dramaList;
                            showListLayout();
                        }
                    });
                }

            }
        } else {
            dismissLoading();

            // Once the start succeeds, loadDramas runs again. A failed start is not retried.
            DPSdk.start(new DPSdk.StartListener() {
                @Override
                public void onStartComplete(boolean isSuccess, String errorMsg) {
                    if (isSuccess) {
                        loadDramas();
                    }
                }
            });

        }
    }

    /**
     * Uses three columns, vertical and not reversed. Each call replaces the adapter and layout
     * manager on recycler_view.
     */
    public void showGridList() {
        mainAdapter = new MainAdapter(dramas);
        recycler_view.setLayoutManager(new GridLayoutManager(getActivity(), 3, GridLayoutManager.VERTICAL, false));
        recycler_view.setAdapter(mainAdapter);
        mainAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {

                DPDrama drama = (DPDrama) baseQuickAdapter.getData().get(position);
                Intent intent = new Intent(getActivity(), DetailsActivity.class);
                // The drama travels as a JSON string under the key "DPDrama", so it reaches
                // DetailsActivity as text rather than as an object.
                intent.putExtra("DPDrama", GsonUtils.toJson(drama));
                startActivity(intent);
            }
        });
    }

    /**
     * Same click handling as the grid; only the adapter class and the one-column vertical layout
     * differ.
     */
    public void showListLayout() {
        otherAdapter = new OtherAdapter(dramas);
        recycler_view.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        recycler_view.setAdapter(otherAdapter);
        otherAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {

                DPDrama drama = (DPDrama) baseQuickAdapter.getData().get(position);
                Intent intent = new Intent(getActivity(), DetailsActivity.class);
                intent.putExtra("DPDrama", GsonUtils.toJson(drama));
                startActivity(intent);
            }
        });
    }
}
