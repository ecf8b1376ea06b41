/*
 * Shows a vertically paged feed of dramas fetched from the DPSdk content factory, plus the user's
 * balance, with entries to search and to the wallet. loadDramas turns each returned DPDrama into a
 * DramaBean, marks it collected when its id is among BaseApplication's stored short play ids, then
 * builds the adapter. loadUserInfo writes the balance into money. Both run from initData. Hiding
 * the fragment dispatches a synthetic tap to its activity, and showing it again resets the search
 * icon.
 */
package com.zalneren.app.fragment;

import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.bytedance.sdk.dp.DPDrama;
import com.bytedance.sdk.dp.DPSdk;
import com.bytedance.sdk.dp.IDPWidgetFactory;
import com.zalneren.app.BaseApplication;
import com.zalneren.app.activity.SearchActivity;
import com.zalneren.app.activity.WalletActivity;
import com.zalneren.app.adapter.ReCommendAdapter;
import com.zalneren.app.bean.DramaBean;
import com.zalneren.app.bean.LoginBean;
import com.zalneren.app.net.ApiFun;
import com.zalneren.app.net.ApiResponseHandler;
import com.wonderful.app.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RecommendFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.recycler)
    public RecyclerView recyclerView;
    @BindView(R.id.money)
    public TextView money;
    @BindView(R.id.iv_search)
    public ImageView iv_search;
    @BindView(R.id.ll_tx)
    public LinearLayout ll_tx;
    public ReCommendAdapter adapter;
    /**
     * DramaBean copies built by the last successful load. It is null before then and replaced
     * wholesale on each success.
     */
    public List<DramaBean> dramaList;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_recommend;
    }

    @Override
    public void initData(Context context) {
        loadDramas();
        loadUserInfo();
    }

    @Override
    public void initViews(View rootView) {
        ll_tx.setOnClickListener(this);
        iv_search.setOnClickListener(this);
    }

    /**
     * Runs after each successful load with a new adapter. PagerSnapHelper makes the vertical list
     * stop on one item per fling, like pages. A view cache size of zero keeps no detached item
     * views, so an item scrolled back into view is bound again by the adapter.
     */
    public void initAdapter() {
        adapter = new ReCommendAdapter(dramaList, getActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // 创建PagerSnapHelper实例
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        // 关联RecyclerView
        snapHelper.attachToRecyclerView(recyclerView);

        recyclerView.setAdapter(adapter);
        recyclerView.setItemViewCacheSize(0);


    }

    /**
     * Sends a press and a release at the same point, x 10 and y 80 in the activity window's pixel
     * coordinates, with no modifier keys. Both timestamps of the down event are now, and the up
     * event ends at the moment it is built.
     */
    public void simulateTouch() {

        // 模拟一次点击：按下、抬起
        long now = SystemClock.uptimeMillis();
        MotionEvent actionDown = MotionEvent.obtain(now, now,
                MotionEvent.ACTION_DOWN, 10, 80, 0);
        getActivity().dispatchTouchEvent(actionDown);
        MotionEvent actionUp = MotionEvent.obtain(now, SystemClock.uptimeMillis(),
                MotionEvent.ACTION_UP, 10, 80, 0);
        getActivity().dispatchTouchEvent(actionUp);
    }

    public void loadDramas() {
        // If the SDK has not started, the user gets a toast and a start is requested. Its listener
        // is empty, so dramas are loaded only by a later call to this method.
        if (DPSdk.isStartSuccess()) {
            IDPWidgetFactory factory = DPSdk.factory();
            if (factory != null) {
                // Requests page 1 with up to 100 dramas; if factory is null, nothing is requested.
                factory.requestAllDrama(1, 100, true, new IDPWidgetFactory.DramaCallback() {
                    @Override
                    public void onError(int code, String msg) {
                        dismissLoading();
                        showToast(code + "---" + msg);
                    }

                    @Override
                    public void onSuccess(List<? extends DPDrama> dramas, Map<String, Object> map) {
                        dismissLoading();
                        dramaList = new ArrayList<>();
                        for (DPDrama drama : dramas) {
                            DramaBean bean = new DramaBean();

                            // Ids are stored as string keys, so the numeric id is concatenated
                            // with an empty string before lookup; for example, id 123 is looked up
                            // as "123".
                            if (!BaseApplication.getShortPlayIds().containsKey("" + drama.id)) {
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
                            dramaList.add(bean);
                        }
                        initAdapter();
                    }
                });
            }
        } else {
            dismissLoading();
            showToast("SDK未初始化");

            DPSdk.start(new DPSdk.StartListener() {
                @Override
                public void onStartComplete(boolean isSuccess, String errorMsg) {
                }
            });

        }
    }

    public void loadUserInfo() {
        ApiFun.getInstance().getUserInfo(new ApiResponseHandler<LoginBean>() {
            @Override
            public void onFailure(String msg) {
                showToast(msg);
            }

            @Override
            public void onSuccess(LoginBean result) {
                // Same balance format as the mine screen: 8.10 becomes "8.1元 ".
                money.setText(result.getMoney().stripTrailingZeros().toPlainString() + "元 ");
            }

            @Override
            public void onError(int code, String msg) {
                showToast(code + "--" + msg);
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_search) {
            ActivityUtils.startActivity(SearchActivity.class);

        } else if (id == R.id.ll_tx) {
            ActivityUtils.startActivity(WalletActivity.class);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The user info and dramas are not reloaded when the fragment is shown again; only the
        // search icon is reset.
        if (!hidden) {
            iv_search.setImageResource(R.mipmap.w_search);
        } else {
            simulateTouch();
        }
    }
}
