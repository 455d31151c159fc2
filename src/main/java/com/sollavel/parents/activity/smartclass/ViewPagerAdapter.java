/*
 * Pages one SmartClassFragment per subject, built from that subject's id, and takes each tab title
 * from the subject's name. setTitles swaps in a new subject list and tells the pager to refresh.
 */
package com.sollavel.parents.activity.smartclass;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.sollavel.parents.activity.smartclass.bean.SubjectBean;
import com.sollavel.parents.utils.LogUtils;

import java.util.List;

public class ViewPagerAdapter extends FragmentPagerAdapter {
    private List<SubjectBean> mList;

    public ViewPagerAdapter(@NonNull FragmentManager fm, List<SubjectBean> mList) {
        super(fm);
        this.mList = mList;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when the FragmentManager holds no fragment for the
        // position.
        SmartClassFragment smartClassFragment = SmartClassFragment.newInstance(mList.get(position).getSubjectId());
        LogUtils.e("pager", "getItem: 当前位置position=" + position);
        return smartClassFragment;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Nullable
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        LogUtils.e("pager", "instantiateItem: 当前位置position=" + position);
        return super.instantiateItem(container, position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Gives an empty title while no subject list is set.
        return mList == null ? "" : mList.get(position).getSubjectName();
    }

    public void setTitles(List<SubjectBean> titles) {
        mList = titles;
        notifyDataSetChanged();
    }

    /**
     * Returning POSITION_NONE marks every current page as gone, so after notifyDataSetChanged the
     * pager lays out all pages again instead of keeping them in place.
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        //返回POSITION_NONE，使每次更新都刷新
        return POSITION_NONE;
    }


}
