/*
 * Lists homework entries in a RecyclerView inside a SpringView that supports pull-to-refresh and
 * load-more. onCreate binds the views, builds the adapter over the shared homeWorkList, fills that
 * list with twenty generated entries and notifies the adapter. A refresh rebuilds the same twenty
 * entries and resets paging. A load-more advances the page counter and, once it passes the page
 * count, shows a toast and ends the loading animation.
 */
package com.sollavel.parents.activity.homework;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.sollavel.parents.R;

import java.util.ArrayList;

public class HomeWorkListActivity extends Activity {

    @BindView(R.id.ib_rollback)
    ImageButton ibRollback;
    @BindView(R.id.springview)
    SpringView springview;//下拉刷新
    @BindView(R.id.list_recyclerView)
    RecyclerView listRecyclerView;

    private Context mContext = this;

    private final String CONTENT_SIZE = "20";//每次加载不同数据数量
    /**
     * One-based page counter; a refresh resets it to 1 and each load-more raises it by one.
     */
    private int page_no = 1;
    /**
     * Stays 0 in this code, so the first load-more (page_no 2) already exceeds it.
     */
    private int page_count = 0;
    private ArrayList<HomeWorkBean> homeWorkList = new ArrayList<>();
    private HomeWorkAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_work_list);
        ButterKnife.bind(this);
        initTitle();
        // initListView must run before the notify call below, since it is where the adapter is
        // created.
        initListView();
        initData();
        adapter.notifyDataSetChanged();
    }

    /**
     * 模拟数据
     */
    private void initData() {
        for (int i = 0; i < 20; i++) {
            HomeWorkBean bean = new HomeWorkBean();
            // Ids are the loop index as text, "0" to "19".
            bean.id = i + "";
            bean.name = "作业" + i;
            bean.label = "课堂预习";
            bean.issue_time = "2018-08-16";
            bean.is_submit = "1";
            bean.subject = "数学";
            bean.problems_count = "10";
            bean.grade = "一年级";
            bean.submit_count = "5";
            bean.teacher_name = "张老师";
            bean.score = "80";
            homeWorkList.add(bean);
        }
    }

    private void initTitle() {
        ibRollback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initListView() {
        springview.setType(SpringView.Type.FOLLOW);
        springview.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {//下拉刷新

                // Clearing before refilling keeps the list at twenty entries instead of growing by
                // twenty on every pull.
                homeWorkList.clear();
                initData();
                adapter.notifyDataSetChanged();
                page_no = 1;
                // Ends the header animation; without it the refresh indicator would stay on
                // screen.
                springview.onFinishFreshAndLoad();
            }

            @Override
            public void onLoadmore() {
                page_no++;
                // The footer animation is ended only inside this branch.
                if (page_no > page_count) {//表明数据已经全部加载完毕
                    Toast.makeText(mContext, "没有更多数据", Toast.LENGTH_SHORT).show();
                    springview.onFinishFreshAndLoad();
                }
            }
        });
        springview.setHeader(new DefaultHeader(this));// 设置刷新头
        springview.setFooter(new DefaultFooter(this));//设置加载更多的样式（可调用默认）
        listRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        adapter = new HomeWorkAdapter(mContext, homeWorkList);
        listRecyclerView.setAdapter(adapter);
    }
}
