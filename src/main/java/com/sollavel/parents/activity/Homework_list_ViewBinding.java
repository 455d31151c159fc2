/*
 * Wires Homework_list's annotated fields to views found under a root view. It also routes clicks
 * on the two header buttons to the activity's onClick through debouncing listeners. The
 * constructor fills the fields and attaches the listeners, and unbind clears both so the activity
 * no longer holds the views. unbind may be called only once.
 */
package com.sollavel.parents.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollavel.parents.R;

public class Homework_list_ViewBinding implements Unbinder {
  private Homework_list target;

  private View viewTopMenuLeft;

  private View viewTopMenuRight;

  @UiThread
  public Homework_list_ViewBinding(Homework_list target) {
    // Searches the whole window's decor view, so the layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Homework_list_ViewBinding(final Homework_list target, View source) {
    this.target = target;

    View view;
    // The lookup is required: a missing id throws with this description in the message. castView
    // then checks that the view is a Button and names the field if it is not.
    view = Utils.findRequiredView(source, R.id.top_menu_left, "field 'topMenuLeft' and method 'onClick'");
    target.topMenuLeft = Utils.castView(view, R.id.top_menu_left, "field 'topMenuLeft'", Button.class);
    viewTopMenuLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // findRequiredViewAsType combines the lookup and the type check for fields that have no click
    // handler.
    target.topMenuTitle = Utils.findRequiredViewAsType(source, R.id.top_menu_title, "field 'topMenuTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.top_menu_right, "field 'topMenuRight' and method 'onClick'");
    target.topMenuRight = Utils.castView(view, R.id.top_menu_right, "field 'topMenuRight'", Button.class);
    viewTopMenuRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.layoutTopmenu = Utils.findRequiredViewAsType(source, R.id.layout_topmenu, "field 'layoutTopmenu'", RelativeLayout.class);
    target.zuoye = Utils.findRequiredViewAsType(source, R.id.zuoye, "field 'zuoye'", TextView.class);
    target.lwork = Utils.findRequiredViewAsType(source, R.id.lwork, "field 'lwork'", LinearLayout.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", ListView.class);
    target.wuzuoye = Utils.findRequiredViewAsType(source, R.id.wuzuoye, "field 'wuzuoye'", LinearLayout.class);
    // viewfenge is declared as a plain View, so no cast is needed.
    target.viewfenge = Utils.findRequiredView(source, R.id.viewfenge, "field 'viewfenge'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy lets the fields be cleared after this.target is nulled. A repeat call throws.
    Homework_list target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topMenuLeft = null;
    target.topMenuTitle = null;
    target.topMenuRight = null;
    target.layoutTopmenu = null;
    target.zuoye = null;
    target.lwork = null;
    target.list = null;
    target.wuzuoye = null;
    target.viewfenge = null;

    // Removing the listeners drops the anonymous listeners' references to the activity.
    viewTopMenuLeft.setOnClickListener(null);
    viewTopMenuLeft = null;
    viewTopMenuRight.setOnClickListener(null);
    viewTopMenuRight = null;
  }
}
