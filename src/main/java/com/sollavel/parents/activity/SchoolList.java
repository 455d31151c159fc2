/*
 * Shows a searchable, letter-indexed list of schools and passes the chosen school on to GradeList.
 * initData posts the user id, the region id and the MIYAO value from the launching intent to the
 * server, and showSchoolBean handles the reply. On success it builds SortModel2 entries with
 * pinyin initials, sorts them, and only then wires the side bar, item clicks and search box, since
 * all three read the adapter and the lists set up there. The search box replaces the list on
 * screen with a filtered copy, which item clicks must index into instead of the full list.
 */
package com.sollavel.parents.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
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
import com.sollavel.parents.base.MyApplication;
import com.sollavel.parents.bean.SchoolBean;
import com.sollavel.parents.bean.SortModel2;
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
import java.util.Map;

import okhttp3.Call;

/**
 * @function 选择学校列表
 */
public class SchoolList extends BaseActivity {

    /**
     * Created only on a successful server reply; the side bar and search listeners dereference it,
     * so they are registered after it exists.
     */
    private SortAdapter adapter;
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
    /**
     * 汉字转换成拼音的类
     */
    private CharacterParser characterParser;
    /**
     * Sorted list first shown by the adapter; it is the same object as mMSortList, because
     * filledData returns that field.
     */
    private List<SortModel2> SourceDateList;

    /**
     * 根据拼音来排列ListView里面的数据类
     */
    private PinyinComparator pinyinComparator;
    /**
     * Stays null until the search text first changes; item clicks use it to tell whether positions
     * refer to the filtered list or the full one.
     */
    private List<SortModel2> mFilterDateList;
    private BaseService mBaseService;
    private String mUser_id;
    private SPUtils mSpUtils;
    private String mMiyao;
    @BindView(R.id.ll_progress)
    LinearLayout llProgress;
    private List<SortModel2> mMSortList;  // 定义的存放学校名称的 库

    @Override
    public int initView() {
        return R.layout.activity_area_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate so the request object is already set if the base class
        // calls initData during that call.
        mBaseService = new BaseService();// 用来请求数据服务器的网络基类
        super.onCreate(savedInstanceState);

        ImmersionBar.with(this).init();
        int height = CommonUtil.getStatusBarHeight(this);
        // Sizes the placeholder view to the real status bar height so the title sits below it once
        // ImmersionBar has drawn the layout under the status bar.
        statusBarView.getLayoutParams().height = height;
        title.setText("选择学校");
        mSpUtils = MyApplication.getSPUtils();
        initViews();
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // Defaults to 0 when the launching intent carries no region id, and that 0 is still sent
        // as QUYUID.
        int counties_id = intent.getIntExtra("counties_id", 0);
        mUser_id = intent.getStringExtra("user_id");
        mMiyao = intent.getStringExtra("miyao");
        Map<String, String> mKV_Map = new HashMap<>();
        mKV_Map.put("USERID", mUser_id);
        mKV_Map.put("QUYUID", counties_id + "");
        mKV_Map.put("MIYAO", mMiyao);
        String SchoolUrl = "https://www.school-app.example/app_parent/checkSchool.do"; // 服务器返回所有学校名称
        mBaseService.getServerPostMap(SchoolUrl, mKV_Map, new SchoolBean(), new BaseService.DataInterface() {
            @Override
            public void returnBean(BaseBean bean, String json) {
                LogUtils.i("服务器返回的数据" + json);
                SchoolBean Schoolbean = (SchoolBean) bean;
                showSchoolBean(Schoolbean);
            }

            @Override
            public void returnError(Call call, Exception e, int id) {
                // The spinner is hidden on failure too; the toast then tells a missing connection
                // apart from a server or request failure.
                llProgress.setVisibility(View.GONE);
                if (NetUtils.hasNetwork(MyApplication.getContext())) {
                    Toast_Util.showToast("网络异常,访问服务器失败");
                } else {
                    Toast_Util.showToast("请检查网络状态");
                }
            }
        });
    }

    // 服务器返回的数据
    private void showSchoolBean(SchoolBean schoolBean) {
        final List<SchoolBean.LISTBean> list = schoolBean.LIST;   // 全部数据都被包装在List里面
        // Any ERRCODE other than "0" counts as failure, and none of the list listeners are
        // registered.
        if (schoolBean.ERRCODE.equals("0")) {
            llProgress.setVisibility(View.GONE);
            sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
                @Override
                public void onTouchingLetterChanged(String s) {
                    //该字母首次出现的位置
                    int position = adapter.getPositionForSection(s.charAt(0));
                    // The adapter returns -1 when no school is filed under the touched letter, in
                    // which case the list is left where it is.
                    if (position != -1) {
                        lvCountry.setSelection(position);
                    }
                }
            });
            SourceDateList = filledData(list);
            // Sorted before the adapter is built so that letter positions looked up by the side
            // bar match the rows shown.
            Collections.sort(SourceDateList, pinyinComparator);
            adapter = new SortAdapter(this, SourceDateList);
            lvCountry.setAdapter(adapter);
            // 点击每一项进入下一个页面
            lvCountry.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    String unitSchool_name;
                    // Row positions follow whichever list the adapter currently shows, so once a
                    // search has run the filtered list gives the name.
                    if (mFilterDateList == null) {
                        unitSchool_name = mMSortList.get(position).getName();
                    } else {
                        unitSchool_name = mFilterDateList.get(position).getName();
                    }
                    // SortModel2 keeps only the name, so the school id is recovered by comparing
                    // names against the raw server entries.
                    for (int i = 0; i < list.size(); i++) {
                        SchoolBean.LISTBean listBean = list.get(i);
                        if (listBean.SCH_NAME.equals(unitSchool_name)) {
                            String school_id = listBean.SCHOOL_ID;
                            // 点击学校的名称就进入下一个年级的页面
                            Intent intent = new Intent(SchoolList.this, GradeList.class);
                            // The id is also saved in shared preferences as well as passed in the
                            // intent, alongside the user id and MIYAO value that the next screen
                            // needs.
                            mSpUtils.putString("school_id", school_id);
                            intent.putExtra("school_id", school_id);
                            intent.putExtra("user_id", mUser_id);
                            intent.putExtra("miyao", mMiyao);
                            startActivity(intent);
                            LogUtils.i("城市ID : " + school_id);
                        }
                    }
                }
            });
            //根据输入框的值来过滤数据并更新ListView
            searchCity.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    //当输入框里面的值为空，更新为原来的列表，否则为过滤数据列表
                    filterData(s.toString()); //  关键代码

                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        } else {
            llProgress.setVisibility(View.GONE);
            Toast_Util.showToast(schoolBean.ERRMSG);
            // 利用已经写好的错误码判断方法 跳转到登陆页面
            ErrorCodeUtils.checkUserid(schoolBean.ERRCODE, this);
        }
    }

    /**
     * 通过服务器返回的名称来生成首字母后的数据
     */
    private List<SortModel2> filledData(List<SchoolBean.LISTBean> date) {
        // Rebuilds the field each call, so the click handler's fallback list is always the latest
        // result.
        mMSortList = new ArrayList<>();
        for (int i = 0; i < date.size(); i++) {
            SortModel2 sortModel = new SortModel2();
            String agricultural_name = date.get(i).SCH_NAME;  // 获取学校的名字
            sortModel.setName(agricultural_name);
            //汉字转换成拼音
            String pinyin = characterParser.getSelling(agricultural_name);  // 将名字传递给method方法返回拼音
            LogUtils.i("中文转换成拼音 ：" + pinyin);
            // Only the first pinyin character is kept and uppercased, so a name whose pinyin
            // starts with "bei" goes under "B".
            String sortString = pinyin.substring(0, 1).toUpperCase();  // 取拼音的首字母
            //正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                sortModel.setSortLetters(sortString.toUpperCase());
            } else {
                sortModel.setSortLetters("#");
            }
            mMSortList.add(sortModel);
        }
        return mMSortList;
    }

    /**
     * 根据输入框中的值来过滤数据并更新ListView
     */
    private void filterData(String filterStr) {
        mFilterDateList = new ArrayList<>();
        if (TextUtils.isEmpty(filterStr)) {
            // Empty text shows the full list again; this reuses SourceDateList itself rather than
            // a copy, so the sort below reorders it in place.
            mFilterDateList = SourceDateList;
        } else {
            mFilterDateList.clear();
            for (SortModel2 sortModel : SourceDateList) {
                String name = sortModel.getName();
                // A school matches when the typed text occurs anywhere in its name or when its
                // full pinyin begins with the text, so Chinese input and pinyin input both filter.
                if (name.indexOf(filterStr.toString()) != -1 || characterParser.getSelling(name).startsWith(filterStr.toString())) {
                    mFilterDateList.add(sortModel);
                }
            }
        }
        // 根据a-z进行排序
        Collections.sort(mFilterDateList, pinyinComparator);
        adapter.updateListView(mFilterDateList);
    }

    private void initViews() {
        //实例化汉字转拼音类
        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinComparator();
        // The side bar shows the touched letter in this dialog text view.
        sideBar.setTextView(tvDialog);

    }

    @OnClick(R.id.fanhui)
    public void onClick() {
        finish();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ImmersionBar set up in onCreate, after the base class has finished tearing
        // down.
        ImmersionBar.with(this).destroy();
    }
}
