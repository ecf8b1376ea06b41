/*
 * Binds DetailsActivity's views for ButterKnife and releases them. The constructor looks up each
 * view by id under the given root view and stores it in the matching public field, and unbind sets
 * those fields back to null. Binding must happen before DetailsActivity uses any of these fields,
 * and unbind may run only once per instance.
 */
package com.zalneren.app.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wonderful.app.R;

public class DetailsActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null here means the bindings were already released.
   */
  public DetailsActivity target;

  @UiThread
  public DetailsActivity_ViewBinding(DetailsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing under source or the view is not of the
    // given class, and the quoted field name goes into that error message.
    target.fl_content = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'fl_content'", FrameLayout.class);
    target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
    target.iv_cover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'iv_cover'", ImageView.class);
    target.iv_hide = Utils.findRequiredViewAsType(source, R.id.iv_hide, "field 'iv_hide'", ImageView.class);
    target.iv_search = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'iv_search'", ImageView.class);
    target.ll_tx = Utils.findRequiredViewAsType(source, R.id.ll_tx, "field 'll_tx'", LinearLayout.class);
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
    target.ll_more = Utils.findRequiredViewAsType(source, R.id.ll_more, "field 'll_more'", LinearLayout.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_index = Utils.findRequiredViewAsType(source, R.id.tv_index, "field 'tv_index'", TextView.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    target.tv_bottom_count = Utils.findRequiredViewAsType(source, R.id.tv_bottom_count, "field 'tv_bottom_count'", TextView.class);
    target.tv_bottom_name = Utils.findRequiredViewAsType(source, R.id.tv_bottom_name, "field 'tv_bottom_name'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailsActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields stops the activity holding on to its views after unbinding.
    target.fl_content = null;
    target.iv_close = null;
    target.iv_cover = null;
    target.iv_hide = null;
    target.iv_search = null;
    target.ll_tx = null;
    target.ll_bottom = null;
    target.ll_more = null;
    target.tv_name = null;
    target.money = null;
    target.tv_title = null;
    target.tv_index = null;
    target.tv_count = null;
    target.tv_bottom_count = null;
    target.tv_bottom_name = null;
    target.recycler = null;
  }
}
