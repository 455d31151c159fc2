/*
 * Caches child views by id in a SparseArray stored as the row view's tag. The first get for an id
 * calls findViewById; later calls return the cached view. The row's tag must be unset or already
 * this SparseArray, or the cast throws.
 */
package com.sollavel.parents.adapter;

import android.util.SparseArray;
import android.view.View;

public class BaseViewHolder {
    public static <T extends View> T get(View view, int id) {
        SparseArray<View> viewHolder = (SparseArray<View>) view.getTag();
        if (viewHolder == null){
            viewHolder = new SparseArray<>();
            view.setTag(viewHolder);
        }
        View childView = viewHolder.get(id);
        // A null result from findViewById is stored too, but the null check means that id is
        // searched again on the next call.
        if (childView == null) {
            childView = view.findViewById(id);
            viewHolder.put(id, childView);
        }
        return (T) childView;
    }
}
