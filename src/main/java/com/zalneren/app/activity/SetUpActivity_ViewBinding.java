/*
 * Copies the six settings-screen views (title, back button and the four menu rows) from a view
 * tree into a SetUpActivity, and nulls them again on unbind. Each view is found by id in source.
 * ButterKnife's findRequiredViewAsType throws if one is missing, so the layout must contain all
 * six ids.
 */
package com.zalneren.app.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wonderful.app.R;

public class SetUpActivity_ViewBinding implements Unbinder {
  public SetUpActivity target;

  @UiThread
  public SetUpActivity_ViewBinding(SetUpActivity target, View source) {
    this.target = target;

    target.toolbar_name = Utils.findRequiredViewAsType(source, R.id.toolbar_name, "field 'toolbar_name'", TextView.class);
    target.ll_left_back = Utils.findRequiredViewAsType(source, R.id.ll_left_back, "field 'll_left_back'", LinearLayout.class);
    target.ll_history = Utils.findRequiredViewAsType(source, R.id.ll_history, "field 'll_history'", LinearLayout.class);
    target.ll_withdrawal_type = Utils.findRequiredViewAsType(source, R.id.ll_withdrawal_type, "field 'll_withdrawal_type'", LinearLayout.class);
    target.ll_opinion = Utils.findRequiredViewAsType(source, R.id.ll_opinion, "field 'll_opinion'", LinearLayout.class);
    target.ll_about = Utils.findRequiredViewAsType(source, R.id.ll_about, "field 'll_about'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetUpActivity target = this.target;
    // Because this.target is cleared just below, calling unbind a second time throws here rather
    // than doing nothing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar_name = null;
    target.ll_left_back = null;
    target.ll_history = null;
    target.ll_withdrawal_type = null;
    target.ll_opinion = null;
    target.ll_about = null;
  }
}
