/*
 * Lists the subjects in bean.LIST by SUB_NAME. Tapping one stores its SUBJECT_ID and name in
 * SPUtils under "SUBJECTID" and "KEMU", opens Accplt_dtc and finishes the hosting activity. The
 * values are handed over through the preference store rather than intent extras.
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
import com.sollavel.parents.bean.Accolt_dtc_kemuBean;
import com.sollavel.parents.utils.SPUtils;

public class Accplt_dtc_kemuAdapter extends BaseAdapter {
    private Context context;
    SPUtils spUtils= MyApplication.getSPUtils();
    private LayoutInflater inflater;
    private Accolt_dtc_kemuBean bean;
    private Activity activity;
    public Accplt_dtc_kemuAdapter(Context context, Accolt_dtc_kemuBean bean , Activity activity) {
        this.context = context;
        this.bean = bean;
        this.activity=activity;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // Row count follows bean.LIST, so the bean must hold a non-null list.
        return bean.LIST.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the subject entry.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder = null;
        // A newly inflated row gets a ViewHolder kept in its tag, so a recycled row reuses the
        // looked-up views.
        if (convertView == null) {
            viewHolder = new ViewHolder();

            convertView = inflater.inflate(R.layout.accplt_dtc_kemuitem, parent, false);
            viewHolder.kemu= (TextView) convertView.findViewById(R.id.kemu);
            viewHolder.kemu_item_L= (LinearLayout) convertView.findViewById(R.id.kemu_item_L);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.kemu.setText(bean.LIST.get(position).SUB_NAME);

        // The listener is set on every bind, so a recycled row always acts on its current subject.
        viewHolder.kemu_item_L.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both preference values are written before startActivity is called.
                spUtils.putString("SUBJECTID", bean.LIST.get(position).SUBJECT_ID);
                Intent intent = new Intent(context, Accplt_dtc.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                spUtils.putString("KEMU",bean.LIST.get(position).SUB_NAME);

                context.startActivity(intent);
                // The hosting activity is finished after the launch, so going back skips this
                // subject list.
                activity.finish();
            }
        });
        return convertView;
    }

    class ViewHolder {
        public TextView kemu;
        public LinearLayout kemu_item_L;
    }


}
