/*
 * Binds the six views of AboutActivity's layout into its fields by id, requiring each to be
 * present with the stated type. unbind sets them all back to null. The activity reference is
 * cleared first, so a second unbind sees null and throws IllegalStateException instead of clearing
 * twice. Once unbound, the activity's click handling has no views to work with.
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

public class AboutActivity_ViewBinding implements Unbinder {
  public AboutActivity activity;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity activity, View source) {
    this.activity = activity;

    // The description string names the field in the exception raised when the view is absent or of
    // the wrong type.
    activity.toolbar_name = Utils.findRequiredViewAsType(source, R.id.toolbar_name, "field 'toolbar_name'", TextView.class);
    activity.ll_left_back = Utils.findRequiredViewAsType(source, R.id.ll_left_back, "field 'll_left_back'", LinearLayout.class);
    activity.ll_yhxy = Utils.findRequiredViewAsType(source, R.id.ll_yhxy, "field 'll_yhxy'", LinearLayout.class);
    activity.ll_yszc = Utils.findRequiredViewAsType(source, R.id.ll_yszc, "field 'll_yszc'", LinearLayout.class);
    activity.ll_check = Utils.findRequiredViewAsType(source, R.id.ll_check, "field 'll_check'", LinearLayout.class);
    activity.ll_out = Utils.findRequiredViewAsType(source, R.id.ll_out, "field 'll_out'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutActivity activity = this.activity;
    // Guards against repeated unbinding, because the reference is nulled on the next line before
    // the fields are cleared.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.toolbar_name = null;
    activity.ll_left_back = null;
    activity.ll_yhxy = null;
    activity.ll_yszc = null;
    activity.ll_check = null;
    activity.ll_out = null;
  }
}
