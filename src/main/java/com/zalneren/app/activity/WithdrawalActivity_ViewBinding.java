/*
 * Connects WithdrawalActivity's public view fields to the inflated layout. The constructor finds
 * each of the 13 ids in source and assigns the view to the matching field on target. ButterKnife's
 * findRequiredViewAsType throws when a view is missing or has the wrong class, so the layout must
 * provide all of them. minAmount is not a view, so it is neither bound here nor cleared in unbind.
 * unbind releases the fields and works once per binding.
 */
package com.zalneren.app.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wonderful.app.R;

public class WithdrawalActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  public WithdrawalActivity target;

  @UiThread
  public WithdrawalActivity_ViewBinding(WithdrawalActivity target, View source) {
    this.target = target;

    // A missing id fails here at bind time, not later when initView first uses the field.
    target.toolbar_name = Utils.findRequiredViewAsType(source, R.id.toolbar_name, "field 'toolbar_name'", TextView.class);
    target.ll_left_back = Utils.findRequiredViewAsType(source, R.id.ll_left_back, "field 'll_left_back'", LinearLayout.class);
    target.ll_tx = Utils.findRequiredViewAsType(source, R.id.ll_tx, "field 'll_tx'", LinearLayout.class);
    target.ll_zfb = Utils.findRequiredViewAsType(source, R.id.ll_zfb, "field 'll_zfb'", LinearLayout.class);
    target.ll_wx = Utils.findRequiredViewAsType(source, R.id.ll_wx, "field 'll_wx'", LinearLayout.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.tv_tx = Utils.findRequiredViewAsType(source, R.id.tv_tx, "field 'tv_tx'", TextView.class);
    target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
    target.ed_money = Utils.findRequiredViewAsType(source, R.id.ed_money, "field 'ed_money'", EditText.class);
    target.tv_wx = Utils.findRequiredViewAsType(source, R.id.tv_wx, "field 'tv_wx'", TextView.class);
    target.tv_zfb = Utils.findRequiredViewAsType(source, R.id.tv_zfb, "field 'tv_zfb'", TextView.class);
    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
    target.iv_icon_wx = Utils.findRequiredViewAsType(source, R.id.iv_icon_wx, "field 'iv_icon_wx'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawalActivity target = this.target;
    // A second unbind throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field bound in the constructor is nulled here, so the activity no longer holds its
    // views after unbinding.
    target.toolbar_name = null;
    target.ll_left_back = null;
    target.ll_tx = null;
    target.ll_zfb = null;
    target.ll_wx = null;
    target.tv_money = null;
    target.tv_tx = null;
    target.tv_tip = null;
    target.ed_money = null;
    target.tv_wx = null;
    target.tv_zfb = null;
    target.iv_icon = null;
    target.iv_icon_wx = null;
  }
}
