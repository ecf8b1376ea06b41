/*
 * Sets up process-wide state when the app starts. attachBaseContext captures the application
 * context. onCreate then configures the logger, creates and registers the WeChat API handle, and
 * starts the ad SDK only when the stored privacy-agreement flag is set. The ad SDK's success
 * callback in turn starts DPSdk. The static fields are shared with the activities: the WeChat
 * handle, a map of collected play ids that MainActivity fills, and an in-memory flag that silences
 * the automatic update prompt. On Android P and later, any process other than the main one gets
 * its own WebView data directory suffix.
 */
package com.zalneren.app;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.webkit.WebView;

import com.blankj.utilcode.util.SPUtils;
import com.bytedance.sdk.dp.DPSdk;
import com.bytedance.sdk.dp.DPSdkConfig;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

import common.PrefKeys;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.FormatStrategy;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;

public class BaseApplication extends Application {

    public static IWXAPI wxApi;
    /**
     * Keys and values are both the play id, so the map works as a set; MainActivity only adds to
     * it, so it grows for the life of the process.
     */
    public static Map<String, String> shortPlayIds = new HashMap<>();
    /**
     * Static and never persisted, so a cancelled update prompt stays suppressed only until the
     * process restarts.
     */
    public static boolean isIgnored = false;

    public static Context appContext;

    public static Context getAppContext() {
        return appContext;
    }

    public static Map<String, String> getShortPlayIds() {
        return shortPlayIds;
    }

    public static IWXAPI getWxApi() {
        return wxApi;
    }

    public static boolean isUpdateIgnored() {
        return isIgnored;
    }

    public static void setUpdateIgnored(boolean ignored) {
        isIgnored = ignored;
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // attachBaseContext runs before onCreate, so appContext is set before any of the
        // initialisation below.
        appContext = this;
    }

    /**
     * Ad SDK init is asynchronous. DPSdk is initialised only inside the success callback, so it
     * never starts when ad init fails, and the fail callback does nothing.
     */
    public void initTtAdSdk() {
        TTAdSdk.init(getApplicationContext(),
                new TTAdConfig.Builder()
                        .appId("YOUR_TT_APP_ID")
                        .useTextureView(true) //使用TextureView播放视频广告
                        .appName("APP测试媒体")
                        .titleBarTheme(1)
                        .allowShowNotify(true) //是否允许sdk展示通知栏提示
                        .debug(true) //开启调试日志
                        .directDownloadNetworkType(4) //允许直接下载的网络状态
                        .supportMultiProcess(false) //是否支持多进程，true支持
                        .asyncInit(true) //允许异步初始化
                        .build(), new TTAdSdk.InitCallback() {
                    @Override
                    public void success() {
                        // 配置短剧sdk
                        DPSdkConfig dpSdkConfig = new DPSdkConfig.Builder()
                                .debug(true)
                                .aliveSeconds(0)
                                .build();
                        DPSdk.init(getApplicationContext(), "SDK_Setting_5175152.json", dpSdkConfig);
                    }

                    @Override
                    public void fail(int code, String msg) {

                    }
                });
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initLogger();
        // SPUtils.getBoolean returns false for a key that was never stored, so on a fresh install
        // the SDKs are not started here.
        if (SPUtils.getInstance().getBoolean(PrefKeys.PRIVACY_AGREED))
            initTtAdSdk();
        // 微信初始化
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        // 将该app注册到微信
        wxApi.registerApp("YOUR_WX_APP_ID");
        // getProcessName exists only from API 28, and there processes of one app cannot share a
        // WebView data directory, so each non-main process gets its name as suffix.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = getProcessName();
            if (!getPackageName().equals(processName)) {
                //判断不等于默认进程名称
                WebView.setDataDirectorySuffix(processName);
            }
        }
    }

    public final void initLogger() {
        // Each log prints two stack frames, skipped past two frames nearest the logging call, with
        // no thread line.
        FormatStrategy formatStrategy = PrettyFormatStrategy.newBuilder()
                .showThreadInfo(false)
                .methodCount(2)
                .methodOffset(2)
                .build();
        Logger.addLogAdapter(new AndroidLogAdapter(formatStrategy));
    }

}
