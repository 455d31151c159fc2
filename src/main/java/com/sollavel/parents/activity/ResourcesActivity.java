/*
 * Shows two fragment pages in a ViewPager under two tab labels, with an underline image that
 * slides beneath the selected tab. onCreate binds the views, measures the underline bitmap and the
 * screen width to compute offset, places the underline, and wires the adapter and listeners.
 * Tapping a label calls setCurrentItem, which leads to onPageSelected animating the underline
 * between the two tab positions. Between these calls, currIndex holds the page being left. The
 * back button finishes the activity.
 */
package com.sollavel.parents.activity;

import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sollavel.parents.R;
import com.sollavel.parents.adapter.MyAdapter;
import com.sollavel.parents.fragment.Fragment_One;
import com.sollavel.parents.fragment.Fragment_Two;

import java.util.ArrayList;
import java.util.List;

public class ResourcesActivity extends AppCompatActivity implements View.OnClickListener {

  @BindView(R.id.ib_back_resources)
  ImageButton ib_back_resources;
  @BindView(R.id.tv_question)
  TextView tv_question;
  @BindView(R.id.tv_points)
  TextView tv_points;
  @BindView(R.id.iv_online_banner)
  ImageView iv_online_banner;
  @BindView(R.id.vp_details)
  ViewPager vp_details;

  private MyAdapter myAdapter;
  private int offset = 0;// 横线动画偏移量
  private int currIndex = 0;// 当前页面编号
  private int bmpW;// 横线图片宽度

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_resources);
    ButterKnife.bind(ResourcesActivity.this);
    // 设置当前页卡的初始位置
    bmpW = BitmapFactory.decodeResource(getResources(), R.mipmap.horizontal_red).getWidth();
    DisplayMetrics dm = new DisplayMetrics();
    getWindowManager().getDefaultDisplay().getMetrics(dm);
    // Centres the line within half the screen width, one half per tab; for example, width 1080 and
    // bmpW 100 give (540 - 100) / 2 = 220.
    offset = (dm.widthPixels / 2 - bmpW) / 2;
    Matrix matrix = new Matrix();
    matrix.postTranslate(offset, 0);// 将图片移动至一开始的位置
    iv_online_banner.setImageMatrix(matrix);
    List<Fragment> fragments = new ArrayList<>();
    Fragment_One fragmentOne = new Fragment_One();
    Fragment_Two fragmentTwo = new Fragment_Two();
    fragments.add(fragmentOne);
    fragments.add(fragmentTwo);
    myAdapter = new MyAdapter(getSupportFragmentManager(), fragments);
    vp_details.setOffscreenPageLimit(1);// 最多预加载1页
    vp_details.setAdapter(myAdapter);
    vp_details.setCurrentItem(0);
    vp_details.setOnPageChangeListener(onPageChangeListener);
    // Each label's listener carries its page index, and 0 and 1 follow the order in which the
    // fragments were added.
    tv_question.setOnClickListener(new MyOnClickListener(0));
    tv_points.setOnClickListener(new MyOnClickListener(1));
  }

  /**
   * viewpager切换监听
   */
  ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {


    }

    @Override
    public void onPageSelected(int position) {
      Animation animation = null;
      switch (position) {
        case 0:
          if (currIndex == 1) {
            // Going back from page 1, the line slides from offset * 2 + bmpW (760 with the numbers
            // above) to 0.
            animation = new TranslateAnimation(offset * 2 + bmpW, 0, 0, 0);
          }
          break;
        case 1:
          if (currIndex == 0) {
            // Going from page 0 to page 1, the line slides from offset to offset * 2 + bmpW, that
            // is 220 to 760 with the numbers above.
            animation = new TranslateAnimation(offset, offset * 2 + bmpW, 0, 0);
          }
      }
      // Updated only after the animation is chosen, because the choice depends on the page being
      // left.
      currIndex = position;
      // fillAfter keeps the line at its end position after the 150 ms animation instead of
      // snapping back.
      animation.setFillAfter(true);
      animation.setDuration(150);
      iv_online_banner.startAnimation(animation);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
  };

  /**
   * 按钮点击监听
   */
  public class MyOnClickListener implements View.OnClickListener {
    /**
     * The page that this listener selects when its label is tapped.
     */
    private int index = 0;

    public MyOnClickListener(int index) {
      this.index = index;
    }

    @Override
    public void onClick(View v) {
      vp_details.setCurrentItem(index);
    }
  }

  @Override
  @OnClick(R.id.ib_back_resources)
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.ib_back_resources:
        finish();
        break;
      default:
        break;
    }
  }
}
