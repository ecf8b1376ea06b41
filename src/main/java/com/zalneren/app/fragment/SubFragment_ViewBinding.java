/*
 * Binds the RecyclerView and SwipeRefreshLayout of a SubFragment layout to its fields, failing
 * with the quoted field description if either id is absent or of another class. unbind nulls both
 * fields and the target, throwing if called twice.
 */
package com.zalneren.app.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wonderful.app.R;

public class SubFragment_ViewBinding implements Unbinder {
  public SubFragment target;

  @UiThread
  public SubFragment_ViewBinding(SubFragment target, View source) {
    this.target = target;

    // Layout id recycler goes into the field recycler_view.
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler_view'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_view = null;
    target.swipeRefreshLayout = null;
  }
}
