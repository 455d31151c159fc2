/*
 * Callback for a long press on a RecyclerView row, carrying the holder, its position and the
 * pressed view.
 */
package com.sollavel.parents.activity.myhomework.incomplete;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public interface OnItemLongClickListener {
    void onItemLongClick(RecyclerView.ViewHolder viewHolder, int position, View v);
}
