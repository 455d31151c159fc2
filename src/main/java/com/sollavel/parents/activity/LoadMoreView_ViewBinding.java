/*
 * Fills LoadMoreView's loading and retry container fields from a given root view, and each must
 * exist as a LinearLayout. unbind clears both fields and throws if called twice.
 */
package com.sollavel.parents.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollavel.parents.R;

public class LoadMoreView_ViewBinding implements Unbinder {
  private LoadMoreView target;

  @UiThread
  public LoadMoreView_ViewBinding(LoadMoreView target, View source) {
    this.target = target;

    // No listeners are attached, so unbind only has these two fields to clear.
    target.itemLoadmoreContainerLoading = Utils.findRequiredViewAsType(source, R.id.item_loadmore_container_loading, "field 'itemLoadmoreContainerLoading'", LinearLayout.class);
    target.itemLoadmoreContainerRetry = Utils.findRequiredViewAsType(source, R.id.item_loadmore_container_retry, "field 'itemLoadmoreContainerRetry'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoadMoreView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemLoadmoreContainerLoading = null;
    target.itemLoadmoreContainerRetry = null;
  }
}
