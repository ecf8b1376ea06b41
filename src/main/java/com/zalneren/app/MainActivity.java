/*
 * Main screen that keeps three fragments in one container behind a bottom navigation bar and
 * switches them by hide and show, so each keeps its state. Every onResume asks the server for a
 * forced update package and reloads the user's collected plays into BaseApplication's shared id
 * map. When a newer version is offered, an UpdateDialog starts an ApkDownloader on TaskExecutor.
 * The DownloadListener callbacks post messages to the main-thread handler to drive the dialog, and
 * on completion the APK is handed to the system installer through a FileProvider URI. Back presses
 * use a two-second double-press exit.
 */
package com.zalneren.app;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zalneren.app.activity.BaseActivity;
import com.zalneren.app.bean.MenuData;
import com.zalneren.app.bean.ShortPlayBean;
import com.zalneren.app.bean.UpdateBean;
import com.zalneren.app.fragment.HomeFragment;
import com.zalneren.app.fragment.MineFragment;
import com.zalneren.app.fragment.RecommendFragment;
import com.zalneren.app.net.ApiFun;
import com.zalneren.app.net.ApiResponseHandler;
import com.wonderful.app.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.dialog.UpdateDialog;

import app.executor.TaskExecutor;

import util.ApkDownloader;
import util.ToastUtils;

import com.orhanobut.logger.Logger;

public class MainActivity extends BaseActivity implements BottomNavigationView.OnNavigationItemSelectedListener,
        ApkDownloader.DownloadListener {
    /**
     * Assigned by MainActivity_ViewBinding from the layout and set back to null by its unbind.
     */
    @BindView(R.id.nav_btn)
    public BottomNavigationView nav_btn;
    public Fragment homeFragment;
    public Fragment mineFragment;
    public Fragment recommendFragment;
    /**
     * Time of the back press that last showed the hint, in milliseconds; starting at 0 means the
     * first press always shows it.
     */
    public long lastBackPressTime = 0;
    /**
     * Replaced each time checkForceUpdate shows a new prompt; the handler always updates whichever
     * dialog this field holds at that moment.
     */
    public UpdateDialog updateDialog;
    /**
     * Created while the activity is constructed on the main thread, so it delivers to that looper.
     * The download itself runs inside a TaskExecutor task, and its progress reaches the dialog
     * through here: what 100 carries an Integer percentage in obj, and what 200 marks completion.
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
    public void onDownloadProgress(int current, int total) {
        // current is widened to long before multiplying so the product cannot overflow int. For
        // example, 30,000,000 of 40,000,000 gives 3,000,000,000 / 40,000,000 = 75, while int
        // arithmetic would wrap.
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
        // Message 200 is only queued, so the dialog's buttons update later on the main thread
        // while installApk proceeds at once.
        installApk();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false without calling super keeps back from taking the default finish path, so
        // exitOnBackPress alone decides when to leave.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitOnBackPress();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // All three icons are first set to their unselected images, then the chosen item gets its
        // selected image.
        resetNavIcons();
        int itemId = item.getItemId();
        if (itemId == R.id.home) {
            getSupportFragmentManager().beginTransaction()
                    .show(homeFragment)
                    .hide(recommendFragment)
                    .hide(mineFragment)
                    .commit();
            item.setIcon(R.mipmap.home);
            return true;
        } else if (itemId == R.id.recommend) {
            getSupportFragmentManager().beginTransaction()
                    .hide(homeFragment)
                    .show(recommendFragment)
                    .hide(mineFragment)
                    .commit();
            item.setIcon(R.mipmap.recommend);
            return true;
        } else if (itemId == R.id.mine) {
            getSupportFragmentManager().beginTransaction()
                    .hide(homeFragment)
                    .hide(recommendFragment)
                    .show(mineFragment)
                    .commit();
            item.setIcon(R.mipmap.mine);
            return true;
        }
        // An unrecognised id still returns true, so the bar marks it selected without changing the
        // visible fragment.
        return true;
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both requests repeat on every resume, including returns from other screens, not just the
        // first launch.
        checkForceUpdate();
        loadShortPlayCollect();
    }

    @Override
    public void initView() {

        homeFragment = new HomeFragment();
        recommendFragment = new RecommendFragment();
        mineFragment = new MineFragment();
        // 设置底部菜单的点击事件
        nav_btn.setOnNavigationItemSelectedListener(this);
        nav_btn.setItemIconTintList(null); // 保证原始图标不变色
        nav_btn.setItemBackground(null); // 去除 icon 的背景
        // The fragments are added once here and afterwards only hidden or shown, never replaced.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.ft_container, homeFragment)
                .add(R.id.ft_container, recommendFragment)
                .add(R.id.ft_container, mineFragment)
                .hide(recommendFragment)
                .hide(mineFragment)
                .commit();
        // 进行menu的创建
        initMenu();
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

    }

    public final void initMenu() {
        // menu 顺序即按钮排列顺序
        Menu menu = nav_btn.getMenu();
        // Clears any items the menu already holds so the bar is built only from the list below.
        // resetNavIcons relies on these three ids existing, because it calls findItem for each.
        menu.clear();
        List<MenuData> menuDataList = new ArrayList<>();
        menuDataList.add(new MenuData(R.id.mine, "我的", R.mipmap.un_mine));
        menuDataList.add(new MenuData(R.id.home, "首页", R.mipmap.un_home));
        menuDataList.add(new MenuData(R.id.recommend, "推荐", R.mipmap.un_recommend));
        for (int i = 0; i < menuDataList.size(); i++) {
            MenuData menuData = menuDataList.get(i);
            // i is passed as the order argument, so list position decides button position.
            menu.add(Menu.NONE, menuData.getId(), i, menuData.getTitle()).setIcon(menuData.getIcon());
        }
        // 默认选中第一个
        nav_btn.setSelectedItemId(menuDataList.get(0).getId());
    }

    public final void exitOnBackPress() {
        // Two presses within 2000 ms exit. For example, presses at 10,000 and 11,500 differ by
        // 1,500, so the second finishes and ends the process. A second press at 12,500 would only
        // show the hint again and restart the window.
        if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
            showToast("再按一次退出程序");
            lastBackPressTime = System.currentTimeMillis();
        } else {
            finish();
            System.exit(0);
        }
    }

    public void checkForceUpdate() {
        ApiFun.getInstance().getForcePackage(new ApiResponseHandler<UpdateBean>() {
            @Override
            public void onFailure(String error) {
                showToast(error);
            }

            @Override
            public void onSuccess(UpdateBean forcePackBean) {
                Logger.i("getForcePackage--" + GsonUtils.toJson(forcePackBean));
                // The checks run in order: null body, the in-process ignore flag, version
                // comparison, then an already showing dialog, so at most one prompt is shown at a
                // time.
                if (forcePackBean == null) return;
                if (BaseApplication.isUpdateIgnored()) {
                    // 更新弹窗忽略本次启动显示
                    return;
                }
                Logger.i("version--" + AppUtils.getAppVersionCode() + "--" + forcePackBean.getVersion());
                // Compares the installed versionCode with the server's; installed 12 against
                // server 12 shows nothing, against server 13 shows the prompt.
                if (AppUtils.getAppVersionCode() >= forcePackBean.getVersion()) {
                    // 安装包版本小于等于当前版本则不提醒更新
                    return;
                }
                if (updateDialog != null && updateDialog.isShowing()) {
                    // 已在提示或下载中，回到页面不再弹出第二个
                    return;
                }
                updateDialog = new UpdateDialog(MainActivity.this, forcePackBean);
                updateDialog.show();
                updateDialog.setListener(new UpdateDialog.UpdateListener() {
                    @Override
                    public void onUpdate() {
                        // A new downloader is made per tap, and the download is posted to
                        // TaskExecutor to keep it off the main thread; this activity receives its
                        // progress and completion callbacks.
                        ApkDownloader apkDownloader = new ApkDownloader(MainActivity.this);
                        TaskExecutor.post(new Runnable() {
                            public void run() {
                                // 进行下载操作
                                apkDownloader.download(forcePackBean.getFileUrl(), MainActivity.this);
                            }
                        });
                    }

                    @Override
                    public void onCancel() {
                        updateDialog.dismiss();
                        // Sets the shared flag, so later onResume checks in this process return
                        // before prompting; AboutActivity's manual check does not read this flag.
                        BaseApplication.setUpdateIgnored(true);
                    }
                });
            }

            @Override
            public void onError(int code, String msg) {
                showToast(code + "--" + msg);
            }
        });
    }

    public final void installApk() {
        // getFileStreamPath resolves the name inside the app's private files directory, so
        // installation proceeds only when a file of that name exists there.
        File file = getFileStreamPath("LeMi.apk");
        if (!file.exists()) {
            ToastUtils.show(this, "xxxxxxxxxxxx");
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // The authority is the package name plus .provider, and it must match a FileProvider
            // declared for this app or getUriForFile throws.
            Uri contentUri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", file); //通过FileProvider创建一个content类型的Uri

            // The grant flags let the installer open the private file through the content URI for
            // this one intent.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");//对应apk类型
            ActivityUtils.startActivity(intent);
        }
    }

    public void loadShortPlayCollect() {
        ApiFun.getInstance().listShortPlayCollect(new ApiResponseHandler<List<ShortPlayBean>>() {

            @Override
            public void onFailure(String error) {
                //隐藏等待框
                hideProgressDialog();
            }

            @Override
            public void onSuccess(List<ShortPlayBean> bean) {
                // The response is iterated directly, so it must be a non-null list; ids already
                // present are skipped and nothing is ever removed.
                for (ShortPlayBean s : bean) {
                    if (!BaseApplication.getShortPlayIds().containsKey(s.getPlayId())) {
                        BaseApplication.shortPlayIds.put(s.getPlayId(), s.getPlayId());
                        Logger.i("sc---" + BaseApplication.getShortPlayIds().size() + "---" + s.getPlayId());
                    }
                }
            }

            @Override
            public void onError(int ret, String msg) {
                //隐藏等待框
                hideProgressDialog();
            }
        });
    }

    /**
     * Called by onNavigationItemSelected before it applies the selected icon.
     */
    public final void resetNavIcons() {
        // 底部导航栏所有项的图标的重置
        MenuItem itemHome = nav_btn.getMenu().findItem(R.id.home);
        MenuItem itemRecommend = nav_btn.getMenu().findItem(R.id.recommend);
        MenuItem itemMine = nav_btn.getMenu().findItem(R.id.mine);
        itemHome.setIcon(R.mipmap.un_home);
        itemRecommend.setIcon(R.mipmap.un_recommend);
        itemMine.setIcon(R.mipmap.un_mine);
    }
}
