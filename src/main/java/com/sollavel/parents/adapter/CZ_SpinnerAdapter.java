/*
 * Spinner adapter over an array of type codes that draws each code as an icon and a label. Code
 * "2" is 全部 (all), "1" is 惩 (punish) and "0" is 奖 (reward). A fresh row is inflated on every
 * getView call, and the passed-in view is ignored.
 */
package com.sollavel.parents.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sollavel.parents.R;

public class CZ_SpinnerAdapter extends BaseAdapter {
    private Context context;
    private String[] typeArray;

    public CZ_SpinnerAdapter(Context context, String[] typeArray) {
        this.typeArray = typeArray;
        this.context = context;
    }

    @Override
    public int getCount() {
        return typeArray.length;
    }

    @Override
    public Object getItem(int i) {
        return typeArray[i];
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        String typeItem = typeArray[position];
        View itemView = View.inflate(context, R.layout.item_cz_spinner, null);
        ImageView iv = (ImageView) itemView.findViewById(R.id.iv_icon);
        TextView tv = (TextView) itemView.findViewById(R.id.tv_type);
        // The codes are first mapped to an index. Any other code leaves index at -1, so no case
        // matches and the row keeps the layout's default icon and text. A null code throws in the
        // string switch.
        int index = -1;
        switch (typeItem) {
            case "2":
                index = 0;
                break;
            case "1":
                index = 1;
                break;
            case "0":
                index = 2;
                break;
        }
        switch (index) {
            case 0:
                iv.setImageResource(R.drawable.cz_type_spinner);
                tv.setText("全部");
                break;
            case 1:
                iv.setImageResource(R.drawable.punish);
                tv.setText("惩");
                break;
            case 2:
                iv.setImageResource(R.drawable.award);
                tv.setText("奖");
                break;
        }
        return itemView;
    }

}
