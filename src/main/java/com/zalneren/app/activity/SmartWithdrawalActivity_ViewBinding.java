/*
 * Fills the activity's view fields by id in its constructor and clears them again in unbind. Each
 * lookup in source must find a view of the expected class, and unbind may run once, after which
 * the binding holds no target.
 */
package com.zalneren.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wonderful.app.R;

public class SmartWithdrawalActivity_ViewBinding implements Unbinder {
    public SmartWithdrawalActivity target;

    @UiThread
    public SmartWithdrawalActivity_ViewBinding(SmartWithdrawalActivity target, View source) {
        this.target = target;

        // Utils.findRequiredViewAsType fails when the id is missing or the view has another class;
        // the quoted field text names the field in that error.
        target.ll_left_back = Utils.findRequiredViewAsType(source, R.id.ll_left_back, "field 'll_left_back'", LinearLayout.class);
        target.toolbar_name = Utils.findRequiredViewAsType(source, R.id.toolbar_name, "field 'toolbar_name'", TextView.class);
        target.ll_right = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'll_right'", LinearLayout.class);
        target.ll_tx = Utils.findRequiredViewAsType(source, R.id.ll_tx, "field 'll_tx'", LinearLayout.class);
        target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
        target.tv_wx = Utils.findRequiredViewAsType(source, R.id.tv_wx, "field 'tv_wx'", TextView.class);
        target.tv_zfb = Utils.findRequiredViewAsType(source, R.id.tv_zfb, "field 'tv_zfb'", TextView.class);
        target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
        target.iv_icon_wx = Utils.findRequiredViewAsType(source, R.id.iv_icon_wx, "field 'iv_icon_wx'", ImageView.class);
        target.ll_zfb = Utils.findRequiredViewAsType(source, R.id.ll_zfb, "field 'll_zfb'", LinearLayout.class);
        target.ll_wx = Utils.findRequiredViewAsType(source, R.id.ll_wx, "field 'll_wx'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is read into a local and the field cleared first, so a second unbind call
        // finds null and throws instead of clearing twice.
        SmartWithdrawalActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every view field drops the activity's references to its view tree once the
        // binding is released.
        target.ll_left_back = null;
        target.toolbar_name = null;
        target.ll_right = null;
        target.ll_tx = null;
        target.tv_money = null;
        target.tv_wx = null;
        target.tv_zfb = null;
        target.iv_icon = null;
        target.iv_icon_wx = null;
        target.ll_zfb = null;
        target.ll_wx = null;
    }
}
