/*
 * Hosts three answer pages (video, text and diagram) in a swipeable pager linked to a tab bar,
 * opening on the page chosen by the FILE_TYPE extra. onCreate binds the views first. getIntentData
 * then stores the TAQR_ID and FILE_TYPE extras and maps the type to a page index, and initView
 * builds the tabs, fragments and pager adapter. mNowSelect holds that starting index and is then
 * overwritten whenever a tab is selected. The order of fragmentList must match titles and the
 * DYSP, DYWZ and DYTJ constants.
 */
package com.sollavel.parents.activity.answer;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.sollavel.parents.R;
import com.sollavel.parents.widget.CustomScrollViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：答疑的主界面
 */
public class AnswerActivity extends AppCompatActivity {

    private Context mContext = this;

    //界面控件
    @BindView(R.id.iv_finish)
    ImageView ivFinish;
    @BindView(R.id.iv_add)
    ImageView ivAdd;
    @BindView(R.id.layout_add)
    LinearLayout layoutAdd;
    @BindView(R.id.vp_content)
    CustomScrollViewPager vpContent;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;

    // ViewPager内容
    private MyPagerAdapter adapter;
    private List<Fragment> fragmentList = new ArrayList<>();
    // 第一页 -- 答疑视频
    private DYSPFragment dyspFragment = null;
    // 第二页 -- 答疑文字
    private DYWZFragment dywzFragment = null;
    // 第三页 -- 答疑图解
    private DYTJFragment dytjFragment = null;

    //头部TAB标题数组
    public String[] titles = {"答疑视频", "答疑文字", "答疑图解"};

    /**
     * These page indices match the order in which fragments are added to fragmentList and the
     * order of the titles array.
     */
    public static final int DYSP = 0;
    public static final int DYWZ = 1;
    public static final int DYTJ = 2;


    //------------------数据部分---------------------
    //启动时的页面
    public int mNowSelect = 0;
    public String mTarpId;
    public String mFileType;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_answer);
        //绑定黄油刀
        ButterKnife.bind(this);

        // The intent must be read before initView, because initTabAndViewPager reads mNowSelect to
        // pick the opening page.
        getIntentData();

        initView();
    }

    private void getIntentData() {
        mTarpId = getIntent().getStringExtra("TAQR_ID");
        mFileType = getIntent().getStringExtra("FILE_TYPE");

        // FILE_TYPE "1" opens the diagram page, "2" the text page and "3" the video page. Any
        // other value leaves mNowSelect at 0, the video page.
        switch (mFileType) {
            case "1":
                mNowSelect = DYTJ;
                break;
            case "2":
                mNowSelect = DYWZ;
                break;
            case "3":
                mNowSelect = DYSP;
                break;
        }
    }

    private void initView() {
        ivFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        initTabAndViewPager();
    }

    /**
     * 初始化TAB和ViewPager
     */
    private void initTabAndViewPager() {
        // 设置tab模式为固定
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        // 设置tabLayout的位置
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        // 添加到界面tab
        tabLayout.addTab(tabLayout.newTab()
                .setText(titles[0]));
        tabLayout.addTab(tabLayout.newTab()
                .setText(titles[1]));
        tabLayout.addTab(tabLayout.newTab()
                .setText(titles[2]));

        // 设置监听
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            // 当tab被选择时调用
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                // The index of the tab the user picks replaces the starting index kept in
                // mNowSelect.
                mNowSelect = tab.getPosition();
            }

            // 当tab从选中->未选中时调用
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            // 当tab已经被选中的"再次选中"时被调用
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        dyspFragment = new DYSPFragment();
        dywzFragment = new DYWZFragment();
        dytjFragment = new DYTJFragment();

        fragmentList.add(dyspFragment);
        fragmentList.add(dywzFragment);
        fragmentList.add(dytjFragment);

        adapter = new MyPagerAdapter(getSupportFragmentManager(), fragmentList);

        // After the adapter is attached, an offscreen limit of 2 keeps all three pages alive,
        // since no page is more than two away from the current one.
        vpContent.setAdapter(adapter);

        // 设置预加载的页面数量
        vpContent.setOffscreenPageLimit(2);
        // The starting index is captured before the tabs are rebuilt from the adapter, because tab
        // selection during that step can pass through the listener above and overwrite mNowSelect.
        // Selecting that tab afterwards also moves the linked pager to the same page.
        int startSelect = getNowSelect();
        // 建立ViewPager与TabLayout的联系
        tabLayout.setupWithViewPager(vpContent);
        // 添加ViewPager的Tab数据到界面
        tabLayout.setTabsFromPagerAdapter(adapter);

        // 选中启动时的页面
        tabLayout.getTabAt(startSelect)
                .select();
    }

    /**
     * 描述：返回当前所处的页面
     */
    public int getNowSelect() {
        return mNowSelect;
    }

    /**
     * 描述：Fragment适配器
     */
    public class MyPagerAdapter extends FragmentPagerAdapter {

        private List<Fragment> mFragmentList;

        /**
         * The adapter keeps the activity's own fragment list, so its order decides which page
         * shows at each position.
         */
        public MyPagerAdapter(FragmentManager fm, List<Fragment> fragmentList) {
            super(fm);
            mFragmentList = fragmentList;
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Page titles come from the outer titles array by position, and the linked tabs show
            // them as their text.
            return titles[position];
        }

    }
}
