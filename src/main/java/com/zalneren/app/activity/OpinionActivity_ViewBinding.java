/*
 * Copies the six feedback-screen views (title, counter, back, submit and the two input boxes) from
 * a view tree into an OpinionActivity, and clears them on unbind. Each lookup is by id in source.
 * ButterKnife's findRequiredViewAsType throws if the id is absent. The order of lookups does not
 * matter because each field is independent.
 */
package com.zalneren.app.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wonderful.app.R;

public class OpinionActivity_ViewBinding implements Unbinder {
  public OpinionActivity target;

  @UiThread
  public OpinionActivity_ViewBinding(OpinionActivity target, View source) {
    this.target = target;

    target.toolbar_name = Utils.findRequiredViewAsType(source, R.id.toolbar_name, "field 'toolbar_name'", TextView.class);
    target.tv_length = Utils.findRequiredViewAsType(source, R.id.tv_length, "field 'tv_length'", TextView.class);
    target.ll_left_back = Utils.findRequiredViewAsType(source, R.id.ll_left_back, "field 'll_left_back'", LinearLayout.class);
    target.ll_submit = Utils.findRequiredViewAsType(source, R.id.ll_submit, "field 'll_submit'", LinearLayout.class);
    target.ed_msg = Utils.findRequiredViewAsType(source, R.id.ed_msg, "field 'ed_msg'", EditText.class);
    target.ed_phone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'ed_phone'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OpinionActivity target = this.target;
    // The target was nulled by the first unbind, so a repeated call fails here and the activity's
    // fields are not cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar_name = null;
    target.tv_length = null;
    target.ll_left_back = null;
    target.ll_submit = null;
    target.ed_msg = null;
    target.ed_phone = null;
  }
}
