/*
 * Fetches the districts of one city from the server, shows them sorted by initial letter with a
 * side letter bar for jumping, narrows them as the user types, and opens the school list for the
 * tapped district. initData posts USERID, CITYID and MIYAO taken from the launching intent. On
 * success, showCountiesBean builds and sorts the display list and only then attaches the sidebar,
 * item-click and search listeners, which rely on adapter and SourceDateList being set. A tap maps
 * the shown name back to a region id by matching names against the server list.
 */
package com.sollavel.parents.activity;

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
import com.sollavel.parents.bean.CountiesBean;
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

public class CountiesList extends BaseActivity {

    /**
     * User id and key read from the launching intent; sent with the district request and passed on
     * to SchoolList.
     */
    private String mUser_id, mMiyao;
    @BindView(R.id.ll_progress)
    LinearLayout llProgress;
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

    private CharacterParser characterParser;
    /**
     * Full sorted list; after filledData it is the same object as mMSortList.
     */
    private List<SortModel2> SourceDateList;

    /**
     * 根据拼音来排列ListView里面的数据类
     */
    private PinyinComparator pinyinComparator;

    private SortAdapter adapter;

    private BaseService mBaseService;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate, so the service already exists before any base-class
        // setup runs.
        mBaseService = new BaseService();
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).init();
        // Sizes the placeholder view to the status bar height so the title is not drawn under the
        // status bar.
        statusBarView.getLayoutParams().height = CommonUtil.getStatusBarHeight(this);
        title.setText("选择区县");
        // 实例化汉字转拼音类
        characterParser = CharacterParser.getInstance();

        pinyinComparator = new PinyinComparator();
        // The sidebar shows the letter being touched in tvDialog.
        sideBar.setTextView(tvDialog);
    }

    @Override
    public int initView() {
        return R.layout.activity_area_list;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // A missing extra gives 0, which is sent as CITYID "0".
        int city_id = intent.getIntExtra("city_id", 0);
        mUser_id = intent.getStringExtra("user_id");
        mMiyao = intent.getStringExtra("miyao");
        Map<String, String> map = new HashMap<>();
        map.put("USERID", mUser_id);
        map.put("CITYID", city_id + "");
        map.put("MIYAO", mMiyao);
        // The result reaches returnBean as a BaseBean and is cast back to CountiesBean, the type
        // passed here.
        mBaseService.getServerPostMap("https://api.example/app_parent/checkArea.do", map, new CountiesBean(),
                new BaseService.DataInterface() {
                    @Override
                    public void returnBean(BaseBean baseBean, String json) {
                        CountiesBean countiesBean = (CountiesBean) baseBean;
                        showCountiesBean(countiesBean);
                    }

                    @Override
                    public void returnError(Call call, Exception e, int id) {
                        // The spinner is hidden on failure too, and the toast separates having no
                        // network from the server call failing.
                        llProgress.setVisibility(View.GONE);
                        if (NetUtils.hasNetwork(MyApplication.getContext())) {
                            Toast_Util.showToast("网络异常,访问服务器失败");
                        } else {
                            Toast_Util.showToast("请检查网络状态");
                        }
                    }
                });
    }

    private void showCountiesBean(CountiesBean countiesBean) {
        final List<CountiesBean.LISTBean> list = countiesBean.LIST;
        String errcode = countiesBean.ERRCODE;
        // Only ERRCODE "0" fills the list; any other code is handed to ErrorCodeUtils.checkUserid.
        if (errcode.equals("0")) {
            llProgress.setVisibility(View.GONE);
            // 设置右侧触摸监听
            sideBar.setOnTouchingLetterChangedListener(s -> {
                // 该字母首次出现的位置
                int position = adapter.getPositionForSection(s.charAt(0));
                // -1 means no entry starts with that letter, so the list is left where it is.
                if (position != -1) {
                    lvCountry.setSelection(position);
                }

            });

            // 根据a-z进行排序源数据
            SourceDateList = filledData(list);
            // Sorts in place, so mMSortList, the same object, is put in the same order as the
            // adapter.
            Collections.sort(SourceDateList, pinyinComparator);
            adapter = new SortAdapter(this, SourceDateList);
            lvCountry.setAdapter(adapter);
            lvCountry.setOnItemClickListener((parent, view, position, id) -> {
                String CityName;
                // Before the first keystroke mFilterDateList is null and position indexes the full
                // sorted list; afterwards it indexes the filtered list, which is what the adapter
                // is showing.
                if (mFilterDateList == null) {
                    CityName = mMSortList.get(position).getName();
                } else {
                    CityName = mFilterDateList.get(position).getName();
                }

                // Every server entry whose REGION_NAME equals the tapped name starts a SchoolList,
                // so two entries with the same name would open two screens.
                for (int i = 0; i < list.size(); i++) {
                    CountiesBean.LISTBean listBean = list.get(i);
                    if (listBean.REGION_NAME.equals(CityName)) {
                        int counties_id = listBean.REGION_ID;
                        Intent intent = new Intent(CountiesList.this, SchoolList.class);
                        intent.putExtra("counties_id", counties_id);
                        intent.putExtra("user_id", mUser_id);
                        intent.putExtra("miyao", mMiyao);
                        startActivity(intent);
                        LogUtils.i("区域ID : " + counties_id);
                    }
                }
            });

            // 根据输入框输入值的改变来过滤搜索
            searchCity.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // 当输入框里面的值为空，更新为原来的列表，否则为过滤数据列表
                    filterData(s.toString());
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count,
                                              int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        } else {
            llProgress.setVisibility(View.GONE);
            ErrorCodeUtils.checkUserid(errcode, this);
        }
    }

    /**
     * Display models built from the server list; the same object as SourceDateList.
     */
    private List<SortModel2> mMSortList;

    // 为ListView填充数据
    private List<SortModel2> filledData(List<CountiesBean.LISTBean> list) {
        mMSortList = new ArrayList<>();

        for (int i = 0; i < list.size(); i++) {
            SortModel2 sortModel = new SortModel2();
            CountiesBean.LISTBean listBean = list.get(i);
            sortModel.setName(listBean.REGION_NAME); //设置区域名字
            String sortString = listBean.REGION_CHAR;//直接得到每个地区的拼音
            // Only a single uppercase letter is kept as the section letter; for example "a" or
            // "AB" becomes "#".
            if (sortString.matches("[A-Z]")) {
                sortModel.setSortLetters(sortString);
            } else {
                sortModel.setSortLetters("#");
            }
            mMSortList.add(sortModel);
        }
        return mMSortList;
    }

    /**
     * Null until the search text first changes; after that, the list the adapter shows.
     */
    private List<SortModel2> mFilterDateList;//过滤后的listview

    // 根据输入框中的值来过滤数据并更新ListView
    private void filterData(String filterStr) {
        mFilterDateList = new ArrayList<>();

        if (TextUtils.isEmpty(filterStr)) {
            // Empty text reuses SourceDateList itself rather than a copy, so the sort below acts
            // on the full list directly.
            mFilterDateList = SourceDateList;
        } else {
            mFilterDateList.clear();
            for (SortModel2 sortModel : SourceDateList) {
                String name = sortModel.getName();
                // An entry is kept if its name contains the text anywhere, or if the converted
                // spelling of its name starts with it.
                if (name.indexOf(filterStr.toString()) != -1 || characterParser.getSelling(name).startsWith(filterStr.toString())) {
                    mFilterDateList.add(sortModel);
                }
            }
        }

        // 根据a-z进行排序
        Collections.sort(mFilterDateList, pinyinComparator);
        // The adapter is handed the new list, and later taps index into it.
        adapter.updateListView(mFilterDateList);
    }

    @Override
    public void initListener() {

    }

    @OnClick(R.id.fanhui)
    public void onClick() {
        // The back button closes the screen.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ImmersionBar state set up for this activity in onCreate.
        ImmersionBar.with(this).destroy();
        finish();
    }
}
