/*
 * Holds the views of one day's title row: the date, then the total, correct, wrong and unanswered
 * counts, which SmartClassListAdapter fills on each bind.
 */
package com.sollavel.parents.activity.smartclass;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sollavel.parents.R;

/**
 * The fields are package-private so that the list adapter in the same package can set them
 * directly.
 */
public class ViewHolderTitle extends RecyclerView.ViewHolder {
    TextView tv_date;
    TextView tv_all_number;
    TextView tv_right_number;
    TextView tv_error_number;
    TextView tv_no_answer_number;

    public ViewHolderTitle(@NonNull View itemView) {
        super(itemView);
        tv_date = itemView.findViewById(R.id.tv_date);
        tv_all_number = itemView.findViewById(R.id.tv_all_number);
        tv_right_number = itemView.findViewById(R.id.tv_right_number);
        tv_error_number = itemView.findViewById(R.id.tv_error_number);
        tv_no_answer_number = itemView.findViewById(R.id.tv_no_answer_number);
    }
}
