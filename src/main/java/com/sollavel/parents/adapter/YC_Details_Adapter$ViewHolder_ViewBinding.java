/*
 * Connects a YC_Details_Adapter.ViewHolder to the six views of one row layout. The constructor
 * looks up each view by ID under source and stores it in the matching holder field, and unbind
 * sets those fields back to null. ButterKnife.bind in the holder's constructor finds this class by
 * the holder's name and calls this constructor. A binding can be unbound only once.
 */
package com.sollavel.parents.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollavel.parents.R;

public class YC_Details_Adapter$ViewHolder_ViewBinding implements Unbinder {
    private YC_Details_Adapter.ViewHolder target;

    @UiThread
    public YC_Details_Adapter$ViewHolder_ViewBinding(YC_Details_Adapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field if the ID is missing under source or
        // the view has another type, so the row layout must contain all six IDs.
        target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
        target.ivImgStarType = Utils.findRequiredViewAsType(source, R.id.iv_img_star_type, "field 'ivImgStarType'", ImageView.class);
        target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
        target.tvTeacher = Utils.findRequiredViewAsType(source, R.id.tv_teacher, "field 'tvTeacher'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        YC_Details_Adapter.ViewHolder target = this.target;
        // Nulling target before the fields makes a second unbind throw instead of clearing the
        // holder twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvNumber = null;
        target.tvType = null;
        target.ivImgStarType = null;
        target.tvDescription = null;
        target.tvTeacher = null;
        target.tvTime = null;
    }
}
