/*
 * Binds the back button, list and refresh container of the homework list activity from its layout,
 * by default searching the window's decor view, and releases them in unbind.
 */
package com.sollavel.parents.activity.homework;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.liaoinstan.springview.widget.SpringView;
import com.sollavel.parents.R;

public class HomeWorkListActivity_ViewBinding implements Unbinder {
    private HomeWorkListActivity target;

    @UiThread
    public HomeWorkListActivity_ViewBinding(HomeWorkListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HomeWorkListActivity_ViewBinding(HomeWorkListActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the layout or the view has another type, so
        // none of these fields is left null.
        target.ibRollback = Utils.findRequiredViewAsType(source, R.id.ib_rollback, "field 'ibRollback'", ImageButton.class);
        target.listRecyclerView = Utils.findRequiredViewAsType(source, R.id.list_recyclerView, "field 'listRecyclerView'", RecyclerView.class);
        target.springview = Utils.findRequiredViewAsType(source, R.id.springview, "field 'springview'", SpringView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeWorkListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a repeated unbind fail with the exception above instead of
        // passing silently.
        this.target = null;

        target.ibRollback = null;
        target.listRecyclerView = null;
        target.springview = null;
    }
}
