/*
 * Shows a three-page swipeable introduction. onCreate sets the layout, applies ImmersionBar and
 * registers the activity with ActivityCollector, then init inflates three guide layouts into a
 * list that GuideViewPagerAdapter feeds to the ViewPager. onDestroy undoes the registration and
 * the ImmersionBar setup.
 */
package com.sollavel.parents.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.gyf.barlibrary.ImmersionBar;
import com.sollavel.parents.R;
import com.sollavel.parents.adapter.GuideViewPagerAdapter;
import com.sollavel.parents.utils.ActivityCollector;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener {
	private ViewPager vp_guide;
	private List<View> views;
	private GuideViewPagerAdapter viewPagerAdapter;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guide);
		ImmersionBar.with(this).init();
		ActivityCollector.addActivity(this);
		vp_guide = findViewById(R.id.vp_guide);
		init();
	}

	@SuppressLint("InflateParams")
	private void init(){
		LayoutInflater inflater = LayoutInflater.from(this);
		// Each page is inflated with no parent, hence the InflateParams suppression; the order
		// they are added to the list below is the page order in the pager.
		View activity_guide_one = inflater.inflate(R.layout.activity_guide_one, null);
		View activity_guide_two = inflater.inflate(R.layout.activity_guide_two, null);
		View activity_guide_three = inflater.inflate(R.layout.activity_guide_three, null);

		views = new ArrayList<>();
		views.add(activity_guide_one);
		views.add(activity_guide_two);
		views.add(activity_guide_three);

		viewPagerAdapter = new GuideViewPagerAdapter(views,this);
		vp_guide.setAdapter(viewPagerAdapter);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Balances the addActivity call made in onCreate.
		ActivityCollector.removeActivity(this);
		ImmersionBar.with(this).destroy();
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {

	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}
}
