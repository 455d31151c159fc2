/*
 * Base for the app's activities. onCreate sets the layout from initView, binds fields with
 * ButterKnife and registers the activity with ActivityCollector. It then runs the hooks before,
 * init, initData, initListener and end in that order. After the hooks it shows a toast when no
 * network is connected and creates tempService. Subclasses also get a back handler, a title bar
 * helper and today's date as text, and onDestroy unregisters the activity.
 */
package com.sollavel.parents.base;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.sollavel.parents.utils.ActivityCollector;
import com.sollavel.parents.utils.Toast_Util;
import com.sollavel.parents.utils.TopMenuHeader;

import java.util.Calendar;

/**
 * 父类_Activity
 */

public abstract class BaseActivity extends Activity {
    /**
     * Assigned only at the end of onCreate, so it is still null inside the five setup hooks.
     */
    public BaseService tempService;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(initView());
        // Binding must follow setContentView, because the annotated views are looked up in the
        // layout just set.
        ButterKnife.bind(this);
        ActivityCollector.addActivity(this);

        before();
        init();
        initData();
        initListener();
        end();
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = connectivityManager.getActiveNetworkInfo();
        // No active network and a network that exists but is not connected both produce the same
        // toast.
        if (netInfo == null) {
            Toast_Util.showToast("请检查网络状态");
        } else {
            if (!netInfo.isConnected()) {
                Toast_Util.showToast("请检查网络状态");
            }
        }
        tempService = new BaseService();
    }

    /**
     * Takes a View so it can serve as a click handler, and only finishes the activity.
     */
    public void to_back(View view) {
        finish();
    }

    /**
     * Fills the title bar found in the window's decor view. Both visibility values go to
     * setVisibility, so they are View visibility constants; a rightBackgroundRes of 0 leaves the
     * right button's background unchanged.
     */
    public void MenuHeader(String titleText, int rightVisibility, int leftVisibility, int rightBackgroundRes) {
        View view = getWindow().getDecorView();
        TopMenuHeader topMenuHeader = new TopMenuHeader(view);
        topMenuHeader.topMenuTitle.setText(titleText);
        topMenuHeader.topMenuRight.setVisibility(rightVisibility);
        topMenuHeader.topMenuLeft.setVisibility(leftVisibility);
        if (rightBackgroundRes != 0) {
            topMenuHeader.topMenuRight.setBackgroundResource(rightBackgroundRes);
        }

    }


    public String getYearMonthDay() {
        String textDate1;
        Calendar c = Calendar.getInstance();
        String y = String.valueOf(c.get(Calendar.YEAR));//年
        // Calendar months start at 0, and the branches below add one and pad to two digits: month
        // 2 gives 03, and month 10 gives 11.
        int m = c.get(Calendar.MONTH);//月
        String monthsTemp;
        if (m < 9) {
            if (m == 0) {
                monthsTemp = "01";
            } else {
                monthsTemp = "0" + (m + 1);
            }
        } else {
            monthsTemp = m + 1 + "";
        }
        int d = c.get(Calendar.DAY_OF_MONTH);//日
        String d_string;
        if (d < 10) {
            d_string = "0" + d;
        } else {
            d_string = d + "";
        }


        // The day is padded the same way (5 becomes 05), giving year-MM-dd.
        textDate1 = y + "-" + monthsTemp + "-" + d_string;
        return textDate1;
    }


    /**
     * 实例化view及其他可以放在界面还没加载完就执行的内容
     */
    public abstract int initView();

    /**
     * 在子类去做一些不放在方法中可以直接使用的内容
     */
    public void init() {

    }

    /**
     * 获取从别的页面获取的值以及设置从别的页面获取的内容到控件上
     */
    public abstract void initData();

    /**
     * 给控件设置监听器
     */
    public abstract void initListener();

    /**
     * 在上面initData()方法之前就要执行的内容，写在该方法体内
     */
    public void before() {

    }

    /**
     * 在上面initData()方法之后就要执行的内容，写在该方法体内
     */
    public void end() {

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        // Pairs with the addActivity call in onCreate.
        ActivityCollector.removeActivity(this);
    }

}
