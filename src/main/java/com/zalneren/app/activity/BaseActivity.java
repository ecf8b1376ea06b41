/*
 * Provides the shared setup for the app's screens: onCreate removes the title bar, inflates the
 * layout named by getLayoutId, keeps the screen on, makes the status bar transparent, binds views
 * with ButterKnife, then calls initView followed by initData. Each activity keeps one Toast and
 * one loading dialog, created on first use and reused afterwards. onDestroy dismisses the dialog
 * and releases the view bindings.
 */
package com.zalneren.app.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.dialog.LoadingDialog;

public abstract class BaseActivity extends AppCompatActivity{

    public Unbinder unbinder;
    public Toast toast;
    public LoadingDialog progressDialog;

    @SuppressLint("ShowToast")
    public void showToast(String msg){
        // Reusing one Toast makes a quick run of messages replace the shown text instead of
        // queueing separate toasts.
        try {
            if (toast == null) {
                toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
            } else {
                toast.setText(msg);
            }
            toast.show();
        } catch (Exception e) {
            e.printStackTrace();
            // 在子线程中调用Toast.show()：交给主线程显示
            new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(this, msg, Toast.LENGTH_SHORT).show());
        }
    }

    //状态栏透明
    public final void makeStatusBarTransparent(Activity activity) {
        // From API 21 the content is laid out under a transparent status bar with dark status
        // icons requested. On API 19 and 20 the translucent-status flag is used instead, and older
        // versions are left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = activity.getWindow();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
            } else {
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                layoutParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
                window.setAttributes(layoutParams);
            }
        }
    }

    public void showProgressDialog() {
        // Built once per activity as a non-cancelable dialog on a transparent window; later calls
        // show the same instance again.
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(this);
            progressDialog.setMessage("加载中..");
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            progressDialog.setCancelable(false);
        }

        progressDialog.show();

    }

    public void hideProgressDialog() {

        // Does nothing when the dialog was never created or is already hidden, so callers can hide
        // it on every outcome.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

    }

    public abstract int getLayoutId();
    public abstract void initData();
    public abstract void initView();
    public void initListener() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature must be requested before setContentView, and binding must follow it
        // so the bound views exist. initView runs before initData so subclasses can already use
        // those views when data arrives.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(getLayoutId());
        //保持屏幕常亮
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        //设置状态栏背景透明
        makeStatusBarTransparent(this);
        unbinder = ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A dialog still showing would leak the window.
        hideProgressDialog();
        if (unbinder != null){
            unbinder.unbind();
        }
    }
}
