/*
 * Connects the eight views of a MineFragment layout to its public fields, and disconnects them.
 * The constructor finds each id in the source view and checks its type through ButterKnife's
 * Utils. unbind drops the target and nulls the same eight fields, throwing if it has already run.
 */
package com.zalneren.app.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wonderful.app.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Held only between construction and the first unbind, which sets it to null.
   */
  public MineFragment target;

  @UiThread
  public MineFragment_ViewBinding(MineFragment target, View source) {
    this.target = target;

    // A missing id or a view of another class fails here with the quoted field description, so the
    // layout must contain all eight ids.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.iv_cover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'iv_cover'", ImageView.class);
    target.iv_setup = Utils.findRequiredViewAsType(source, R.id.iv_setup, "field 'iv_setup'", ImageView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.ll_wallet = Utils.findRequiredViewAsType(source, R.id.ll_wallet, "field 'll_wallet'", LinearLayout.class);
    target.ll_history = Utils.findRequiredViewAsType(source, R.id.ll_history, "field 'll_history'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first makes any later unbind hit the exception above.
    this.target = null;

    target.recycler = null;
    target.tv_money = null;
    target.tv_name = null;
    target.iv_cover = null;
    target.iv_setup = null;
    target.swipeRefreshLayout = null;
    target.ll_wallet = null;
    target.ll_history = null;
  }
}
