/*
 * Binds the wallet activity's seven view fields by id in its constructor and clears them in
 * unbind, which may run only once.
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

public class WalletActivity_ViewBinding implements Unbinder {
    public WalletActivity target;

    @UiThread
    public WalletActivity_ViewBinding(WalletActivity target, View source) {
        this.target = target;

        // Each lookup fails with an error naming the quoted field if the id is absent from source
        // or the view has another class.
        target.ll_left_back = Utils.findRequiredViewAsType(source, R.id.ll_left_back, "field 'll_left_back'", LinearLayout.class);
        target.ll_right = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'll_right'", LinearLayout.class);
        target.ll_tx = Utils.findRequiredViewAsType(source, R.id.ll_tx, "field 'll_tx'", LinearLayout.class);
        target.toolbar_name = Utils.findRequiredViewAsType(source, R.id.toolbar_name, "field 'toolbar_name'", TextView.class);
        target.tv_cj = Utils.findRequiredViewAsType(source, R.id.tv_cj, "field 'tv_cj'", TextView.class);
        target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reading target into a local and clearing the field first makes a repeated unbind throw
        // rather than run again.
        WalletActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Afterwards the activity's view fields are null, so code running after unbind must not
        // touch them.
        target.ll_left_back = null;
        target.ll_right = null;
        target.ll_tx = null;
        target.toolbar_name = null;
        target.tv_cj = null;
        target.tv_money = null;
        target.recycler = null;
    }
}
