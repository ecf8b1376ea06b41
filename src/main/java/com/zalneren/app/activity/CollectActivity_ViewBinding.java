/*
 * Connects CollectActivity's title text, back button and recycler fields to their views in the
 * inflated layout, and clears them again on unbind. ButterKnife.bind in BaseActivity creates it
 * and returns it as the activity's Unbinder.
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

public class CollectActivity_ViewBinding implements Unbinder {
    public CollectActivity target;

    @UiThread
    public CollectActivity_ViewBinding(CollectActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the layout or the view has another type.
        target.toolbar_name = Utils.findRequiredViewAsType(source, R.id.toolbar_name, "field 'toolbar_name'", TextView.class);
        target.ll_left_back = Utils.findRequiredViewAsType(source, R.id.ll_left_back, "field 'll_left_back'", LinearLayout.class);
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CollectActivity target = this.target;
        // A second unbind throws, so the binding must be released exactly once;
        // BaseActivity.onDestroy does this.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar_name = null;
        target.ll_left_back = null;
        target.recycler = null;
    }
}
