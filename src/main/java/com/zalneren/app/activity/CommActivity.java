/*
 * Shows either the privacy policy or the user agreement in a WebView, chosen by the commType
 * string extra. Both addresses are read from SPUtils storage under the same keys as the commType
 * values. The title is set to match, and the chosen address is loaded with JavaScript enabled. If
 * loading fails, the page is replaced by an inline message asking the user to check the network.
 */
package com.zalneren.app.activity;

import android.content.Intent;
import android.net.http.SslError;
import android.os.Build;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.SPUtils;
import com.wonderful.app.R;

import com.orhanobut.logger.Logger;

public class CommActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.toolbar_name)
    public TextView toolbar_name;//标题栏title
    @BindView(R.id.ll_left_back)
    public LinearLayout ll_left_back;
    @BindView(R.id.web_view)
    public WebView webview;

    public String userAgreementUrl;//用户协议地址
    public String privacyPolicyUrl;//隐私政策地址

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.ll_left_back:
                finish();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_comm;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        // The caller must supply commType. With any value other than yszc or yhxy, the title stays
        // as laid out and url stays null.
        String commType = intent.getStringExtra("commType");
        userAgreementUrl = SPUtils.getInstance().getString("yhxy", "");
        privacyPolicyUrl = SPUtils.getInstance().getString("yszc", "");

        String url = null;
        webview.setWebViewClient(new WebViewClient()
        {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }
        });
        if (commType.equals("yszc")){
            toolbar_name.setText("隐私政策");
            url = privacyPolicyUrl;
        }else if (commType.equals("yhxy")){
            toolbar_name.setText("用户协议");
            url = userAgreementUrl;
        }
        ll_left_back.setOnClickListener(this);

        WebSettings webSettings = webview.getSettings();
        webSettings.setJavaScriptEnabled(true);    //支持Js
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // Wide viewport and overview mode are both off, so the page is laid out at the screen
        // width instead of zoomed out to fit a desktop-sized viewport.
        webSettings.setUseWideViewPort(false);

        webSettings.setLoadWithOverviewMode(false);
        //适配5.0不允许http和https混合使用情况
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.LOAD_NORMAL);
        }
        webview.loadUrl(url);
        webview.setWebChromeClient(new WebChromeClient());
        // This client replaces the one set above, so the earlier client's SSL handler is no longer
        // attached.
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Turns automatic image loading back on after a page finishes, if it is off.
                if (!webview.getSettings().getLoadsImagesAutomatically()) {
                    webview.getSettings().setLoadsImagesAutomatically(true);
                }
                Logger.i("加载---end ");
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                String about = "<span>页面加载失败,请确认网络是否连接</span>";
                // The failed page is replaced with a short local HTML message; with a null base
                // URL it has no origin for loading relative resources.
                view.loadDataWithBaseURL(null, about, "text/html", "utf-8", null);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 默认实现会取消加载
                super.onReceivedSslError(view, handler, error);
                Logger.i("加载---onReceivedSslError "+error);
            }
        });
    }
}
