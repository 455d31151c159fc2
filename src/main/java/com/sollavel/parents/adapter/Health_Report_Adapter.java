/*
 * Shows one health report's measurements as a grid of value/description cells. onBindViewHolder
 * maps a bean's name to a slot number with a first switch. A second switch turns that slot into a
 * label and unit and passes them to setItemValue, which colours the value red when the bean's tag
 * is "1". Tapping a cell opens HealthReport_Detail with the bean's si_id. The public TEMPVALUE
 * field carries state between binds and decides which cells hide their divider line.
 */
package com.sollavel.parents.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sollavel.parents.R;
import com.sollavel.parents.activity.HealthReport_Detail;
import com.sollavel.parents.bean.HealthDetail_Temp_Bean;

import java.util.ArrayList;

/**
 * 说明:体检报告详情Grid
 */

public class Health_Report_Adapter extends RecyclerView.Adapter<Health_Report_Adapter.TempViewHolder> {
    private Context context;
    private ArrayList<HealthDetail_Temp_Bean> list;
    /**
     * Starts at 0 and holds the position of the cell that last hid its line. onBindViewHolder
     * reads and rewrites it, and because it is public, other code can read or set it too.
     */
    public int TEMPVALUE;

    public Health_Report_Adapter(Context context, ArrayList<HealthDetail_Temp_Bean> list) {
        this.context = context;
        this.list = list;
    }

    class TempViewHolder extends RecyclerView.ViewHolder {
        public View mainView;
        public TextView value, desc;
        public View line;
        /**
         * The layout's original text colours are captured once, so setItemValue can restore them
         * on a recycled cell that an earlier bind turned red.
         */
        private ColorStateList defaultValueColor;

        public TempViewHolder(View itemView) {
            super(itemView);
            this.mainView = itemView;
            value = (TextView) itemView.findViewById(R.id.tv_value);
            defaultValueColor = value.getTextColors();
            desc = (TextView) itemView.findViewById(R.id.tv_description);
            line = itemView.findViewById(R.id.v_line);
        }
    }

    @NonNull
    @Override
    public TempViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        // Inflating with a null parent means the RecyclerView does not supply layout params for
        // the item root.
        return new TempViewHolder(View.inflate(parent.getContext(), R.layout.item_health_report, null));
    }

    @Override
    public int getItemCount() {
        // list must be non-null.
        return list.size();
    }

    @Override
    public void onBindViewHolder(@NonNull TempViewHolder tempViewHolder, int position) {
        // When binding in order from 0: position 2 matches and sets TEMPVALUE=2, then 3 fails
        // (needs 5), 5 matches and sets 5, 8 matches, and so on. The cells affected therefore
        // depend on the order in which positions are bound.
        if (position == 2 || position == TEMPVALUE + 3) {
            tempViewHolder.line.setVisibility(View.GONE);
            TEMPVALUE = position;
        }
        final HealthDetail_Temp_Bean bean = list.get(position);
        String name = bean.name;
        // An unrecognised name leaves where at -1, so no case below runs and the cell's texts stay
        // as they were.
        int where = -1;
        // A switch on a String throws NullPointerException when name is null.
        switch (name) {
            case "ACHROMATOPSIAOK"://色盲正确数
                where = 1;
                break;
            case "RIGHTVISION"://右眼视力
                where = 5;
                break;
            case "SYSTOLIC"://收缩压
                where = 11;
                break;
            case "HEIGHT"://身高
                where = 3;
                break;
            case "LEFTVISION"://左眼视力
                where = 4;
                break;
            case "FAT"://脂肪含量
                where = 13;
                break;
            case "AVERAGE"://平均压
                where = 12;
                break;
            case "CORPOREITY"://体质指数
                where = 2;
                break;
            case "PULSERATE"://脉率
                where = 9;
                break;
            case "DIASTOLE"://舒张压
                where = 10;
                break;
            case "WEIGHT"://体重
                where = 7;
                break;
            case "HEARTRATE"://心率
                where = 8;
                break;
            case "TEMPERATURE"://体温
                where = 6;
                break;
            case "ACHROMATOPSIAFAILED"://色盲错误数
                where = 0;
                break;
            case "METABOLISM"://基础代谢值
                where = 14;
                break;
        }
        // Each slot gets a fixed label and unit, e.g. "HEIGHT" becomes slot 3 and shows "身高CM"
        // under the value.
        switch (where) {
            case 0:
                setItemValue(tempViewHolder, "色盲错误数", bean.value, "", bean.tag);
                break;
            case 1:
                setItemValue(tempViewHolder, "色盲正确数", bean.value, "", bean.tag);
                break;
            case 2:
                setItemValue(tempViewHolder, "体质指数", bean.value, "BMI", bean.tag);
                break;
            case 3:
                setItemValue(tempViewHolder, "身高", bean.value, "CM", bean.tag);
                break;
            case 4:
                setItemValue(tempViewHolder, "左眼视力", bean.value, "", bean.tag);
                break;
            case 5:
                setItemValue(tempViewHolder, "右眼视力", bean.value, "", bean.tag);
                break;
            case 6:
                setItemValue(tempViewHolder, "体温", bean.value, "℃", bean.tag);
                break;
            case 7:
                setItemValue(tempViewHolder, "体重", bean.value, "Kg", bean.tag);
                break;
            case 8:
                setItemValue(tempViewHolder, "心率", bean.value, "次/分钟", bean.tag);
                break;
            case 9:
                setItemValue(tempViewHolder, "脉率", bean.value, "次/分钟", bean.tag);
                break;
            case 10:
                setItemValue(tempViewHolder, "舒张压", bean.value, "mmHg", bean.tag);
                break;
            case 11:
                setItemValue(tempViewHolder, "收缩压", bean.value, "mmHg", bean.tag);
                break;
            case 12:
                setItemValue(tempViewHolder, "平均压", bean.value, "mmHg", bean.tag);
                break;
            case 13:
                setItemValue(tempViewHolder, "脂肪含量", bean.value, "%", bean.tag);
                break;
            case 14:
                setItemValue(tempViewHolder, "基础代谢值", bean.value, "Kcal", bean.tag);
                break;
        }
        // The listener is replaced on every bind and captures this bind's bean, so a tap sends the
        // si_id of the data last bound to the cell.
        tempViewHolder.mainView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转
                context.startActivity(new Intent(context, HealthReport_Detail.class)
                        .putExtra("SI_ID", bean.si_id));
            }
        });
    }

    /**
     * desc and suffix are joined with no separator, e.g. "体重" + "Kg" gives "体重Kg". judge "1" makes
     * the value red, and any other value, including null, restores the default colours. The value
     * text is set last.
     */
    private void setItemValue(TempViewHolder tempViewHolder, String desc, String value, String suffix, String judge) {
        tempViewHolder.desc.setText(desc + suffix);
        if (judge != null && judge.equals("1")) {
            tempViewHolder.value.setTextColor(Color.parseColor("#FF0000"));
        } else {
            tempViewHolder.value.setTextColor(tempViewHolder.defaultValueColor);
        }
        tempViewHolder.value.setText(value);
    }
}
