/*
 * Shows a swipeable pager of homework problems whose text is HTML rendered into a TextView.
 * onCreate binds the views, fills the shared list with ten copies of one problem and hands that
 * list to an inner PagerAdapter. The adapter recycles page views through a cache: pages the pager
 * drops are kept and reused when it asks for new ones. The back button just finishes the activity.
 */
package com.sollavel.parents.activity.homework;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sollavel.parents.R;
import com.sollavel.parents.bean.ProblemBean;

import java.util.ArrayList;
import java.util.LinkedList;

public class HomeWorkActivity extends Activity {

    @BindView(R.id.view_pager)
    ViewPager viewPager;

    @BindView(R.id.layout_bottom)
    LinearLayout layoutBottom;
    @BindView(R.id.ib_rollback)
    ImageButton ibRollback;
    private MypagerAdapter adapter;
    /**
     * Shared with the adapter by reference; the adapter reads it directly, so its size is the page
     * count.
     */
    private ArrayList<ProblemBean> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_work);
        // Binding must happen before initViewPage and initTitle, because both dereference the
        // bound fields.
        ButterKnife.bind(this);
        initViewPage();
        initTitle();
    }

    private void initTitle() {
        ibRollback.setOnClickListener(v -> finish());
    }

    private void initViewPage() {
        for (int i = 0; i < 10; i++) {
            ProblemBean problemBean = new ProblemBean();
            problemBean.problemText = "<p><span style=\"font-size:28px\"><span style=\"font-family:宋体\">A.时&nbsp;&nbsp;&nbsp; </span></span><span style=\"font-size:28px\"><span style=\"font-family:宋体\">B.过</span></span></p>";
            list.add(problemBean);
        }
        adapter = new MypagerAdapter(list);
        viewPager.setAdapter(adapter);

    }


    public class MypagerAdapter extends PagerAdapter {
        /**
         * Detached page views waiting for reuse; each one still carries its ViewHolder tag.
         */
        private LinkedList<View> mCaches = new LinkedList<>();
        private ArrayList<ProblemBean> problems;

        public MypagerAdapter(ArrayList<ProblemBean> problems) {
            this.problems = problems;
        }

        @Override
        public int getCount() {
            return problems.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            View view = (View) object;
            container.removeView(view);
            // Caching the view here lets instantiateItem reuse it instead of inflating a new one.
            mCaches.add(view);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key, so an identity comparison
            // is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            //创建View对象
            View view;
            ViewHolder holder;
            // Example: pages 0 and 1 inflate new views; after page 0 is destroyed, page 2 reuses
            // that view and only its text is replaced.
            if (mCaches.size() == 0) {
                view = LayoutInflater.from(HomeWorkActivity.this)
                        .inflate(R.layout.problem_item, null, false);
                holder = new ViewHolder();
                holder.tv = (TextView) view.findViewById(R.id.tv_problem);
                view.setTag(holder);
            } else {
                view = mCaches.removeFirst();
                holder = (ViewHolder) view.getTag();
            }
            // Html.fromHtml turns the markup into styled text; a recycled view's old text is
            // overwritten here.
            holder.tv.setText(Html.fromHtml(problems.get(position).problemText));
            //添加到容器中
            container.addView(view);
            return view;
        }
    }

    /**
     * Keeps the TextView lookup on the view's tag so recycled pages skip findViewById.
     */
    private class ViewHolder {
        TextView tv;
    }
}
