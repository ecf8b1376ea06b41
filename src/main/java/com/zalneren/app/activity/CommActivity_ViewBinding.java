/*
 * Connects CommActivity's back button, title text and WebView fields to views in the inflated
 * layout, and throws at once if any id is missing or has the wrong type. It clears those fields
 * again on unbind.
 */
package com.zalneren.app.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wonderful.app.R;

public class CommActivity_ViewBinding implements Unbinder {
    public CommActivity target;

    @UiThread
    public CommActivity_ViewBinding(CommActivity target, View source) {
        this.target = target;

        target.ll_left_back = Utils.findRequiredViewAsType(source, R.id.ll_left_back, "field 'll_left_back'", LinearLayout.class);
        target.toolbar_name = Utils.findRequiredViewAsType(source, R.id.toolbar_name, "field 'toolbar_name'", TextView.class);
        target.webview = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webview'", WebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommActivity target = this.target;
        // Unbinding twice throws. After the first call the activity's three view fields are null,
        // so unbind must come only once the views are no longer used, as in
        // BaseActivity.onDestroy.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ll_left_back = null;
        target.toolbar_name = null;
        target.webview = null;
    }
}
