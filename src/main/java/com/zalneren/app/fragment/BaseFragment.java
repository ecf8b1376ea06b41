/*
 * Base for fragment screens. onCreateView inflates the layout the subclass names, binds its views
 * with ButterKnife, and then calls initViews followed by initData, so views are bound before
 * either hook runs. It also keeps one lazily built, non-cancellable loading dialog and one reused
 * toast for subclasses to share, and showLoading and dismissLoading are meant to be paired around
 * requests.
 */
package com.zalneren.app.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.dialog.LoadingDialog;

public abstract class BaseFragment extends Fragment {
    /**
     * Stored in onAttach and returned by the getContext override, so it is null until the fragment
     * is attached; showToast and subclasses read it.
     */
    public Context context;
    public Unbinder unbinder;
    @Override
    public Context getContext() {
        return context;
    }
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }
    public abstract int getLayoutId();

    public abstract void initViews(View view);



    public abstract void initData(Context context);

    public LoadingDialog loadingDialog;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(getLayoutId(), container, false);
        // Binding comes before initViews and initData because subclasses use their @BindView
        // fields in both hooks; the Unbinder is released in onDestroy.
        unbinder = ButterKnife.bind(this, view);
        initViews(view);
        initData(context);
        return view;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void showLoading() {
        // Built once on first use with the hosting activity and then reused, so later calls only
        // show it again. The user cannot cancel it, so each showLoading needs a matching
        // dismissLoading.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getActivity());
            loadingDialog.setMessage("加载中..");
            // Only the dialog's own content is drawn.
            loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            loadingDialog.setCancelable(false);
        }
        loadingDialog.show();
    }



    public Toast toast;
    @SuppressLint("ShowToast")
    public void showToast(String msg) {
        try {
            // One Toast is kept, and later calls only change its text, so repeated messages reuse
            // the same object.
            if (toast == null) {
                toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);

            } else {
                toast.setText(msg);
            }
            toast.show();
        } catch (Exception e) {
            e.printStackTrace();
            // From a thread without a looper the toast is shown by the main thread.
            new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, msg, Toast.LENGTH_SHORT).show());
        }
    }
}
