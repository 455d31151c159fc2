/*
 * Base for fragments that load when shown: setUserVisibleHint records visibility in mIsVisible and
 * calls the subclass's lazyLoad every time the fragment becomes visible.
 */
package com.sollavel.parents.activity.smartclass.fragment;

import androidx.fragment.app.Fragment;

/**
 * 懒加载 Fragment：视图已建好（mIsprepared）且对用户可见（mIsVisible）时才加载一次
 */
public abstract class BaseLazyFragment extends Fragment {

    protected boolean mIsprepared;
    protected boolean mIsVisible;
    protected boolean mHasLoadedOnce;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        mIsVisible = isVisibleToUser;
        if (isVisibleToUser) {
            // Runs on every switch to visible, so a subclass that must load only once has to check
            // its own flags inside lazyLoad.
            lazyLoad();
        }
    }

    protected abstract void lazyLoad();
}
