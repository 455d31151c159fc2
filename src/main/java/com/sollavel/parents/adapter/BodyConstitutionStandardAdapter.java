/*
 * RecyclerView adapter that shows one fitness-test entry per row: the item name, the result with
 * its unit, the score with its level, and a time string. The list passed to the constructor is
 * kept as the same reference and read on every bind and count. Nothing here calls a notify method,
 * so a caller that changes the list must refresh the adapter itself.
 */
package com.sollavel.parents.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sollavel.parents.R;
import com.sollavel.parents.bean.BodyConstitutionStandardBean;

import java.util.ArrayList;

public class BodyConstitutionStandardAdapter extends RecyclerView.Adapter<BodyConstitutionStandardAdapter.MyViewHolder> {

    public Context mContext;
    private ArrayList<BodyConstitutionStandardBean.LISTBean> mlist;

    public BodyConstitutionStandardAdapter(Context mContext, ArrayList<BodyConstitutionStandardBean.LISTBean> mlist) {
        this.mContext = mContext;
        this.mlist = mlist;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        LayoutInflater.from(mContext);
        // attachToRoot is false, so the parent's layout params apply but RecyclerView attaches the
        // row itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.body_constitution_standard_item, viewGroup, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, int i) {
        myViewHolder.xmmc.setText(mlist.get(i).SPORT_NAME);
        myViewHolder.cj.setText(mlist.get(i).FITNESSTEST_VALUE + mlist.get(i).SPORT_UNIT);
        // The score is followed by the level in parentheses, e.g. score "85" and level "A" give
        // "85(A)".
        myViewHolder.pf.setText(mlist.get(i).DETAIL_SCORE + "(" + mlist.get(i).DETAIL_LEVEL + ")");
        myViewHolder.jlsj.setText(mlist.get(i).FITNESSTEST_NET_TIME);

    }

    @Override
    public int getItemCount() {
        return mlist.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView xmmc;
        public TextView cj;
        public TextView pf;
        public TextView jlsj;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            xmmc = itemView.findViewById(R.id.tv_xmmc);
            cj = itemView.findViewById(R.id.tv_cj);
            pf = itemView.findViewById(R.id.tv_pf);
            jlsj = itemView.findViewById(R.id.tv_jlsj);
        }
    }
}
