/*
 * Runs the launch sequence: a one-time privacy consent, an OAID lookup, a device login whose token
 * is saved, then TTAdSdk and DPSdk setup, and finally MainActivity. Each step starts from the
 * previous one's success callback, so a failure stops the chain with a toast and the user stays on
 * this screen. A progress dialog covers the OAID and login steps, and again the SDK steps.
 * Agreement texts are fetched alongside and only stored through SPUtils.
 */
package com.zalneren.app.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import app.dialog.PrivacyDialog;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.bytedance.sdk.dp.DPSdk;
import com.bytedance.sdk.dp.DPSdkConfig;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.zalneren.app.MainActivity;
import com.zalneren.app.bean.LoginBean;
import com.zalneren.app.net.ApiFun;
import com.zalneren.app.net.ApiResponseHandler;
import com.umeng.commonsdk.UMConfigure;
import com.wonderful.app.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import common.DeviceInfo;
import common.PrefKeys;

import com.orhanobut.logger.Logger;

public class SplashActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initView() {
        // The agreement request is not awaited; its result only reaches SPUtils and does not gate
        // the login path.
        loadAgreements();
        checkPrivacyAgreement();

    }

    public void checkPrivacyAgreement() {
        // On first launch the flag is absent and SPUtils.getBoolean returns false, so the dialog
        // shows.
        boolean agreed = SPUtils.getInstance().getBoolean(PrefKeys.PRIVACY_AGREED);
        if (!agreed) {
            PrivacyDialog dialog = new PrivacyDialog(this);
            dialog.show();
            dialog.setListener(new PrivacyDialog.PrivacyListener() {
                @Override
                public void onConfirm() {
                    dialog.dismiss();
                    // Consent is saved before continuing, so later launches skip the dialog;
                    // cancelling exits the app and saves nothing.
                    SPUtils.getInstance().put(PrefKeys.PRIVACY_AGREED, true);
                    requestOaid();
                }

                @Override
                public void onCancel() {
                    dialog.dismiss();
                    AppUtils.exitApp();
                }
            });
        } else {
            requestOaid();
        }
    }

    public void requestOaid() {
        showProgressDialog();
        // The OAID arrives in a callback and the login request is sent from there; the dialog
        // shown here stays up until the login answers.
        UMConfigure.getOaid(this, oaid -> loginWithOaid(oaid));
    }

    private void loginWithOaid(String oaid) {
        SPUtils.getInstance().put("oaid",oaid);

        Map<String, Object> devices = new HashMap();
        devices.put("channel", DeviceInfo.getChannel(this));
        devices.put("userDeviceInfo", DeviceInfo.getDeviceInfo(this));

        Logger.d("devices--" + GsonUtils.toJson(devices));

        ApiFun.getInstance().login(devices, new ApiResponseHandler<LoginBean>() {
            @Override
            public void onSuccess(LoginBean data) {
                Logger.d("login--success");
                hideProgressDialog();

                // The token is saved before SDK setup starts; a login failure shows the message
                // and ends the launch sequence on this screen.
                SPUtils.getInstance().put("Token", data.getAuthToken());
                initAdSdk();
            }

            @Override
            public void onFailure(String msg) {
                hideProgressDialog();
                showToast(msg);
            }

            @Override
            public void onError(int code, String msg) {
                hideProgressDialog();
                showToast(code + "--" + msg);
            }

        });
    }


    /**
     * On failure the dialog hides and a toast shows, as for a failed login; the app stays on this
     * screen.
     */
    public void initAdSdk() {
        // A second dialog period begins here; it ends in the DPSdk start callback or in fail().
        showProgressDialog();
        TTAdSdk.init(getApplicationContext(),
                new TTAdConfig.Builder()
                        .appId("YOUR_PANGLE_APP_ID")
                        .useTextureView(true) //使用TextureView控件播放视频
                        .appName("APP测试媒体")
                        .titleBarTheme(1)
                        .allowShowNotify(true) //是否允许sdk展示通知栏提示
                        .debug(true)
                        .directDownloadNetworkType(4) //允许直接下载的网络状态集合
                        .supportMultiProcess(false)//是否支持多进程，true支持
                        .asyncInit(true)
                        .build(), new TTAdSdk.InitCallback() {
                    @Override
                    public void success() {//SDK 初始化成功
                        // DPSdk is set up only after TTAdSdk reports success, and its start is
                        // handed to the handler by a message instead of being called from this
                        // callback.
                        DPSdkConfig config = new DPSdkConfig.Builder()
                                .debug(true)
                                .aliveSeconds(0)
                                .build();
                        DPSdk.init(getApplicationContext(), "SDK_Setting_5175152.json", config);

                        Message message = Message.obtain();
                        // This is the value handleMessage checks; a message with any other what is
                        // ignored there.
                        message.what = 100;
                        handler.sendMessage(message);

                    }

                    @Override
                    public void fail(int code, String msg) {//SDK 初始化失败
                        // Like success(), this may be called off the main thread.
                        runOnUiThread(() -> {
                            hideProgressDialog();
                            showToast(code + "--" + msg);
                        });
                    }
                });
    }


    /**
     * Built while the activity is constructed, so Looper.myLooper() is that thread's looper and
     * handleMessage runs there, not on the thread of the SDK callback.
     */
    public Handler handler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 100) {
                DPSdk.start(new DPSdk.StartListener() {
                    @Override
                    public void onStartComplete(boolean isSuccess, String errorMsg) {
                        Logger.d("sdk--" + isSuccess + "--" + errorMsg);
                        hideProgressDialog();

                        // MainActivity opens whether or not the start succeeded; isSuccess and
                        // errorMsg are only logged.
                        openMain();
                    }
                });
            }
        }
    };


    /**
     * finish() removes the splash from the back stack, so leaving MainActivity does not land here
     * again.
     */
    public final void openMain() {
        ActivityUtils.startActivity(MainActivity.class);
        finish();
    }

    @Override
    public void initData() {

    }

    public void loadAgreements() {
        Map<String, Object> map = new HashMap<>();
        map.put("key", "yhxy,yszc");
        ApiFun.getInstance().getConFigByTypeList(map, new ApiResponseHandler<Object>() {
            @Override
            public void onFailure(String msg) {
                Logger.d(msg);
            }

            @Override
            public void onError(int code, String msg) {
                Logger.d(code + "--" + msg);
            }

            @Override
            public void onSuccess(Object data) {
                try {
                    // The response is turned back into JSON text and parsed, so a key missing from
                    // it is stored as an empty string by optString; a parse failure is only
                    // printed and nothing is saved.
                    JSONObject json = new JSONObject(GsonUtils.toJson(data));
                    String yhxy = json.optString("yhxy");
                    String yszc = json.optString("yszc");

                    SPUtils.getInstance().put("yhxy", yhxy);
                    SPUtils.getInstance().put("yszc", yszc);

                    Logger.d("splash-----" + yhxy + "\n" + yszc);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


}
