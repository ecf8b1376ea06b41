/*
 * Looks up the three view fields of the history activity by id and clears them in unbind, which
 * throws if called a second time.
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

public class WithDrawalHistoryActivity_ViewBinding implements Unbinder {
    public WithDrawalHistoryActivity target;

    @UiThread
    public WithDrawalHistoryActivity_ViewBinding(WithDrawalHistoryActivity target, View source) {
        this.target = target;

        // A missing id or a view of another class makes the lookup fail with the quoted field name
        // in its message.
        target.toolbar_name = Utils.findRequiredViewAsType(source, R.id.toolbar_name, "field 'toolbar_name'", TextView.class);
        target.ll_left_back = Utils.findRequiredViewAsType(source, R.id.ll_left_back, "field 'll_left_back'", LinearLayout.class);
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WithDrawalHistoryActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first means the binding no longer holds the activity once unbind
        // returns.
        this.target = null;

        target.toolbar_name = null;
        target.ll_left_back = null;
        target.recycler = null;
    }
}
