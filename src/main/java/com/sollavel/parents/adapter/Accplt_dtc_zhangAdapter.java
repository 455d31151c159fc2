/*
 * Shows one row per chapter title from the bean's LIST and turns a tap on a chapter into a
 * navigation step. The tapped row's title and id are saved in SPUtils, the Accplt_dtc screen is
 * started, and the hosting activity is finished. Rows whose title is a volume heading only log the
 * tap and stay on the current screen.
 */
package com.sollavel.parents.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollavel.parents.R;
import com.sollavel.parents.activity.Accplt_dtc;
import com.sollavel.parents.base.MyApplication;
import com.sollavel.parents.bean.Accplt_dtc_zhangBean;
import com.sollavel.parents.chengtianqi.LogUtils;
import com.sollavel.parents.utils.SPUtils;

public class Accplt_dtc_zhangAdapter extends BaseAdapter {

    private Context context;
    private Accplt_dtc_zhangBean bean;
    private Activity activity;
    private android.view.LayoutInflater inflater;
    /**
     * Shared SPUtils instance from the application, used to hand the chosen chapter's title and id
     * to the next screen.
     */
    SPUtils spUtils = MyApplication.getSPUtils();


    public Accplt_dtc_zhangAdapter(Context context, Accplt_dtc_zhangBean bean, Activity activity) {
        this.context = context;
        this.bean = bean;
        this.activity = activity;
        inflater = android.view.LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return bean.LIST.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.accplt_dtc_kemuitem, parent, false);
            holder.kemu = (TextView) convertView.findViewById(R.id.kemu);
            holder.kemu_item_L = (LinearLayout) convertView.findViewById(R.id.kemu_item_L);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.kemu.setText(bean.LIST.get(position).TB_TITLE);


        holder.kemu_item_L.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Volume headings ("上册:" and "下册:") sit in the same list as chapters but only log
                // the tap. Every other title navigates.
                if (bean.LIST.get(position).TB_TITLE.equals("上册:") || bean.LIST.get(position).TB_TITLE.equals("下册:")) {
                    LogUtils.e("点击了上下册，不跳转");
                } else {
                    Intent intent = new Intent(context, Accplt_dtc.class);
                    // The stored context may not be an Activity, and starting an activity from a
                    // non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Both keys are written before startActivity so the values are already stored
                    // when the new screen launches.
                    spUtils.putString("ZHANG", bean.LIST.get(position).TB_TITLE);
                    spUtils.putString("ZHANGID", bean.LIST.get(position).TB_ID);
                    context.startActivity(intent);
                    // Finishing the hosting activity removes the chapter picker from the back
                    // stack, so Back does not return to it.
                    activity.finish();
                }
            }
        });
        return convertView;
    }


    class ViewHolder {
        public TextView kemu;
        public LinearLayout kemu_item_L;
    }


}
