/*
 * Loads the classes of one grade from the server and lets the user pick one from a list. The list
 * is sorted by the pinyin of each class name, with a letter side bar and a search box. initData
 * sends the school, user and grade extras from the starting intent, and a successful reply goes to
 * showClassBean. showClassBean builds the rows with filledData and wires the side bar, item clicks
 * and filtering. The fields mMSortList, SourceDateList and mFilterDateList are shared between
 * filledData, filterData and the click handler, which must read from whichever list the adapter is
 * currently showing.
 */
package com.sollavel.parents.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dy.ustc.sortlistviewdemo.CharacterParser;
import com.dy.ustc.sortlistviewdemo.PinyinComparator;
import com.dy.ustc.sortlistviewdemo.SideBar;
import com.gyf.barlibrary.ImmersionBar;
import com.sollavel.parents.R;
import com.sollavel.parents.adapter.SortAdapter;
import com.sollavel.parents.base.BaseActivity;
import com.sollavel.parents.base.BaseBean;
import com.sollavel.parents.base.BaseService;
import com.sollavel.parents.base.MyApplication;
import com.sollavel.parents.bean.ClassBean;
import com.sollavel.parents.bean.EventBusBean;
import com.sollavel.parents.bean.SortModel2;
import com.sollavel.parents.utils.ActivityCollector;
import com.sollavel.parents.utils.CommonUtil;
import com.sollavel.parents.utils.ErrorCodeUtils;
import com.sollavel.parents.utils.LogUtils;
import com.sollavel.parents.utils.NetUtils;
import com.sollavel.parents.utils.SPUtils;
import com.sollavel.parents.utils.Toast_Util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * 界面：选择班级
 */

public class ClassList extends BaseActivity {

    @BindView(R.id.fanhui)
    RelativeLayout fanhui;
    @BindView(R.id.statusBarView)
    View statusBarView;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.search_city)
    EditText searchCity;
    @BindView(R.id.lv_country)
    ListView lvCountry;
    @BindView(R.id.tv_dialog)
    TextView tvDialog;
    @BindView(R.id.sideBar)
    SideBar sideBar;
    @BindView(R.id.ll_progress)
    LinearLayout llProgress;
    //实例化数据对象
    private CharacterParser characterParser;
    private PinyinComparator pinyinComparator;
    private BaseService mBaseService;
    //数据适配器
    private SortAdapter adapter;
    //用于展示的数据源
    private List<SortModel2> SourceDateList;
    //用以过滤的数据源
    private List<SortModel2> mFilterDateList;
    //定义未筛选的集合
    private List<SortModel2> mMSortList;
    private SPUtils mSpUtils;
    private String mSchool_id;
    private String  mUser_id;
    private String  mMiyao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mBaseService = new BaseService();
        super.onCreate(savedInstanceState);
        //状态栏颜色
        ImmersionBar.with(this).init();
        statusBarView.getLayoutParams().height = CommonUtil.getStatusBarHeight(this);
        mSpUtils = MyApplication.getSPUtils();
        title.setText("选择班级");
        //实例化汉字转拼音类
        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinComparator();
        sideBar.setTextView(tvDialog);
    }

    @Override
    public void initData() {
        final Intent intent = getIntent();
        mSchool_id = intent.getStringExtra("school_id");
        mUser_id = intent.getStringExtra("user_id");
        mMiyao = intent.getStringExtra("miyao");
        final String ci_grade = intent.getStringExtra("ci_grade");
        // All four request values come from intent extras, so a missing extra is sent as null in
        // the map below.
        LogUtils.i("服务器请求参数学校ID"+mSchool_id+"用户ID"+mUser_id+"密钥年纪"+ci_grade);

        HashMap<String, String> map = new HashMap<>();
        map.put("USERID",mUser_id);
        map.put("XUEXIAOID",mSchool_id);
        map.put("NIANJICODE",ci_grade);
        map.put("MIYAO",mMiyao);

        // The callback below is the only way data reaches showClassBean; the progress view stays
        // visible until one of its branches hides it.
        mBaseService.getServerPostMap("https://www.school-app.example/app_parent/checkClass.do", map, new ClassBean(), new BaseService.DataInterface() {
            @Override
            public void returnBean(BaseBean bean, String json) {
                LogUtils.i("服务器返回的数据"+json);
                ClassBean mClassBean = (ClassBean) bean;
                showClassBean(mClassBean);
            }

            @Override
            public void returnError(Call call, Exception e, int i) {
                // The toast depends on connectivity: with a network present the server is blamed,
                // otherwise the user is asked to check the network.
                llProgress.setVisibility(View.GONE);
                //服务器异常判断
                if (NetUtils.hasNetwork(MyApplication.getContext())) {
                    Toast_Util.showToast("网络异常,访问服务器失败");
                }else{
                    Toast_Util.showToast("请检查网络状态");
                }
            }
        });

    }

    private void showClassBean(ClassBean classBean) {
        final List<ClassBean.LISTBean> mLIST = classBean.LIST;
        // Only ERRCODE "0" builds the list; any other code shows ERRMSG and hands the code to
        // ErrorCodeUtils.checkUserid.
        if (classBean.ERRCODE.equals("0")) {
            llProgress.setVisibility(View.GONE);
            //设置右侧触摸监听
            sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

                @Override
                public void onTouchingLetterChanged(String s) {
                    //该字母首次出现的位置
                    int position = adapter.getPositionForSection(s.charAt(0));
                    if (position != -1) {
                        lvCountry.setSelection(position);
                    }
                }
            });
            // filledData returns mMSortList itself, so after this line SourceDateList and
            // mMSortList are the same object, and the sort below reorders both.
            SourceDateList = filledData(mLIST);
            // 根据a-z进行排序源数据
            Collections.sort(SourceDateList, pinyinComparator);
            //为ListView填充数据
            adapter = new SortAdapter(ClassList.this, SourceDateList);
            lvCountry.setAdapter(adapter);

            //ListView条目的点击事件
            lvCountry.setOnItemClickListener((parent, view, position, id) -> {

                //这里拿出点击进来数据的name 根据name与传过来的数据进行对比 判断是哪一个班级
                //筛选的集合不为空代表是筛选后的数据，点击的条目取自筛选后的集合

                String setName = "";
                // A null mFilterDateList means no text was ever typed, so the position indexes the
                // sorted full list shown by the adapter; once filtering has run, positions index
                // the filtered list passed to updateListView.
                if (mFilterDateList == null) {

                    setName = mMSortList.get(position).getName();
                } else {
                    setName = mFilterDateList.get(position).getName();
                }
                // The tapped row is matched back to the server entry by class name; if several
                // entries share that name, each match stores and posts its own id, and the last
                // one remains in preferences.
                for (int i = 0; i < mLIST.size(); i++) {
                    ClassBean.LISTBean listBean = mLIST.get(i);
                    String ci_class = listBean.CI_CLASS; //班级名
                    if (ci_class.equals(setName)) {

                        String ci_class_id = listBean.CI_CLASS_CODE;//班级号
                        String ci_id = listBean.CI_ID; // 班级Id
                        //将班级id存入sp中
                        mSpUtils.putString("si_ci_id", ci_id);

                        EventBusBean bean = new EventBusBean();
                        bean.msgTag = "class_list";
                        bean.school_id = mSchool_id;
                        bean.ci_Class_Id = ci_id ;
                        bean.ci_class = listBean.CI_CLASS;
                        bean.grade = listBean.GRADE;
                        bean.school_name = listBean.SCH_NAME;
                        EventBus.getDefault().post(bean);

                        //关闭各选择页面，回到打开它们的绑定页面（它已订阅，收到了上面的班级）
                        for (Activity a : new ArrayList<>(ActivityCollector.activities)) {
                            if (a instanceof CityList || a instanceof CountiesList || a instanceof SchoolList || a instanceof GradeList) {
                                a.finish();
                            }
                        }
                        finish();
                        // 班级编码
                        LogUtils.i("班级编码 : " + ci_class_id);
                    }
                }
            });
            //编辑框的输入监听
            searchCity.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    //当输入框里面的值为空，更新为原来的列表，否则为过滤数据列表
                    filterData(s.toString());
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        } else {
            llProgress.setVisibility(View.GONE);
            Toast_Util.showToast(classBean.ERRMSG);
            ErrorCodeUtils.checkUserid(classBean.ERRCODE,ClassList.this);
        }

    }

    /**
     * 为ListView填充数据
     *
     * @param data
     * @return
     */
    private List<SortModel2> filledData(List<ClassBean.LISTBean> data) {
        // The list is rebuilt on each call and stored in mMSortList, which the click handler reads
        // when no filter has been applied.
        mMSortList = new ArrayList<SortModel2>();

        for (int i = 0; i < data.size(); i++) {
            SortModel2 sortModel = new SortModel2();
            //从对象取出班级类名
            String clazz = data.get(i).CI_CLASS;
            LogUtils.i("年纪名" + clazz);
            //给对象设置name
            sortModel.setName(clazz);
            //汉字转换成拼音
            String pinyin = characterParser.getSelling(clazz);
            LogUtils.i("中文转换成拼音 ：" + pinyin);
            //取拼音首字母并变为大写
            String zm = pinyin.substring(0, 1).toUpperCase();
            LogUtils.i("转换后的拼音 ：" + zm);
            //正则表达式，判断首字母是否是英文字母
            if (zm.matches("[A-Z]")) {
                //设置排序字母
                sortModel.setSortLetters(zm.toUpperCase());
            } else {
                sortModel.setSortLetters("#");
            }
            mMSortList.add(sortModel);
        }
        return mMSortList;

    }

    /**
     * 根据输入框中的值来过滤数据并更新ListView
     *
     * @param filterStr
     */
    private void filterData(String filterStr) {
        // When the text is empty, mFilterDateList becomes the same object as SourceDateList, so
        // the sort below reorders the shown list in place.
        mFilterDateList = new ArrayList<>();
        if (TextUtils.isEmpty(filterStr)) {
            mFilterDateList = SourceDateList;
        } else {
            mFilterDateList.clear();
            for (SortModel2 sortModel : SourceDateList) {
                String name = sortModel.getName();
                // A row is kept if the typed text appears anywhere in the class name, or if the
                // name's pinyin starts with it; e.g. "1" keeps both "1班" and "11班" by substring
                // match. The pinyin test is case-sensitive.
                if (name.indexOf(filterStr.toString()) != -1 || characterParser.getSelling(name).startsWith(filterStr.toString())) {
                    mFilterDateList.add(sortModel);
                }
            }
        }
        // 根据a-z进行排序
        Collections.sort(mFilterDateList, pinyinComparator);

        // The adapter now shows mFilterDateList, which is why the click handler reads positions
        // from it whenever it is non-null.
        adapter.updateListView(mFilterDateList);
    }

    //状态栏销毁
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();
    }

    @OnClick(R.id.fanhui)
    public void onClick() {
        finish();
    }

    @Override
    public void initListener() {

    }

    @Override
    public int initView() {
        return R.layout.activity_area_list;
    }
}
