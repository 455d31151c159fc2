/*
 * Lists cities as an alphabetical, searchable index and opens the county list for the chosen city.
 * The stored user id and key are sent to the server. A successful reply is turned into sort
 * models, which take their name from REGION_NAME and their section letter from the pinyin of
 * REGION_CHAR. The models are sorted with PinyinComparator and shown through SortAdapter, with a
 * side letter bar for jumping to a section. Typing in the search box rebuilds a filtered list.
 * Tapping a row maps its position back to a city by name and starts CountiesList with that city's
 * id.
 */
package com.sollavel.parents.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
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
import com.sollavel.parents.bean.CityBean;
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

import okhttp3.Call;

public class CityList extends BaseActivity {

    /**
     * After filledData this is the same list object as mSortList. It is sorted in place by pinyin
     * and backs the adapter.
     */
    private List<SortModel2> SourceDateList;//所有SortModel集合
    private ListView lv_country;
    private EditText search_city;
    private SideBar sideBar;
    private TextView tv_dialog;
    private SortAdapter adapter;

    private CharacterParser characterParser;
    private List<SortModel2> mSortList;//所有SortModel集合
    /**
     * Null until the search text first changes. From then on it decides which city a tapped list
     * position refers to.
     */
    private List<SortModel2> mFilterDateList;// 根据输入过滤后的数据
    private PinyinComparator pinyinComparator;
    @BindView(R.id.fanhui)
    RelativeLayout fanhui;
    @BindView(R.id.ll_progress)
    LinearLayout llProgress;
    @BindView(R.id.statusBarView)
    View statusBarView;
    private SPUtils mSpUtils;
    private String mKey;
    private String mPi_id;
    private BaseService mBaseService;

    @Override
    public void initListener() {
    }

    @Override
    public int initView() {
        return R.layout.activity_area_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The key and user id are loaded before super.onCreate, so they are already set for any
        // override of this class that the base class calls during it.
        mSpUtils=MyApplication.getSPUtils();
        mKey = mSpUtils.getString("key", "");
        mPi_id= mSpUtils.getString("pi_id", "");
        LogUtils.i("用户ID："+mPi_id);
        mBaseService =new BaseService();
        super.onCreate(savedInstanceState);
        //初始化沉浸式
        ImmersionBar.with(this).init();

        // Sizes the placeholder view to the status bar height, so content starts below the
        // immersive bar.
        ViewGroup.LayoutParams params =  statusBarView.getLayoutParams();
        params.height = CommonUtil.getStatusBarHeight(this);

        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinComparator();
        search_city = (EditText) findViewById(R.id.search_city);
        lv_country = (ListView) findViewById(R.id.lv_country);

        sideBar = (SideBar) findViewById(R.id.sideBar);
        tv_dialog = (TextView) findViewById(R.id.tv_dialog);
        // The side bar shows the letter currently being touched in this text view.
        sideBar.setTextView(tv_dialog);

    }

    @Override
    public void initData() {
        HashMap<String,String> params=new HashMap<>();
        params.put("USERID",mPi_id);
        params.put("MIYAO",mKey);
        // Posts the stored user id as USERID and the key as MIYAO. The reply is parsed into a
        // CityBean.
        mBaseService.getServerPostMap("https://www.parents-app.example/app_parent/checkCity.do", params, new CityBean(), new BaseService.DataInterface() {
            @Override
            public void returnBean(BaseBean baseBean,String json) {
                CityBean cityBean=(CityBean)baseBean;
                showCityBean(cityBean);
            }

            @Override
            public void returnError(Call call,Exception exception, int errorCode) {
                // The progress view is also hidden on failure, just as in both branches of
                // showCityBean, so it is visible only until a response arrives.
                llProgress.setVisibility(View.GONE);
                if (NetUtils.hasNetwork(MyApplication.getContext())) {
                    Toast_Util.showToast("网络异常,访问服务器失败");
                } else {
                    Toast_Util.showToast("请检查网络状态");
                }
            }
        });
    }

    private void showCityBean(CityBean cityBean) {
        // An ERRCODE of "0" means success. Any other code hides the progress view and is passed,
        // with this activity, to ErrorCodeUtils.checkUserid.
        if (cityBean.ERRCODE.equals("0")) {
            //不为加载页面
            llProgress.setVisibility(View.GONE);

            //设置右侧[A-Z]快速导航栏触摸监听
            sideBar.setOnTouchingLetterChangedListener(s -> {
                //该字母首次出现的位置
                int position = adapter.getPositionForSection(s.charAt(0));
                // A value of -1 means no city has that section letter, so the list stays where it
                // is.
                if (position != -1) {
                    lv_country.setSelection(position);
                }
            });
            List<CityBean.LISTBean> cities=cityBean.LIST;
            SourceDateList = filledData(cities);
            // 根据a-z进行排序源数据
            Collections.sort(SourceDateList, pinyinComparator);
            adapter = new SortAdapter(this, SourceDateList);
            lv_country.setAdapter(adapter);
            // A position maps to mSortList until the first search, then to mFilterDateList. Both
            // match what the adapter shows, because the unfiltered list is the sorted
            // SourceDateList object itself.
            lv_country.setOnItemClickListener((parent, view, position, id) -> {
                String cityName;
                if (mFilterDateList == null) {
                    cityName = mSortList.get(position).getName();
                } else {
                    cityName = mFilterDateList.get(position).getName();
                }
                // Matches the tapped display name against the raw response. The loop does not stop
                // at the first hit, so every city with that REGION_NAME starts a CountiesList
                // carrying its REGION_ID, the user id and the key.
                for (int i = 0; i < cities.size(); i++) {
                    CityBean.LISTBean listBean=cities.get(i);
                    if (listBean.REGION_NAME.equals(cityName)) {
                        int city_id=listBean.REGION_ID;
                        Intent intent=new Intent(CityList.this,CountiesList.class);
                        Toast_Util.showToast(listBean.REGION_NAME);
                        intent.putExtra("city_id",city_id);
                        intent.putExtra("user_id",mPi_id);
                        intent.putExtra("miyao",mKey);
                        startActivity(intent);
                        LogUtils.i("城市ID : "+city_id);
                    }
                }
            });
            //根据输入框输入值的改变来过滤搜索
            search_city.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Every change to the search text re-filters the list, including clearing it.
                    filterData(s.toString());
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        } else {
            //不为加载页面
            llProgress.setVisibility(View.GONE);
            ErrorCodeUtils.checkUserid(cityBean.ERRCODE, CityList.this);
        }
    }

    /**
     * 为ListView填充数据
     */
    private List<SortModel2> filledData(List<CityBean.LISTBean> date) {
        // A new list is built on each call and returned, so SourceDateList and mSortList become
        // the same list.
        mSortList = new ArrayList<SortModel2>();
        for (int i = 0; i < date.size(); i++) {
            SortModel2 sortModel = new SortModel2();
            CityBean.LISTBean listBean = date.get(i);
            sortModel.setName(listBean.REGION_NAME);
            //汉字转换成拼音
            String pinyin = characterParser.getSelling(listBean.REGION_CHAR);
            String sortString = pinyin.toString();

            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                // The whole converted string must be one uppercase letter. "B" becomes section B,
                // while a longer or lowercase result such as "Bj" or "b" is filed under "#".
                sortModel.setSortLetters(sortString);
            } else {
                sortModel.setSortLetters("#");
            }
            mSortList.add(sortModel);
        }
        return mSortList;
    }

    /**
     * 根据输入框中的值来过滤数据并更新ListView
     */
    private void filterData(String filterStr) {
        // An empty query swaps in SourceDateList itself, so the sort below reorders the already
        // sorted source list in place. The new list is only filled for a non-empty query.
        mFilterDateList = new ArrayList<SortModel2>();
        if (TextUtils.isEmpty(filterStr)) {
            mFilterDateList = SourceDateList;
        } else {
            mFilterDateList.clear();
            for (SortModel2 sortModel : SourceDateList) {
                String name = sortModel.getName();
                // A city matches when its name contains the query anywhere, or when the pinyin of
                // its name starts with the query. Both checks are case-sensitive.
                if (name.indexOf(filterStr.toString()) != -1 || characterParser.getSelling(name).startsWith(filterStr.toString())) {
                    mFilterDateList.add(sortModel);
                }
            }
        }
        // 根据a-z进行排序
        Collections.sort(mFilterDateList, pinyinComparator);
        // Hands the filtered, sorted list to the adapter, which the item click handler indexes
        // through mFilterDateList.
        adapter.updateListView(mFilterDateList);
    }

    @OnClick(R.id.fanhui)
    public void onClick() {
        finish();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();
        finish();
    }
}
