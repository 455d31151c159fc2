/*
 * Shows the grades of one school as a letter-indexed, searchable list and opens the class list for
 * the chosen grade. initData reads school_id, user_id and miyao from the intent and posts them to
 * the grade endpoint. On success, each grade name gets a sort letter from its pinyin, the list is
 * sorted with the pinyin comparator and bound to the adapter, and only then are the side bar, tap
 * and search listeners attached. A tap maps the row position back to a grade name, finds that
 * grade's CI_GRADE and starts ClassList with it and the three extras.
 */
package com.sollavel.parents.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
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
import com.sollavel.parents.bean.GradeBean;
import com.sollavel.parents.bean.SortModel2;
import com.sollavel.parents.utils.CommonUtil;
import com.sollavel.parents.utils.ErrorCodeUtils;
import com.sollavel.parents.utils.LogUtils;
import com.sollavel.parents.utils.NetUtils;
import com.sollavel.parents.utils.Toast_Util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class GradeList extends BaseActivity {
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
    private BaseService mBaseService;
    private SortAdapter adapter;
    private PinyinComparator pinyinComparator;
    private CharacterParser characterParser;
    /**
     * The same list object as mMSortList, sorted in place, so both share the adapter's initial
     * order.
     */
    private List<SortModel2> SourceDateList;
    private String mSchool_id;
    private String mUser_id;
    private List<SortModel2> mMSortList;
    /**
     * Null until the search text first changes; after that it holds the list the adapter shows,
     * which tells the tap handler how to read positions.
     */
    private List<SortModel2> mFilterDateList;
    private String mMiyao;

    @Override
    public int initView() {
        return R.layout.activity_area_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mBaseService = new BaseService();
        super.onCreate(savedInstanceState);

        ImmersionBar.with(this).init();
        ViewGroup.LayoutParams layoutParams = statusBarView.getLayoutParams();
        layoutParams.height = CommonUtil.getStatusBarHeight(this);
        title.setText("选择年级");
        characterParser = CharacterParser.getInstance();

        pinyinComparator = new PinyinComparator();


        sideBar.setTextView(tvDialog);
    }

    @Override
    public void initData() {

        Intent intent = getIntent();
        mSchool_id = intent.getStringExtra("school_id");
        mUser_id = intent.getStringExtra("user_id");
        mMiyao = intent.getStringExtra("miyao");

        Map<String, String> map = new HashMap<>();
        map.put("USERID", mUser_id);
        map.put("XUEXIAOID", mSchool_id);
        map.put("MIYAO", mMiyao);

        // The reply arrives in the anonymous callback below, and the spinner stays visible until
        // either branch hides it.
        mBaseService.getServerPostMap("https://www.app-host.example/app_parent/checkGrade.do", map, new GradeBean(), new BaseService.DataInterface() {
            @Override
            public void returnBean(BaseBean baseBean, String jsonString) {
                LogUtils.i("服务器返回的数据" + jsonString);
                GradeBean gradeBean = (GradeBean) baseBean;
                showGradeBean(gradeBean);
            }

            @Override
            public void returnError(Call call, Exception e, int i) {
                llProgress.setVisibility(View.GONE);
                LogUtils.i("获取城市列表数据失败异常" + " " + e.toString());
                // The error message depends on whether any network is available, telling a server
                // failure apart from being offline.
                if (NetUtils.hasNetwork(GradeList.this)) {
                    Toast_Util.showToast("网络异常,访问服务器失败");
                } else {
                    Toast_Util.showToast("请检查网络状态");
                }
            }
        });


        LogUtils.i("学校ID : " + mSchool_id);
    }

    private void showGradeBean(GradeBean gradeBean) {
        final List<GradeBean.LISTBean> list = gradeBean.LIST;
        // ERRCODE is a string here, so success is the text "0"; any other code shows ERRMSG and is
        // passed to ErrorCodeUtils.
        if (gradeBean.ERRCODE.equals("0")) {
            llProgress.setVisibility(View.GONE);
            // 设置右侧触摸监听
            sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
                @Override
                public void onTouchingLetterChanged(String s) {
                    // 该字母首次出现的位置
                    int position = adapter.getPositionForSection(s.charAt(0));
                    // -1 means no row starts with the touched letter, so the list is left where it
                    // is.
                    if (position != -1) {
                        lvCountry.setSelection(position);
                    }

                }
            });
            SourceDateList = filledData(list);

            // 根据a-z进行排序源数据
            Collections.sort(SourceDateList, pinyinComparator);
            adapter = new SortAdapter(GradeList.this, SourceDateList);
            lvCountry.setAdapter(adapter);
            lvCountry.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                    String gradeName;
                    // Before any search the adapter shows mMSortList, which Collections.sort
                    // reordered in place, so the row position indexes that list directly.
                    if(mFilterDateList==null){
                        gradeName=mMSortList.get(position).getName();
                    }else{
                        gradeName=mFilterDateList.get(position).getName();
                    }
                    // There is no break, so every entry whose GRADE equals the tapped name starts
                    // a ClassList.
                    for (int i = 0; i < list.size(); i++) {
                        GradeBean.LISTBean listBean = list.get(i);
                            if (listBean.GRADE.equals(gradeName)){
                                String cI_GRADE = listBean.CI_GRADE;
                                Intent intent = new Intent(GradeList.this, ClassList.class);
                                intent.putExtra("school_id",mSchool_id);
                                intent.putExtra("user_id",mUser_id);
                                intent.putExtra("miyao",mMiyao);
                                intent.putExtra("ci_grade",cI_GRADE);
                                startActivity(intent);
                                LogUtils.i("城市ID : " + cI_GRADE);
                            }
                    }

                }
            });
            searchCity.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    filterData(charSequence.toString());
                }

                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });

        } else {
            llProgress.setVisibility(View.GONE);
            Toast_Util.showToast(gradeBean.ERRMSG);

            ErrorCodeUtils.checkUserid(gradeBean.ERRCODE, this);

        }
    }

    private List<SortModel2> filledData(List<GradeBean.LISTBean> list) {
        mMSortList = new ArrayList<>();

        for (int i = 0; i < list.size(); i++) {
            SortModel2 sortModel = new SortModel2();
            String pinyin = list.get(i).GRADE;
            LogUtils.i("年纪名"+pinyin);
            sortModel.setName(pinyin);

            // 汉字转换成拼音
            String sortString = characterParser.getSelling(pinyin);

            LogUtils.i("中文转换成拼音 ："+sortString);
            // Takes the first pinyin character in upper case: pinyin beginning with "y" gives "Y",
            // one beginning with a digit gives "#" below. An empty pinyin string would make
            // substring throw.
            String sortLetter = sortString.substring(0, 1).toUpperCase();

            // 正则表达式，判断首字母是否是英文字母
            if (sortLetter.matches("[A-Z]")) {
                sortModel.setSortLetters(sortLetter.toUpperCase());
            } else {
                sortModel.setSortLetters("#");
            }
            // Builds the list once per successful reply and keeps it in mMSortList for the tap
            // handler.
            mMSortList.add(sortModel);
        }
        return mMSortList;

    }

    @Override
    public void initListener() {

    }

    /**
     * 根据输入框中的值来过滤数据并更新ListView
     *
     * @param filterStr
     */
    private void filterData(String filterStr) {
        mFilterDateList = new ArrayList<>();

        if (TextUtils.isEmpty(filterStr)) {
            // Empty text shows the full list again, and the sort below then re-sorts that same
            // shared list.
            mFilterDateList = SourceDateList;
        } else {
            mFilterDateList.clear();
            for (SortModel2 sortModel : SourceDateList) {
                String name = sortModel.getName();
                // A row matches if its name contains the text or its pinyin starts with it, so
                // typing "er" keeps names whose pinyin begins with "er".
                if (name.indexOf(filterStr.toString()) != -1
                        || characterParser.getSelling(name).startsWith(
                        filterStr.toString())) {
                    mFilterDateList.add(sortModel);
                }
            }
        }

        // 根据a-z进行排序
        Collections.sort(mFilterDateList, pinyinComparator);

        // The adapter now shows mFilterDateList, which the tap handler reads from then on.
        adapter.updateListView(mFilterDateList);
    }

    @OnClick(R.id.fanhui)
    public void onClick() {
        finish();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        //恢复状态栏状态
        ImmersionBar.with(this).destroy();
    }
}
