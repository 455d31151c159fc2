/*
 * Shows a student's health report: the latest measurements as text, state labels and a radar
 * chart, plus per-day trend charts. initData builds a JSON request from the stored user id and key
 * and a student id, and posts it to the server. When ERRCODE is "0", showServiceData routes the
 * response's "first" block to the text views and radar chart, and its "list" block to four line
 * charts and a temperature bar chart. The radar chart is styled once in onCreate and again when
 * data arrives. Page-start and page-end statistics events are paired in onCreate and onDestroy.
 */
package com.sollavel.parents.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import com.baidu.mobstat.StatService;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.RadarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.data.RadarDataSet;
import com.github.mikephil.charting.data.RadarEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.sollavel.parents.R;
import com.sollavel.parents.base.BaseActivity;
import com.sollavel.parents.base.BaseBean;
import com.sollavel.parents.base.BaseService;
import com.sollavel.parents.base.HealthReport_Chart_Bean;
import com.sollavel.parents.base.MyApplication;
import com.sollavel.parents.chengtianqi.LogUtils;
import com.sollavel.parents.utils.ErrorCodeUtils;
import com.sollavel.parents.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

public class HealthReport_Detail extends BaseActivity {

    @BindView(R.id.ib_rollback)
    ImageButton ibRollback;
    @BindView(R.id.title)
    TextView title;
    /**
     * Radar chart with one five-point data set. Its axes are configured by setRadarChart and its
     * data by displayRadarChart.
     */
    @BindView(R.id.rdc_show)
    RadarChart rdcShow;
    @BindView(R.id.tv_Stature)
    TextView tvStature;
    @BindView(R.id.tv_Stature_State)
    TextView tvStatureState;
    @BindView(R.id.tv_Stature_Value)
    TextView tvStatureValue;
    @BindView(R.id.lc_Stature_chart)
    LineChart lcStatureChart;
    @BindView(R.id.tv_weight)
    TextView tvWeight;
    @BindView(R.id.tv_Weight_State)
    TextView tvWeightState;
    @BindView(R.id.tv_Weight_Value)
    TextView tvWeightValue;
    @BindView(R.id.lc_Weight_Chart)
    LineChart lcWeightChart;
    @BindView(R.id.tv_Temperature)
    TextView tvTemperature;
    @BindView(R.id.tv_Temperature_State)
    TextView tvTemperatureState;
    @BindView(R.id.tv_Temperature_Value)
    TextView tvTemperatureValue;
    /**
     * Temperature history is drawn as bars; the other four measurements use line charts.
     */
    @BindView(R.id.bc_Temperature_Progress)
    BarChart bcTemperatureProgress;
    @BindView(R.id.tv_LeftEye)
    TextView tvLeftEye;
    @BindView(R.id.tv_LeftEye_State)
    TextView tvLeftEyeState;
    @BindView(R.id.tv_LeftEye_Value)
    TextView tvLeftEyeValue;
    @BindView(R.id.lc_LeftEye_Progress)
    LineChart lcLeftEyeProgress;
    @BindView(R.id.tv_RightEye)
    TextView tvRightEye;
    @BindView(R.id.tv_RightEye_State)
    TextView tvRightEyeState;
    @BindView(R.id.tv_RightEye_Value)
    TextView tvRightEyeValue;
    @BindView(R.id.lc_Right_Progress)
    LineChart lcRightProgress;

    private float visibleXRange;//图表可见的X轴长度
    /**
     * Settings store from MyApplication, assigned in initData. It supplies the student id
     * fallback, the user id and the key.
     */
    private SPUtils sp;

    /**
     * Layout resource for this screen; every bound view above must exist in it.
     */
    @Override
    public int initView() {
        return R.layout.activity_health_report_detail;
    }

    @Override
    public void initListener() {

    }

    /**
     * Sends one request when the screen initialises. Any exception thrown while building the JSON
     * or starting the call is swallowed, so nothing is shown in that case.
     */
    @Override
    public void initData() {
        BaseService baseService = new BaseService();
        sp=MyApplication.getSPUtils();
        // An explicit student id from the launching intent wins; without it the stored "stuid" is
        // used.
        String si_id = getIntent().getStringExtra("SI_ID");
        if (si_id == null) {
            si_id = sp.getString("stuid");
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("USERID", sp.getString("pi_id"));
            jsonObject.put("KEY", sp.getString("key"));//用户密匙
            jsonObject.put("SI_ID",si_id);
            baseService.getServerData("https://api.example//appapi/thirtydaysPhysical.do", jsonObject, new HealthReport_Chart_Bean(), new BaseService.DataInterface() {
                @Override
                public void returnBean(BaseBean bean, String Msg) {
                    HealthReport_Chart_Bean bean1 = (HealthReport_Chart_Bean) bean;
                    // ERRCODE must be non-null here because equals is called on it; only "0"
                    // counts as success.
                    if (bean1.ERRCODE.equals("0")) {
                        showServiceData(bean1);
                    } else {
                        // Every non-zero code goes to ErrorCodeUtils.checkUserid together with
                        // this activity.
                        ErrorCodeUtils.checkUserid(bean1.ERRCODE,HealthReport_Detail.this);
                    }
                }

                @Override
                public void returnError(Call call, Exception e, int id) {

                }
            });
        } catch (Exception ignore) {

        }
    }

    /**
     * Only the back button is bound, so the switch has a single case that closes the screen.
     */
    @OnClick(R.id.ib_rollback)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_rollback:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Styles the radar chart before any response arrives, so the empty chart already has its
        // labels and fixed axis range.
        setRadarChart();
        StatService.onPageStart(this, "健康报告趋势图页面");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        StatService.onPageEnd(this, "健康报告趋势图页面");
    }

    /**
     * Each block is optional: a missing "first" skips the radar and text values, and a missing
     * "list" skips all trend charts.
     */
    private void showServiceData(HealthReport_Chart_Bean examineDataBean) {
        List<HealthReport_Chart_Bean.ListBean> listbean = examineDataBean.list;
        if (examineDataBean.first != null) {//雷达图数据
            displayRadarChart(examineDataBean.first);
        }
        if (listbean != null) {//30天数据
            displayLinesAndBarChartData(listbean);
        }
    }

    private void displayRadarChart(HealthReport_Chart_Bean.FirstBean firstBean) {
        tvStatureValue.setText("" + firstBean.HEIGHT);// 显示身高
        tvWeightValue.setText("" + firstBean.WEIGHT);//显示体重
        tvTemperatureValue.setText("" + firstBean.TEMPERATURE);//显示体温
        tvLeftEyeValue.setText("" + firstBean.LEFTVISION);//显示左眼视力
        tvRightEyeValue.setText("" + firstBean.RIGHTVISION);//显示右眼视力
        // No state is applied to the stature label; only weight, temperature and both eyes get
        // one.
        setExamineValue(tvWeightState, firstBean.CORPOREITYSTATE);//设置身形显示
        setExamineValue(tvTemperatureState, firstBean.TEMPERATURESTATE);//设置体温显示
        setExamineValue(tvLeftEyeState, firstBean.LEFTVISIONSTATE);//设置左眼视力显示
        setExamineValue(tvRightEyeState, firstBean.RIGHTVISIONSTATE);//设置右眼视力显示
        // Re-applies the same radar styling before new data is set. It does not depend on the
        // response.
        setRadarChart();
        ArrayList<RadarEntry> yVals1 = new ArrayList<>();
        // Entry order must match the label array in setRadarChart (height, weight, temperature,
        // left eye, right eye), because the x position of each entry picks its label.
        for (int i = 0; i < 5; i++) {

            switch (i) {
                case 0:
                    // Each measurement is scaled to fit the fixed 0–300 axis. For example, height
                    // 120 gives 170, weight 30 gives 60, temperature 36.5 gives 255.5, and vision
                    // 1.0 gives 40.
                    yVals1.add(new RadarEntry((float) (firstBean.HEIGHT + 50)));//身高
                    break;
                case 1:
                    yVals1.add(new RadarEntry((float) firstBean.WEIGHT * 2));//体重
                    break;
                case 2:
                    yVals1.add(new RadarEntry((float) (firstBean.TEMPERATURE * 7)));//体温
                    break;
                case 3:
                    yVals1.add(new RadarEntry((float) (firstBean.LEFTVISION * 40)));//左眼视力
                    break;
                case 4:
                    yVals1.add(new RadarEntry((float) (firstBean.RIGHTVISION * 40)));//右眼视力
                    break;
            }
        }

        // Empty label, since the legend text is not used.
        RadarDataSet set1 = new RadarDataSet(yVals1, "");
        set1.setColor(Color.parseColor("#FDD100"));
        set1.setFillColor(Color.parseColor("#FDD100"));
        set1.setDrawFilled(true);
        set1.setFillAlpha(180);
        set1.setLineWidth(2f);
        set1.setDrawHighlightCircleEnabled(true);
        set1.setDrawHighlightIndicators(false);
        ArrayList<IRadarDataSet> sets = new ArrayList<>();
        sets.add(set1);
        RadarData data = new RadarData(sets);
        data.setValueTextSize(8f);
        // Values are not drawn on the points, so the text size and colour above only matter if
        // drawing is turned back on.
        data.setDrawValues(false);
        data.setValueTextColor(Color.RED);
        rdcShow.setData(data);
        rdcShow.invalidate();
    }

    /**
     * Only status "1" changes the label, to red "异常". Any other value leaves the text and colour
     * from the layout. Status must be non-null because equals is called on it.
     */
    private void setExamineValue(TextView percentAbnormal, String status) {
        if (status.equals("1")) {
            percentAbnormal.setTextColor(Color.parseColor("#FF0000"));
            percentAbnormal.setText("异常");
        }

    }

    /**
     * The list index becomes the x value of every series. Day i of the list sits at x = i in all
     * five charts, in the order the server sent them.
     */
    private void displayLinesAndBarChartData(List<HealthReport_Chart_Bean.ListBean> listBean) {
        ArrayList<Entry> values1 = new ArrayList<>();
        ArrayList<Entry> values2 = new ArrayList<>();
        ArrayList<BarEntry> values3 = new ArrayList<>();
        ArrayList<Entry> values4 = new ArrayList<>();
        ArrayList<Entry> values5 = new ArrayList<>();
        for (int i = 0; i < listBean.size(); i++) {
            HealthReport_Chart_Bean.ListBean listBean1 = listBean.get(i);
            double val1 = listBean1.HEIGHT;//身高
            values1.add(new Entry(i, (float) (val1)));
            double val2 = listBean1.WEIGHT;//体重
            values2.add(new Entry(i, (float) (val2)));
            LogUtils.i("体重",val2);
            float val3 = listBean1.TEMPERATURE;//体温
            values3.add(new BarEntry(i, val3));
            double val4 = listBean1.LEFTVISION;//左眼视力
            values4.add(new Entry(i, (float) (val4)));
            double val5 = listBean1.RIGHTVISION;//右眼视力
            values5.add(new Entry(i, (float) (val5)));
        }
        // values5 goes to the right-eye chart and values4 to the left-eye chart; swapping the
        // arguments would swap the eyes.
        setLineChart(lcStatureChart, values1);
        setLineChart(lcWeightChart, values2);
        setLineChart(lcRightProgress, values5);
        setLineChart(lcLeftEyeProgress, values4);
        setBarChart(values3);
    }

    /**
     * Sets only appearance and axes, not data, so calling it again has no side effects beyond
     * re-applying the same settings.
     */
    private void setRadarChart() {
        rdcShow.setBackgroundColor(Color.WHITE);
        rdcShow.getDescription().setEnabled(false);
        rdcShow.setWebLineWidth(1f);
        rdcShow.setWebColor(Color.RED);
        rdcShow.setWebLineWidthInner(1f);
        rdcShow.setWebColorInner(Color.RED);
        rdcShow.setRotationEnabled(false);
        rdcShow.setWebAlpha(200);
        //设置X坐标值
        XAxis xAxis = rdcShow.getXAxis();
        xAxis.setTextSize(9f);
        xAxis.setYOffset(0f);
        xAxis.setXOffset(0f);
        xAxis.setValueFormatter(new IAxisValueFormatter() {

            private String[] mActivities = new String[]{"身高", "体重", "体温", "左眼", "右眼"};

            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // The radar passes each point's index as the value. The modulo keeps any index
                // within the five labels; for example, 5 maps to 0, the height label.
                return mActivities[(int) value % mActivities.length];
            }
        });
        xAxis.setTextColor(Color.BLACK);

        YAxis yAxis = rdcShow.getYAxis();
        yAxis.setLabelCount(5, false);
        yAxis.setTextSize(50f);
        yAxis.setAxisMinimum(0f);
        // A fixed range keeps the radar shape comparable between students instead of rescaling to
        // each data set; labels are hidden because the scaled numbers are not real units.
        yAxis.setAxisMaximum(300f);
        yAxis.setDrawLabels(false);
    }

    /**
     * Shared by all four trend charts. Each call replaces the chart's data and restarts its
     * 2.5-second X animation.
     */
    private void setLineChart(LineChart lineChart, ArrayList<Entry> yVals) {
        LineDataSet set1 = new LineDataSet(yVals, "");
        set1.setLineWidth(0.5f);
        set1.setCircleRadius(1f);
        set1.setCircleHoleRadius(0f);
        set1.setColor(Color.RED);
        set1.setCircleColor(Color.RED);
        set1.setHighlightEnabled(false);
        set1.setDrawValues(false);
        LineData data = new LineData(set1);
        // Index 0 is the only data set, the same set1 built above, so the hole colour is set on
        // it.
        LineDataSet oneData = (LineDataSet) data.getDataSetByIndex(0);
        oneData.setCircleColorHole(Color.parseColor("#FDD100"));
        lineChart.getDescription().setEnabled(false);
        lineChart.setDrawGridBackground(false);
        lineChart.setBackgroundColor(Color.WHITE);
        lineChart.setBorderColor(Color.BLUE);
        lineChart.setTouchEnabled(true);
        lineChart.setScaleYEnabled(false);//是否可以缩放 仅y轴
        lineChart.setDoubleTapToZoomEnabled(false);//设置是否可以通过双击屏幕放大图表。
        lineChart.setDragEnabled(true);//是否可以拖拽
        lineChart.setScaleEnabled(true);
        lineChart.setPinchZoom(false); //如果禁用，x轴和y轴可以单独缩放
        // Small left and right padding, with no top or bottom offset, because the X axis, Y axes
        // and legend are all disabled below.
        lineChart.setViewPortOffsets(10f, 0f, 10f, 0f);//设置“扩展”背景偏移量
        lineChart.setGridBackgroundColor(Color.WHITE);
        lineChart.setData(data);
        Legend lineChartLegend = lineChart.getLegend();//获取当前lineChart的标记
        lineChartLegend.setEnabled(false);//设置不显示标记
        lineChart.getAxisLeft().setEnabled(false);//设置Y轴不显示
        // A 40% margin above and below the data range keeps the line from touching the chart's
        // edges even though the axis itself is hidden.
        lineChart.getAxisLeft().setSpaceTop(40f);//设置最大值距最高点的距离
        lineChart.getAxisLeft().setSpaceBottom(40f);//设置最小值距最低点的距离
        lineChart.getAxisRight().setEnabled(false);//设置右侧Y轴不显示
        lineChart.getXAxis().setEnabled(false);//设置不显示X轴值
        lineChart.animateX(2500);//添加显示数据的动画效果
    }

    /**
     * Builds the temperature bars from the per-day entries. Bars are coloured in turn from the
     * VORDIPLOM template.
     */
    private void setBarChart(ArrayList<BarEntry> yVals) {
        BarDataSet set = new BarDataSet(yVals, "");
        set.setColors(ColorTemplate.VORDIPLOM_COLORS);
        set.setDrawValues(false);
        BarData data = new BarData(set);
        bcTemperatureProgress.setData(data);
        // Widens the X range by half a bar on each side, so the first and last bars are not cut at
        // the edges.
        bcTemperatureProgress.setFitBars(true);
        bcTemperatureProgress.invalidate();
        bcTemperatureProgress.setScaleYEnabled(false);//是否可以缩放 仅y轴
        bcTemperatureProgress.setDoubleTapToZoomEnabled(false);//设置是否可以通过双击屏幕放大图表。
        //图表描述
        bcTemperatureProgress.getDescription().setEnabled(false);
        //当柱状图过多时，一屏显示不完所有的柱状图
        bcTemperatureProgress.setMaxVisibleValueCount(60);//如果柱子个数超过这个数，就不会再显示每个柱子的值
        bcTemperatureProgress.setPinchZoom(false);//如果禁用，x轴和y轴可以单独缩放
        //移除背景阴影
        bcTemperatureProgress.setDrawBarShadow(false);//柱子的背景阴影
        bcTemperatureProgress.setDrawGridBackground(false);//绘制网格背景
        //设置X轴
        XAxis xAxis = bcTemperatureProgress.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        // A granularity of 1 stops labels from appearing between bars when zoomed in;
        // setLabelCount(10) caps how many are drawn.
        xAxis.setGranularity(1f); // 最小间隔1
        xAxis.setLabelCount(10);
        //X轴上值得选取,当前将容器中索引值作为标尺
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Turns the zero-based index into a one-based day number; for example, bar 0 is
                // labelled "1" and bar 29 is labelled "30".
                return "" + (int) (value + 1);

            }
        });
        // Removes horizontal grid lines from the left axis; the right axis keeps its defaults.
        bcTemperatureProgress.getAxisLeft().setDrawGridLines(false);
        //动画效果
        bcTemperatureProgress.animateY(2500);
        bcTemperatureProgress.getLegend().setEnabled(false);
    }
}
