/*
 * A click listener whose onClick forwards every click to the subclass's myClick.
 */
package com.sollavel.parents.base;

import android.view.View;

public abstract class BaseClickListener implements View.OnClickListener {

    public abstract void myClick(View v);

    @Override
    public void onClick(View v) {
        myClick(v);
    }
}
