/*
 * Binds MainActivity's bottom navigation view from the given root view into nav_btn, throwing if
 * the id is absent or of another type. unbind clears that field and the stored activity reference,
 * so a second unbind throws IllegalStateException.
 */
package com.zalneren.app;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.wonderful.app.R;

public class MainActivity_ViewBinding implements Unbinder {
  public MainActivity activity;

  @UiThread
  public MainActivity_ViewBinding(MainActivity activity, View source) {
    this.activity = activity;

    activity.nav_btn = Utils.findRequiredViewAsType(source, R.id.nav_btn, "field 'nav_btn'", BottomNavigationView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity activity = this.activity;
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.nav_btn = null;
  }
}
