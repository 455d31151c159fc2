/*
 * Lets the user pick a family relation from a list of tappable labels, hands the choice to
 * subscribers of the default EventBus, and closes. Each label click goes through onClick, which
 * maps the view to a relation code and a display name and passes both to busTransmitData, while
 * the back control only finishes. onCreate makes the status bar immersive with ImmersionBar and
 * sizes a spacer view to the bar's height, and onDestroy releases that ImmersionBar state.
 */
package com.sollavel.parents.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.sollavel.parents.R;
import com.sollavel.parents.base.BaseActivity;
import com.sollavel.parents.bean.EventBusBean;
import com.sollavel.parents.utils.CommonUtil;

import org.greenrobot.eventbus.EventBus;

public class RelationActivity extends BaseActivity {

    @BindView(R.id.fanhui)
    RelativeLayout fanhui;
    @BindView(R.id.tv_father)
    TextView tvFather;
    @BindView(R.id.tv_grandfather)
    TextView tvGrandfather;
    @BindView(R.id.tv_grandma)
    TextView tvGrandma;
    @BindView(R.id.tv_grandmother)
    TextView tvGrandmother;
    @BindView(R.id.tv_grandpa)
    TextView tvGrandpa;
    @BindView(R.id.tv_mother)
    TextView tvMother;
    /**
     * Relation codes sent as event.relation; subscribers receive these exact strings, so changing
     * a value changes what they see.
     */
    private String FATHER = "1";
    private String MOTHER = "2";
    private String GRANDPA = "3";
    private String GRANDMA = "4";
    private String MATERNAL_GRANDMOTHER = "5";
    private String MATERNAL_GRANDFATHER = "6";
    private String OTHER = "7";
    @BindView(R.id.statusBarView)
    View statusBarView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).init();
        // Needs statusBarView to be bound by the time super.onCreate returns; if it is still null,
        // this line throws.
        statusBarView.getLayoutParams().height = CommonUtil.getStatusBarHeight(this);
    }

    @Override
    public int initView() {
        // Returns the layout id for the base class to use.
        return R.layout.activity_relation;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @OnClick({R.id.fanhui, R.id.tv_father, R.id.tv_mother, R.id.tv_grandpa, R.id.tv_grandma, R.id.tv_grandmother, R.id.tv_grandfather})
    public void onClick(View view) {
        // Each listed id maps to one code and name pair; an id not listed falls to default and
        // does nothing.
        switch (view.getId()) {
            case R.id.fanhui:
                finish();
                break;
            case R.id.tv_father:
                busTransmitData(FATHER, "父亲");
                break;
            case R.id.tv_mother:
                busTransmitData(MOTHER, "母亲");
                break;
            case R.id.tv_grandpa:
                busTransmitData(GRANDPA, "爷爷");
                break;
            case R.id.tv_grandma:
                busTransmitData(GRANDMA, "奶奶");
                break;
            case R.id.tv_grandfather:
                busTransmitData(MATERNAL_GRANDMOTHER, "姥姥");
                break;
            case R.id.tv_grandmother:
                busTransmitData(MATERNAL_GRANDFATHER, "姥爷");
                break;
            default:
                break;
        }
    }

    /**
     * Tags the event "relation" so subscribers can filter on msgTag, posts it, then finishes, so
     * any pick also closes the screen.
     */
    private void busTransmitData(String relation, String relationName) {
        EventBusBean event = new EventBusBean();
        event.msgTag = "relation";
        event.relation = relation;
        event.relationName = relationName;
        EventBus.getDefault().post(event);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ImmersionBar state set up in onCreate.
        ImmersionBar.with(this).destroy();
    }
}
