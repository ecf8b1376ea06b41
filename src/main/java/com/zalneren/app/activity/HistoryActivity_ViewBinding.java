/*
 * Copies the three history-screen views (back button, title text, list) from a view tree into a
 * HistoryActivity and later clears them. The constructor looks up each view by id in source and
 * stores it on the target. ButterKnife's findRequiredViewAsType throws if an id is missing. unbind
 * works once and nulls every field it set.
 */
package com.zalneren.app.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wonderful.app.R;

public class HistoryActivity_ViewBinding implements Unbinder {
  public HistoryActivity target;

  @UiThread
  public HistoryActivity_ViewBinding(HistoryActivity target, View source) {
    this.target = target;

    target.ll_left_back = Utils.findRequiredViewAsType(source, R.id.ll_left_back, "field 'll_left_back'", LinearLayout.class);
    target.toolbar_name = Utils.findRequiredViewAsType(source, R.id.toolbar_name, "field 'toolbar_name'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryActivity target = this.target;
    // The first unbind nulls this.target, so any later call stops here instead of touching the
    // activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_left_back = null;
    target.toolbar_name = null;
    target.recycler = null;
  }
}
