/*
 * Binds AddZfbActivity's toolbar title, back entry, ll_tx entry and two EditText fields from the
 * given root view, failing if any id is absent or of another type. unbind nulls every bound field
 * and can run only once.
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

public class AddZfbActivity_ViewBinding implements Unbinder {
  public AddZfbActivity activity;

  @UiThread
  public AddZfbActivity_ViewBinding(AddZfbActivity activity, View source) {
    this.activity = activity;

    // Each lookup passes a field description that names the field in the error raised when the
    // view cannot be bound.
    activity.toolbar_name = Utils.findRequiredViewAsType(source, R.id.toolbar_name, "field 'toolbar_name'", TextView.class);
    activity.ll_left_back = Utils.findRequiredViewAsType(source, R.id.ll_left_back, "field 'll_left_back'", LinearLayout.class);
    activity.ll_tx = Utils.findRequiredViewAsType(source, R.id.ll_tx, "field 'll_tx'", LinearLayout.class);
    activity.ed_name = Utils.findRequiredViewAsType(source, R.id.ed_name, "field 'ed_name'", EditText.class);
    activity.ed_phone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'ed_phone'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddZfbActivity activity = this.activity;
    // The activity reference is cleared before the fields, so a second call throws here instead of
    // nulling the fields again.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.toolbar_name = null;
    activity.ll_left_back = null;
    activity.ll_tx = null;
    activity.ed_name = null;
    activity.ed_phone = null;
  }
}
