/*
 * Shows named entries, each with an optional student number, grouped by the first character of its
 * sort letters. A row shows its letter only when it is the first position with that character
 * code: getView asks getSectionForPosition for the code, then getPositionForSection for the first
 * row with that code. Only the first row carrying a letter shows it, so the list should already be
 * ordered by letter to keep each group together. updateListView swaps the list and redraws.
 */
package com.sollavel.parents.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.sollavel.parents.R;
import com.sollavel.parents.bean.SortModel2;

import java.util.List;

/**
 * 按拼音首字母分组的选择列表适配器（城市、区县、学校、年级、班级、学生）
 */
public class SortAdapter extends BaseAdapter implements SectionIndexer {
    private List<SortModel2> list;
    private final Context mContext;

    public SortAdapter(Context context, List<SortModel2> list) {
        this.mContext = context;
        this.list = list;
    }

    /**
     * 当ListView数据发生变化时,调用此方法来更新ListView
     */
    public void updateListView(List<SortModel2> list) {
        // Swaps the reference, then notifyDataSetChanged redraws the visible rows.
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public SortModel2 getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_sort_list, null);
            holder = new ViewHolder();
            holder.tvLetter = convertView.findViewById(R.id.catalog);
            holder.tvTitle = convertView.findViewById(R.id.tv_sort_name);
            holder.tvNumber = convertView.findViewById(R.id.tv_sort_number);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SortModel2 model = list.get(position);
        //该分组的第一项显示首字母
        if (position == getPositionForSection(getSectionForPosition(position))) {
            // Example: the letters A, A, B give codes 65, 65, 66. Rows 0 and 2 are the first for
            // their codes and reach this branch; row 1 takes the else branch.
            holder.tvLetter.setVisibility(View.VISIBLE);
            holder.tvLetter.setText(model.getSortLetters());
        } else {
            holder.tvLetter.setVisibility(View.GONE);
        }
        holder.tvTitle.setText(model.getName());
        // A null or empty student number hides the view. Recycled rows need the visibility reset
        // in both directions.
        if (TextUtils.isEmpty(model.getStuNumber())) {
            holder.tvNumber.setVisibility(View.GONE);
        } else {
            holder.tvNumber.setVisibility(View.VISIBLE);
            holder.tvNumber.setText(model.getStuNumber());
        }
        return convertView;
    }

    static class ViewHolder {
        TextView tvLetter;
        TextView tvTitle;
        TextView tvNumber;
    }

    /**
     * 根据ListView的当前位置获取分类的首字母的char ascii值
     */
    @Override
    public int getSectionForPosition(int position) {
        // Returns the char code of the first sort letter, so B gives 66. The sort letters must be
        // non-null and non-empty, or this throws.
        return list.get(position).getSortLetters().charAt(0);
    }

    /**
     * 根据分类的首字母的char ascii值获取其第一次出现该首字母的位置，没有时返回-1
     */
    @Override
    public int getPositionForSection(int section) {
        // A linear scan from the top, so duplicate letters resolve to the earliest row. Each entry
        // is upper-cased before its first char is compared with section.
        for (int i = 0; i < getCount(); i++) {
            String sortStr = list.get(i).getSortLetters();
            if (sortStr.toUpperCase().charAt(0) == section) {
                return i;
            }
        }
        // No entry starts with that code.
        return -1;
    }

    @Override
    public Object[] getSections() {
        return null;
    }
}
