/*
 * Binds three views of the Show_Doubt_Pic screen to the activity's fields: a temporary image, its
 * container layout and a zoomable PhotoView. unbind clears them again. Each lookup is required, so
 * a missing id or a wrong view type fails while binding.
 */
package com.sollavel.parents.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollavel.parents.R;

import uk.co.senab.photoview.PhotoView;

public class Show_Doubt_Pic_ViewBinding implements Unbinder {
  private Show_Doubt_Pic target;

  @UiThread
  public Show_Doubt_Pic_ViewBinding(Show_Doubt_Pic target) {
    // With no source view given, lookups search the activity window's decor view, so the
    // activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Show_Doubt_Pic_ViewBinding(Show_Doubt_Pic target, View source) {
    this.target = target;

    target.ivTemp = Utils.findRequiredViewAsType(source, R.id.iv_temp, "field 'ivTemp'", ImageView.class);
    target.showTemp = Utils.findRequiredViewAsType(source, R.id.show_temp, "field 'showTemp'", LinearLayout.class);
    target.ivAmplification = Utils.findRequiredViewAsType(source, R.id.iv_amplification, "field 'ivAmplification'", PhotoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Show_Doubt_Pic target = this.target;
    // A second unbind call throws, because the target is dropped on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTemp = null;
    target.showTemp = null;
    target.ivAmplification = null;
  }
}
