/*
 * Pager adapter that creates one HomeWorkFragment per subject in a list, passing the subject's id
 * as the fragment argument and using the subject's name as the page title. setTitles swaps in a
 * new list. Because getItemPosition always answers POSITION_NONE, the pager then re-instantiates
 * every page position.
 */
package com.sollavel.parents.activity.myhomework;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;

import com.sollavel.parents.activity.smartclass.bean.SubjectBean;
import com.sollavel.parents.utils.LogUtils;

import java.util.List;

public class HomeWorkFragmentAdapter extends FragmentPagerAdapter {

    private List<SubjectBean> mList;

    public HomeWorkFragmentAdapter(@NonNull FragmentManager fm, List<SubjectBean> list) {
        super(fm);

        this.mList = list;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when no fragment is already stored under this
        // position's tag, so after setTitles a position can keep its earlier fragment.
        HomeWorkFragment fragment = HomeWorkFragment.newInstance(mList.get(position).getSubjectId());
        LogUtils.e("zrg", "getItem: 当前位置position=" + position);
      return fragment;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages.
        return mList == null ? 0 :mList.size();
    }


    @Nullable
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {

        LogUtils.e("zrg", "instantiateItem: 当前位置position=" + position);
        return super.instantiateItem(container, position);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
       return mList == null ? "" :mList.get(position).getSubjectName();
    }



    public void setTitles(List<SubjectBean> list){

        this.mList = list;
        notifyDataSetChanged();

    }


    @Override
    public int getItemPosition(@NonNull Object object) {

        return PagerAdapter.POSITION_NONE;

    }


}
