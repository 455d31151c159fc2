/*
 * Title-less dialog whose single button dismisses it and finishes the activity passed in. Only
 * when clearMode is 1 does it also clear the stored selection keys through Accplt_remove.remove.
 */
package com.sollavel.parents.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;

import com.sollavel.parents.R;

public class Accplt_js_dialog extends Dialog {
    /**
     * A value of 0 leaves stored selections untouched; Accplt_jsrs passes 0.
     */
    private int clearMode = 0;

    public Accplt_js_dialog(Context context, Activity activity, int clearMode) {
        super(context);
        this.context = context;
        this.activity = activity;
        this.clearMode = clearMode;
    }

    private Context context;
    private Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, because the framework rejects it
        // once content has been added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.accplt_js_dialog);
        findViewById(R.id.bt).setOnClickListener(v -> {
            dismiss();
            activity.finish();
            if (clearMode == 1) {
                Accplt_remove.remove();
            }
        });
    }
}
