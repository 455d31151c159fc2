/*
 * Connects RelationActivity's annotated fields to views found under a root view and routes clicks
 * on seven of them to target.onClick. For each view, the constructor looks it up by id, casts it
 * to the field's type, stores it in the activity and, for clickable ones, in a private field, then
 * attaches a DebouncingOnClickListener. unbind reverses all of this. Construction must come after
 * the layout is set, because findRequiredView throws when an id is missing, and unbind may run
 * only once.
 */
package com.sollavel.parents.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollavel.parents.R;

public class RelationActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private RelationActivity target;

  /**
   * Each of these private views keeps the clicked view so unbind can remove its listener even
   * after the activity's own fields are cleared.
   */
  private View view7f0900f4;

  private View view7f0903ea;

  private View view7f09041a;

  private View view7f0903f5;

  private View view7f0903f3;

  private View view7f0903f4;

  private View view7f0903f2;

  @UiThread
  public RelationActivity_ViewBinding(RelationActivity target) {
    // Uses the window's decor view as root, so ids are searched in the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RelationActivity_ViewBinding(final RelationActivity target, View source) {
    this.target = target;

    View view;
    // The description string goes into the exception message if the id is not found or the cast
    // fails.
    view = Utils.findRequiredView(source, R.id.fanhui, "field 'fanhui' and method 'onClick'");
    target.fanhui = Utils.castView(view, R.id.fanhui, "field 'fanhui'", RelativeLayout.class);
    view7f0900f4 = view;
    // The debouncing listener suppresses repeat clicks delivered before the previous one is
    // handled, which helps keep a quick double tap from posting two relation events.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_father, "field 'tvFather' and method 'onClick'");
    target.tvFather = Utils.castView(view, R.id.tv_father, "field 'tvFather'", TextView.class);
    view7f0903ea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mother, "field 'tvMother' and method 'onClick'");
    target.tvMother = Utils.castView(view, R.id.tv_mother, "field 'tvMother'", TextView.class);
    view7f09041a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_grandpa, "field 'tvGrandpa' and method 'onClick'");
    target.tvGrandpa = Utils.castView(view, R.id.tv_grandpa, "field 'tvGrandpa'", TextView.class);
    view7f0903f5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_grandma, "field 'tvGrandma' and method 'onClick'");
    target.tvGrandma = Utils.castView(view, R.id.tv_grandma, "field 'tvGrandma'", TextView.class);
    view7f0903f3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_grandmother, "field 'tvGrandmother' and method 'onClick'");
    target.tvGrandmother = Utils.castView(view, R.id.tv_grandmother, "field 'tvGrandmother'", TextView.class);
    view7f0903f4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_grandfather, "field 'tvGrandfather' and method 'onClick'");
    target.tvGrandfather = Utils.castView(view, R.id.tv_grandfather, "field 'tvGrandfather'", TextView.class);
    view7f0903f2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // statusBarView gets no listener, so it needs no private field for unbind.
    target.statusBarView = Utils.findRequiredView(source, R.id.statusBarView, "field 'statusBarView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    RelationActivity target = this.target;
    // The target is nulled before anything else, so a second call fails fast here instead of
    // clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so activity code must not touch them once
    // unbind has run.
    target.fanhui = null;
    target.tvFather = null;
    target.tvMother = null;
    target.tvGrandpa = null;
    target.tvGrandma = null;
    target.tvGrandmother = null;
    target.tvGrandfather = null;
    target.statusBarView = null;

    // Detaching each listener drops the anonymous listener, and through it the activity, from the
    // view tree.
    view7f0900f4.setOnClickListener(null);
    view7f0900f4 = null;
    view7f0903ea.setOnClickListener(null);
    view7f0903ea = null;
    view7f09041a.setOnClickListener(null);
    view7f09041a = null;
    view7f0903f5.setOnClickListener(null);
    view7f0903f5 = null;
    view7f0903f3.setOnClickListener(null);
    view7f0903f3 = null;
    view7f0903f4.setOnClickListener(null);
    view7f0903f4 = null;
    view7f0903f2.setOnClickListener(null);
    view7f0903f2 = null;
  }
}
