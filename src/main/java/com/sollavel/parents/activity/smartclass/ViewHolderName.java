/*
 * Holds the chapter and class name views of one classroom row, found once when the row is
 * inflated.
 */
package com.sollavel.parents.activity.smartclass;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sollavel.parents.R;

public class ViewHolderName extends RecyclerView.ViewHolder {

    TextView tv_chapter, tv_class_name;

    public ViewHolderName(@NonNull View itemView) {
        super(itemView);
        tv_chapter = itemView.findViewById(R.id.tv_chapter);
        tv_class_name = itemView.findViewById(R.id.tv_class_name);
    }
}
