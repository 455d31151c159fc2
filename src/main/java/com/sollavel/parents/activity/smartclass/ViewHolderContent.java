/*
 * Holds the views of one question row, found once per inflated layout so each rebind can set them
 * without a lookup.
 */
package com.sollavel.parents.activity.smartclass;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sollavel.parents.R;

/**
 * The fields are package-private so that SmartClassListAdapter, in the same package, can set their
 * text, images, visibility and click handling directly.
 */
public class ViewHolderContent extends RecyclerView.ViewHolder {
    ImageView iv_answer_type, iv_subject_path, iv_subject_type;
    TextView tv_time, tv_accuracy, tv_answer, tv_order_answer, tv_standard_time,
             tv_answer_time, tv_points, tv_content, tv_content_details;

    public ViewHolderContent(@NonNull View itemView) {
        super(itemView);
        tv_time = itemView.findViewById(R.id.tv_time);
        tv_accuracy = itemView.findViewById(R.id.tv_accuracy);
        tv_answer = itemView.findViewById(R.id.tv_answer);
        tv_order_answer = itemView.findViewById(R.id.tv_order_answer);
        tv_standard_time = itemView.findViewById(R.id.tv_standard_time);
        tv_answer_time = itemView.findViewById(R.id.tv_answer_time);
        tv_points = itemView.findViewById(R.id.tv_points);

        iv_subject_type = itemView.findViewById(R.id.iv_subject_type);
        iv_answer_type = itemView.findViewById(R.id.iv_answer_type);
        iv_subject_path = itemView.findViewById(R.id.iv_subject_path);
        tv_content = itemView.findViewById(R.id.tv_content);
        tv_content_details = itemView.findViewById(R.id.tv_content_details);
    }
}
