/*
 * Connects the views of a HomeFragment layout to the fields of that fragment and later disconnects
 * them. The constructor looks up each of sixteen ids in the given root view, checks the view's
 * type and writes it into the matching public field of the target. unbind forgets the target and
 * sets every one of those fields back to null. The constructor must run before the fragment
 * touches these fields, and unbind can run only once per binding.
 */
package com.zalneren.app.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.wonderful.app.R;
import com.youth.banner.Banner;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are written. It is null once unbind has run, which is how a second
   * unbind is detected.
   */
  public HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    // Each lookup goes through ButterKnife's Utils, which fails with the quoted field description
    // if the id is missing from source or the view is not of the named class. A layout without any
    // one of these ids stops the binding here.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.recycler_looked = Utils.findRequiredViewAsType(source, R.id.recycler_looked, "field 'recycler_looked'", RecyclerView.class);
    target.recycler_tab = Utils.findRequiredViewAsType(source, R.id.recycler_tab, "field 'recycler_tab'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.main_banner = Utils.findRequiredViewAsType(source, R.id.main_banner, "field 'main_banner'", Banner.class);
    target.ll_looking = Utils.findRequiredViewAsType(source, R.id.ll_looking, "field 'll_looking'", LinearLayout.class);
    target.ll_play = Utils.findRequiredViewAsType(source, R.id.ll_play, "field 'll_play'", LinearLayout.class);
    target.ll_tx = Utils.findRequiredViewAsType(source, R.id.ll_tx, "field 'll_tx'", LinearLayout.class);
    target.ll_more = Utils.findRequiredViewAsType(source, R.id.ll_more, "field 'll_more'", LinearLayout.class);
    target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
    target.iv_search = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'iv_search'", ImageView.class);
    target.iv_cover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'iv_cover'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_total = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tv_total'", TextView.class);
    target.tv_looking = Utils.findRequiredViewAsType(source, R.id.tv_looking, "field 'tv_looking'", TextView.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second call finds target already null and throws instead of clearing anything again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.recycler_looked = null;
    target.recycler_tab = null;
    target.smartRefreshLayout = null;
    target.main_banner = null;
    target.ll_looking = null;
    target.ll_play = null;
    target.ll_tx = null;
    target.ll_more = null;
    target.iv_close = null;
    target.iv_search = null;
    target.iv_cover = null;
    target.tv_name = null;
    target.tv_total = null;
    target.tv_looking = null;
    target.money = null;
  }
}
