/*
 * Home screen that lists short dramas from the DPSdk widget factory. It shows a category tab row,
 * a paged drama list, a five-item banner, a watch-history row, a resume card for the drama stored
 * under the "Drama" preference key, and the user's balance. initData and pull-to-refresh both
 * start the tab, list, banner, history and user-info loads together, and each SDK callback fills a
 * field and rebuilds its view. The shared state is dramas, page and category: selectTab resets
 * page to 1 and empties dramas, load-more raises page, and each page is appended to dramas before
 * the adapter is refreshed or replaced. Every drama tap goes through openDrama, which registers
 * the drama with the backend and only then opens the details screen.
 */
package com.zalneren.app.fragment;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.bytedance.sdk.dp.DPDrama;
import com.bytedance.sdk.dp.DPSdk;
import com.bytedance.sdk.dp.IDPWidgetFactory;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalneren.app.activity.DetailsActivity;
import com.zalneren.app.activity.HistoryActivity;
import com.zalneren.app.activity.SearchActivity;
import com.zalneren.app.activity.WalletActivity;
import com.zalneren.app.adapter.LookedAdapter;
import com.zalneren.app.adapter.MainAdapter;
import com.zalneren.app.adapter.OtherAdapter;
import com.zalneren.app.adapter.TabAdapter;
import com.zalneren.app.bean.LoginBean;
import com.zalneren.app.bean.ShortPlayBean;
import com.zalneren.app.bean.TabBean;
import com.zalneren.app.net.ApiFun;
import com.zalneren.app.net.ApiResponseHandler;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.wonderful.app.R;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import image.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import com.orhanobut.logger.Logger;

public class HomeFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.iv_close)
    public ImageView iv_close;
    @BindView(R.id.iv_cover)
    public ImageView iv_cover;
    @BindView(R.id.iv_search)
    public ImageView iv_search;
    @BindView(R.id.main_banner)
    public Banner main_banner;
    /**
     * Replaced wholesale by each history callback rather than appended to.
     */
    public List<DPDrama> historyDramas;
    /**
     * Set by the banner callback just before setupBanner runs; the banner click handler indexes
     * into it by position.
     */
    public List<DPDrama> bannerDramas;
    @BindView(R.id.money)
    public TextView money;
    @BindView(R.id.recycler)
    public RecyclerView recycler;
    @BindView(R.id.recycler_looked)
    public RecyclerView recycler_looked;
    @BindView(R.id.recycler_tab)
    public RecyclerView recycler_tab;
    @BindView(R.id.smartRefreshLayout)
    public SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.tv_looking)
    public TextView tv_looking;
    @BindView(R.id.tv_total)
    public TextView tv_total;
    @BindView(R.id.tv_name)
    public TextView tv_name;
    @BindView(R.id.ll_more)
    public LinearLayout ll_more;
    @BindView(R.id.ll_looking)
    public LinearLayout ll_looking;
    @BindView(R.id.ll_play)
    public LinearLayout ll_play;
    @BindView(R.id.ll_tx)
    public LinearLayout ll_tx;
    public MainAdapter mainAdapter;

    public OtherAdapter otherAdapter;
    public LookedAdapter lookedAdapter;
    public TabAdapter tabAdapter;
    /**
     * 1-based page number sent with every list request; selectTab sets it back to 1 and load-more
     * increments it.
     */
    public int page = 1;
    public List<TabBean> tabs;
    /**
     * Name of the selected tab. "精选" sends loadDramas to requestAllDrama, and any other value goes
     * to requestDramaByCategory under this name.
     */
    public String category = "精选";

    /**
     * Accumulates every page of the current category and is the very list the list adapters wrap,
     * so clearing or appending to it changes what they show once they are notified.
     */
    public List<DPDrama> dramas = new ArrayList<>();
    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void initViews(View view) {
        // All five clickable views share this fragment as their listener, and onClick dispatches
        // on the view id.
        iv_close.setOnClickListener(this);
        ll_play.setOnClickListener(this);
        ll_tx.setOnClickListener(this);
        ll_more.setOnClickListener(this);
        iv_search.setOnClickListener(this);
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));//绑定header到refreshLayout中
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh empties the list and returns to page 1 before reloading every section;
                // initTabs then marks the current category's tab, and selectTab clears the list
                // once more.
                dramas.clear();
                page = 1;
                initTabs();
                loadDramas(category, false);
                loadBannerDramas();
                loadHistory();
                loadUserInfo();
                // Called as soon as the requests are issued, not from their callbacks.
                refreshLayout.finishRefresh();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Requests the next page of the current category. isLoading is false, so no dialog
                // is shown. Whether more follow is known when the page arrives.
                page++;
                loadDramas(category, false);
                // As with refresh, this is called once the request is issued, not when the page
                // arrives.
                refreshLayout.finishLoadMore();
            }
        });
    }

    @Override
    public void initData(Context context) {
        initTabs();
        loadDramas(category, false);
        loadBannerDramas();
        loadHistory();
        loadUserInfo();
    }

    public void setupBanner() {
        main_banner.setBannerGalleryEffect(100, 13);
        main_banner.setIndicator(new CircleIndicator(getContext()));
        // The adapter holds the bannerDramas list current at this call, and each cover is loaded
        // through ImageLoader.loadRounded with 60.0 as its rounding argument.
        main_banner.setAdapter(new BannerImageAdapter<DPDrama>(bannerDramas) {
            @Override
            public void onBindView(BannerImageHolder holder, DPDrama data, int position, int size) {
                ImageLoader.loadRounded(getContext(), data.coverImage, holder.imageView, 60.0F);
            }
        });
        main_banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                // The position indexes bannerDramas directly, so it relies on that list being the
                // one handed to the adapter.
                DPDrama dpDrama = bannerDramas.get(position);
                Logger.i("OnBannerClick---" + position + "--" + dpDrama.title);
                openDrama(dpDrama);
            }
        });
    }

    public void loadBannerDramas() {
        // A request is made only when the SDK has started successfully. Otherwise start is called
        // with an empty listener and nothing is requested this time, so the banner stays as it was
        // until a later load.
        if (DPSdk.isStartSuccess()) {
            IDPWidgetFactory widgetFactory = DPSdk.factory();

            if (widgetFactory != null) {
                showLoading();
                // Asks for page 1 with 5 entries from the fixed "神医" category, so the banner does
                // not follow the selected tab.
                widgetFactory.requestDramaByCategory("神医", 1, 5, new IDPWidgetFactory.DramaCallback() {

                    @Override
                    public void onSuccess(List<? extends DPDrama> dramaList, Map<String, Object> extra) {
                        dismissLoading();
                        // Unchecked cast of the wildcard list so it can be stored and handed to
                        // the banner adapter.
                        bannerDramas = (List<DPDrama>) dramaList;
                        setupBanner();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        dismissLoading();
                        showToast(code + "---" + msg);
                    }
                });
            }
        } else {
            dismissLoading();
            DPSdk.start(new DPSdk.StartListener() {
                @Override
                public void onStartComplete(boolean success, String msg) {

                }
            });
        }
    }


    /**
     * A new adapter wraps the shared dramas list, using a 2-column grid. A further page is only
     * added to it, so the list keeps its place.
     */
    public void showMainList(List<DPDrama> dramas) {
        if (page > 1 && recycler.getAdapter() instanceof MainAdapter) {
            // The first page, or a switch from the one-column adapter, builds a new adapter. For
            // example, page 3 of "精选" with a MainAdapter already set only notifies the existing
            // one.
            recycler.getAdapter().notifyDataSetChanged();
            return;
        }
        mainAdapter = new MainAdapter(dramas);
        recycler.setLayoutManager(new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false));
        recycler.setAdapter(mainAdapter);
        mainAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {
                // Items are read back from the adapter's data, which is the shared dramas list, so
                // the position maps straight to the tapped drama.
                DPDrama dpDrama = (DPDrama) baseQuickAdapter.getData().get(position);
                openDrama(dpDrama);
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                // Closing the resume card also deletes the saved "Drama" entry, so onResume will
                // not show the card again.
                ll_looking.setVisibility(View.GONE);
                SPUtils.getInstance().remove("Drama");
                break;
            case R.id.iv_search:
                ActivityUtils.startActivity(SearchActivity.class);
                break;
            case R.id.ll_more:
                ActivityUtils.startActivity(HistoryActivity.class);
                break;
            case R.id.ll_play:
                // A missing or empty entry means no drama is saved, and the tap does nothing.
                String json = SPUtils.getInstance().getString("Drama");
                if (!TextUtils.isEmpty(json)) {
                    DPDrama dpDrama = GsonUtils.fromJson(json, DPDrama.class);
                    openDrama(dpDrama);
                }

                break;
            case R.id.ll_tx:
                ActivityUtils.startActivity(WalletActivity.class);
                break;

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.i("resume------------");
        // Runs on every return to this screen, so the card reflects the latest saved drama; with
        // nothing saved, the card keeps its current visibility.
        String json = SPUtils.getInstance().getString("Drama");
        if (!TextUtils.isEmpty(json)) {
            DPDrama dpDrama = GsonUtils.fromJson(json, DPDrama.class);
            ImageLoader.loadRounded(getContext(), dpDrama.coverImage, iv_cover, 60.0F);
            tv_name.setText(dpDrama.title);
            // Status 0 reads as finished, so status 0 with total 80 shows "已完结·共80集". Any other
            // status reads as ongoing, so status 1 with total 30 shows "更新至30集".
            if (dpDrama.status == 0) {
                tv_total.setText("已完结·共" + dpDrama.total + "集");
            } else {
                tv_total.setText("更新至" + dpDrama.total + "集");
            }
            // index is shown as the episode reached, so index 12 gives "观看至12集".
            tv_looking.setText("观看至" + dpDrama.index + "集");
            ll_looking.setVisibility(View.VISIBLE);
        }
    }

    public void showLookedList(List<DPDrama> dramas) {
        // Each history load builds a new adapter and horizontal layout, replacing the previous
        // row.
        lookedAdapter = new LookedAdapter(dramas);
        recycler_looked.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        recycler_looked.setAdapter(lookedAdapter);
        lookedAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {
                DPDrama dpDrama = (DPDrama) baseQuickAdapter.getData().get(position);
                openDrama(dpDrama);
            }
        });
    }

    public void loadHistory() {
        if (DPSdk.isStartSuccess()) {
            IDPWidgetFactory widgetFactory = DPSdk.factory();
            if (widgetFactory != null) {
                // Requests page 1 with a page size of 100, and no later pages are asked for, so at
                // most that many history entries are shown.
                widgetFactory.getDramaHistory(1, 100, new IDPWidgetFactory.DramaCallback() {

                    @Override
                    public void onSuccess(List<? extends DPDrama> dramaList, Map<String, Object> extra) {
                        dismissLoading();
                        historyDramas = (List<DPDrama>) dramaList;
                        showLookedList(historyDramas);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        dismissLoading();
                        showToast(code + "---" + msg);
                    }
                });
            }
        } else {
            dismissLoading();
            // Tells the user the SDK is not ready, then starts it with an empty listener; the
            // history is not requested again when start completes.
            showToast("SDK未初始化");
            DPSdk.start(new DPSdk.StartListener() {
                @Override
                public void onStartComplete(boolean success, String msg) {

                }
            });
        }
    }

    /**
     * Uses the same recycler as showMainList but with a single-column list, so the most recently
     * loaded category decides the layout. A further page is only added, as in showMainList.
     */
    public void showOtherList(List<DPDrama> dramas) {
        if (page > 1 && recycler.getAdapter() instanceof OtherAdapter) {
            recycler.getAdapter().notifyDataSetChanged();
            return;
        }
        otherAdapter = new OtherAdapter(dramas);
        // The layout manager is replaced along with the adapter, so switching between "精选" and
        // another tab toggles the recycler between grid and single column.
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler.setAdapter(otherAdapter);
        otherAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {
                DPDrama dpDrama = (DPDrama) baseQuickAdapter.getData().get(position);
                openDrama(dpDrama);
            }
        });
    }


    public void loadDramas(String category, boolean isLoading) {
        // Only tab taps pass true; initData, refresh and load-more all load without the dialog.
        if (isLoading) {
            showLoading();
        }
        if (DPSdk.isStartSuccess()) {
            IDPWidgetFactory widgetFactory = DPSdk.factory();
            if (widgetFactory != null) {
                // "精选" goes to the grid via showMainList, and every other category goes to the
                // single-column list via showOtherList.
                if (category.equals("精选")) {
                    widgetFactory.requestAllDrama(page, 10, true, new IDPWidgetFactory.DramaCallback() {

                        @Override
                        public void onSuccess(List<? extends DPDrama> dramaList, Map<String, Object> extra) {
                            dismissLoading();
                            // Appended, not replaced, so page 2 lands after page 1 in the shared
                            // list that the adapter already wraps.
                            dramas.addAll((List<DPDrama>) dramaList);
                            // A page short of 10 is the last one.
                            smartRefreshLayout.setNoMoreData(dramaList.size() < 10);
                            showMainList(dramas);
                        }

                        @Override
                        public void onError(int code, String msg) {
                            dismissLoading();
                            showToast(code + "---" + msg);
                        }
                    });
                } else {
                    // Same page and page size of 10 as the "精选" branch, so the short-page test
                    // below applies equally.
                    widgetFactory.requestDramaByCategory(category, page, 10, new IDPWidgetFactory.DramaCallback() {

                        @Override
                        public void onSuccess(List<? extends DPDrama> dramaList, Map<String, Object> extra) {
                            dismissLoading();
                            dramas.addAll((List<DPDrama>) dramaList);
                            // A page short of 10 is the last one.
                            smartRefreshLayout.setNoMoreData(dramaList.size() < 10);
                            showOtherList(dramas);
                        }

                        @Override
                        public void onError(int code, String msg) {
                            dismissLoading();
                            showToast(code + "---" + msg);
                        }
                    });
                }
            }
        } else {
            dismissLoading();
            showToast("SDK未初始化");
            DPSdk.start(new DPSdk.StartListener() {
                @Override
                public void onStartComplete(boolean success, String msg) {

                }
            });
        }
    }

    public void initTabs() {
        // The list is rebuilt from new TabBean objects on each call, so earlier check marks are
        // lost and restored by the loop at the end.
        tabs = new ArrayList<>();
        tabs.add(new TabBean("精选"));
        tabs.add(new TabBean("赘婿"));
        tabs.add(new TabBean("逆袭"));
        tabs.add(new TabBean("家庭情感"));
        tabs.add(new TabBean("神医"));
        tabs.add(new TabBean("总裁"));
        tabs.add(new TabBean("重生"));
        tabs.add(new TabBean("腹黑"));
        tabs.add(new TabBean("战神"));
        tabs.add(new TabBean("热血"));
        tabs.add(new TabBean("甜宠"));
        tabs.add(new TabBean("奇幻"));
        tabs.add(new TabBean("虐恋"));
        tabs.add(new TabBean("古装"));
        tabs.add(new TabBean("科幻"));
        tabs.add(new TabBean("家庭"));
        tabs.add(new TabBean("萌宝"));
        tabs.add(new TabBean("悬疑推理"));
        tabs.add(new TabBean("年代"));
        tabAdapter = new TabAdapter(tabs);
        recycler_tab.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        recycler_tab.setAdapter(tabAdapter);
        tabAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {
                // selectTab runs before the load so that page is 1 and the list is empty when the
                // new category's first page is requested.
                TabBean tabBean = (TabBean) baseQuickAdapter.getData().get(position);
                selectTab(position);
                category = tabBean.getName();
                loadDramas(tabBean.getName(), true);
                // Scrolls the tab row so the tapped tab stays in view.
                recycler_tab.scrollToPosition(position);
            }
        });
        // Called after the adapter is attached so notifyDataSetChanged reaches it. The tab of the
        // current category is marked, the first at start. This also resets page and clears dramas.
        for (int i = 0; i < tabs.size(); i++) {
            if (tabs.get(i).getName().equals(category)) {
                selectTab(i);
            }
        }
    }

    public void selectTab(int position) {
        page = 1;
        dramas.clear();
        for (int i = 0; i < tabs.size(); i++) {
            // Tabs are compared by reference, and each TabBean is a distinct object, so exactly
            // one tab is checked. For example, position 2 checks "逆袭" and unchecks the other 18.
            if (tabs.get(i) == tabs.get(position)) {
                tabs.get(i).setCheck(true);
            } else {
                tabs.get(i).setCheck(false);
            }
        }
        // Without an adapter the check flags are still updated; they are only not redrawn.
        if (tabAdapter != null) {
            tabAdapter.notifyDataSetChanged();
        }
    }

    public void openDrama(DPDrama dpDrama) {
        // These entries are the request parameters for ApiFun.shortPlay, taken from the tapped
        // drama's fields.
        Map<String, Object> map = new HashMap<>();
        map.put("playId", dpDrama.id);
        map.put("playMsg", dpDrama.desc);
        map.put("playName", dpDrama.title);
        map.put("episodes", dpDrama.total);
        map.put("playStatus", dpDrama.status);
        map.put("playTitleUrl", dpDrama.coverImage);
        ApiFun.getInstance().shortPlay(map, new ApiResponseHandler<ShortPlayBean>() {
            @Override
            public void onSuccess(ShortPlayBean result) {
                // The details screen opens only after shortPlay succeeds. It receives the drama as
                // JSON and the server's ShortPlayBean, and on failure or error only a toast is
                // shown.
                Intent intent = new Intent(getContext(), DetailsActivity.class);
                intent.putExtra("DPDrama", GsonUtils.toJson(dpDrama));
                intent.putExtra("ShortPlayBean", result);
                startActivity(intent);
            }

            @Override
            public void onFailure(String msg) {
                showToast(msg);
            }

            @Override
            public void onError(int code, String msg) {
                showToast(code + "--" + msg);
            }
        });
    }


    public void loadUserInfo() {
        ApiFun.getInstance().getUserInfo(new ApiResponseHandler<LoginBean>() {
            @Override
            public void onSuccess(LoginBean result) {
                // stripTrailingZeros followed by toPlainString drops needless decimals without
                // scientific notation, so 12.50 shows as "12.5元 " and 100.00 as "100元 ".
                money.setText(result.getMoney().stripTrailingZeros().toPlainString() + "元 ");
            }

            @Override
            public void onFailure(String msg) {
                showToast(msg);
            }

            @Override
            public void onError(int code, String msg) {
                showToast(code + "--" + msg);
            }
        });
    }
}
