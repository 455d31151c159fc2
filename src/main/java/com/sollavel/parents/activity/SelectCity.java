/*
 * Screen that only supplies its layout resource to BaseActivity; its data and listener hooks do
 * nothing.
 */
package com.sollavel.parents.activity;

import com.sollavel.parents.R;
import com.sollavel.parents.base.BaseActivity;

/**
 *
 * @function   选择城市Activity
 *
 */
public class SelectCity extends BaseActivity {


    @Override
    public int initView() {
        return R.layout.activity_bind_data_switch_list;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }
}
