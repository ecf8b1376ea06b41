/*
 * Connects WithDrawalTypeActivity's public view fields to the inflated layout. The constructor
 * looks up each id in source and stores the view on target. ButterKnife's findRequiredViewAsType
 * throws when a view is missing or has the wrong type, so the layout must contain all eight ids.
 * unbind clears the fields again and may be called only once per binding.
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

public class WithDrawalTypeActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value here marks the binding as already released.
   */
  public WithDrawalTypeActivity target;

  @UiThread
  public WithDrawalTypeActivity_ViewBinding(WithDrawalTypeActivity target, View source) {
    this.target = target;

    // The description string names the field in ButterKnife's error if this id is absent from the
    // layout.
    target.toolbar_name = Utils.findRequiredViewAsType(source, R.id.toolbar_name, "field 'toolbar_name'", TextView.class);
    target.ll_left_back = Utils.findRequiredViewAsType(source, R.id.ll_left_back, "field 'll_left_back'", LinearLayout.class);
    target.ll_zfb = Utils.findRequiredViewAsType(source, R.id.ll_zfb, "field 'll_zfb'", LinearLayout.class);
    target.ll_wx = Utils.findRequiredViewAsType(source, R.id.ll_wx, "field 'll_wx'", LinearLayout.class);
    target.tv_wx = Utils.findRequiredViewAsType(source, R.id.tv_wx, "field 'tv_wx'", TextView.class);
    target.tv_zfb = Utils.findRequiredViewAsType(source, R.id.tv_zfb, "field 'tv_zfb'", TextView.class);
    target.tv_zfb_name = Utils.findRequiredViewAsType(source, R.id.tv_zfb_name, "field 'tv_zfb_name'", TextView.class);
    target.tv_wx_name = Utils.findRequiredViewAsType(source, R.id.tv_wx_name, "field 'tv_wx_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithDrawalTypeActivity target = this.target;
    // A second unbind fails here rather than silently nulling fields on an activity that was
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to its views.
    target.toolbar_name = null;
    target.ll_left_back = null;
    target.ll_zfb = null;
    target.ll_wx = null;
    target.tv_wx = null;
    target.tv_zfb = null;
    target.tv_zfb_name = null;
    target.tv_wx_name = null;
  }
}
