/*
 * About screen with a toolbar title, two entries that open CommActivity with commType yhxy or
 * yszc, an ll_out entry that opens ExitConfirmDialog, and a manual update check. The check follows
 * MainActivity's flow: getForcePackage, an UpdateDialog for a newer version, a download posted to
 * TaskExecutor, progress passed back through this activity's DownloadListener methods into a
 * main-thread handler, and installation through a FileProvider URI. Unlike the automatic check, it
 * tells the user when no update exists and never reads BaseApplication's update-ignored flag.
 */
package com.zalneren.app.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.zalneren.app.bean.UpdateBean;
import com.zalneren.app.net.ApiFun;
import com.zalneren.app.net.ApiResponseHandler;
import com.wonderful.app.R;

import java.io.File;

import app.dialog.ExitConfirmDialog;
import app.dialog.UpdateDialog;

import app.executor.TaskExecutor;

import util.ApkDownloader;
import util.ToastUtils;

import com.orhanobut.logger.Logger;

public class AboutActivity extends BaseActivity implements View.OnClickListener, ApkDownloader.DownloadListener {

    @BindView(R.id.toolbar_name)
    public TextView toolbar_name;
    @BindView(R.id.ll_left_back)
    public LinearLayout ll_left_back;
    @BindView(R.id.ll_yhxy)
    public LinearLayout ll_yhxy;
    @BindView(R.id.ll_yszc)
    public LinearLayout ll_yszc;
    @BindView(R.id.ll_check)
    public LinearLayout ll_check;
    @BindView(R.id.ll_out)
    public LinearLayout ll_out;
    public UpdateDialog updateDialog;
    /**
     * Uses the same message codes as MainActivity: 100 carries a percentage in obj, and 200 marks
     * the download as finished.
     */
    public Handler handler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 100:
                    int progress = (int) msg.obj;
                    updateDialog.setProgress(progress);
                    updateDialog.setProgressText(progress);
                    break;
                case 200:
                    updateDialog.showButtons();
                    break;
            }
        }
    };


    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    public void onDownloadProgress(int current, int total) {
        // current is widened to long before multiplying; for example, 512 of 2048 gives 51,200 /
        // 2048 = 25.
        int progress = (int) (current * 100L / total);
        Message message = Message.obtain();
        message.what = 100;
        message.obj = progress;
        handler.sendMessage(message);
        Logger.i("ThreadPoolManager---" + progress);
    }

    @Override
    public void onDownloadComplete() {
        // 下载完成
        Logger.i("ThreadPoolManager---onDownloadComplete");
        Message message = Message.obtain();
        message.what = 200;
        handler.sendMessage(message);
        // Message 200 is only queued, so installApk runs before the handler updates the dialog's
        // buttons.
        installApk();
    }

    @Override
    public void initView() {
        toolbar_name.setText("关于我们");
        ll_left_back.setOnClickListener(this);
        ll_yhxy.setOnClickListener(this);
        ll_yszc.setOnClickListener(this);
        ll_check.setOnClickListener(this);
        ll_out.setOnClickListener(this);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_left_back:
                finish();
                break;
            case R.id.ll_yszc:
                ActivityUtils.startActivity(new Intent(this, CommActivity.class).putExtra("commType", "yszc"));
                break;
            case R.id.ll_yhxy:
                ActivityUtils.startActivity(new Intent(this, CommActivity.class).putExtra("commType", "yhxy"));
                break;
            case R.id.ll_check:
                // The progress dialog is shown before the request, and every checkUpdate callback
                // hides it, so it closes on success, failure and error alike.
                showProgressDialog();
                checkUpdate();
                break;
            case R.id.ll_out:
                new ExitConfirmDialog(this).show();
                break;
        }
    }

    public void checkUpdate() {
        ApiFun.getInstance().getForcePackage(new ApiResponseHandler<UpdateBean>() {
            @Override
            public void onFailure(String error) {
                hideProgressDialog();
                showToast(error);
            }

            @Override
            public void onSuccess(UpdateBean forcePackBean) {
                hideProgressDialog();
                Logger.i("getForcePackage--" + GsonUtils.toJson(forcePackBean));
                // A null body and an equal or newer installed version both produce the same toast;
                // for example, installed 12 against server 12 reports no update.
                if (forcePackBean == null) {
                    showToast("已是最新版本");
                    return;
                }
                if (AppUtils.getAppVersionCode() >= forcePackBean.getVersion()) {
                    // 安装包版本小于等于当前版本则不提醒更新
                    showToast("已是最新版本");
                    return;
                }
                // There is no check for a dialog already showing, so each tap that finds a newer
                // version puts a new dialog in updateDialog, and the handler drives only that
                // newest one.
                updateDialog = new UpdateDialog(AboutActivity.this, forcePackBean);
                updateDialog.show();
                updateDialog.setListener(new UpdateDialog.UpdateListener() {
                    @Override
                    public void onUpdate() {
                        ApkDownloader apkDownloader = new ApkDownloader(AboutActivity.this);
                        TaskExecutor.post(new Runnable() {
                            public void run() {
                                // 进行下载操作
                                apkDownloader.download(forcePackBean.getFileUrl(), AboutActivity.this);
                            }
                        });
                    }

                    @Override
                    public void onCancel() {
                        // Cancelling only dismisses the dialog and leaves the update-ignored flag
                        // unchanged, so MainActivity's automatic prompt still appears on its next
                        // resume.
                        updateDialog.dismiss();
                    }
                });
            }

            @Override
            public void onError(int code, String msg) {
                hideProgressDialog();
                showToast(code + "--" + msg);
            }
        });
    }

    public final void installApk() {
        // Proceeds only when the file exists in the app's private files directory; the content URI
        // with read and write grants lets the package installer open it.
        File file = getFileStreamPath("LeMi.apk");
        if (!file.exists()) {
            ToastUtils.show(this, "xxxxxxxxxxxx");
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri contentUri = FileProvider.getUriForFile(this,
                    getApplicationContext().getPackageName() + ".provider", file); //通过FileProvider创建一个content类型的Uri

            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");//对应apk类型
            ActivityUtils.startActivity(intent);
        }
    }
}
