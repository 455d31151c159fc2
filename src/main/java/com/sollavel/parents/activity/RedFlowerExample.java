/*
 * Shows, for a chosen school grade, a student's three counts (CZ, SY, YC) and a picture tree built
 * from up to seventeen image layers fetched from the server. initData reads ids and a GRADE_LIST
 * JSON object, which maps grade names to grade numbers, from preferences and, if a grade was
 * stored before, requests data for it. The grade button opens a spinner of those names; picking
 * one stores its number under "GRADE" and requests again. requestServiceData sends two separate
 * requests whose callbacks fill the count text views through showData and the image views through
 * showTreeData, and the three count rows open their own activities.
 */
package com.sollavel.parents.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.gyf.barlibrary.ImmersionBar;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.sollavel.parents.R;
import com.sollavel.parents.adapter.FlowerExample_Adapter;
import com.sollavel.parents.base.BaseActivity;
import com.sollavel.parents.base.BaseBean;
import com.sollavel.parents.base.BaseService;
import com.sollavel.parents.base.MyApplication;
import com.sollavel.parents.bean.RedFlowerExample_Count_Bean;
import com.sollavel.parents.bean.TreeBean;
import com.sollavel.parents.utils.CommonUtil;
import com.sollavel.parents.utils.CustomSpinner;
import com.sollavel.parents.utils.ErrorCodeUtils;
import com.sollavel.parents.utils.LogUtils;
import com.sollavel.parents.utils.NetUtils;
import com.sollavel.parents.utils.SPUtils;
import com.sollavel.parents.utils.Toast_Util;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class RedFlowerExample extends BaseActivity {

    @BindView(R.id.statusBarView)
    View statusBarView;
    @BindView(R.id.rl_click)
    RelativeLayout rl_click;
    @BindView(R.id.ib_rollback)
    ImageButton ibRollback;
    @BindView(R.id.ib_grade)
    ImageButton ibGrade;
    @BindView(R.id.rl_titleBar)
    RelativeLayout rlTitleBar;
    @BindView(R.id.tv_grade)
    TextView tvGrade;
    @BindView(R.id.ll_cz)
    LinearLayout llCz;
    @BindView(R.id.ll_sy)
    LinearLayout llSy;
    @BindView(R.id.ll_yc)
    LinearLayout llYc;

    @BindView(R.id.cznum)
    TextView cznum;
    @BindView(R.id.synum)
    TextView synum;
    @BindView(R.id.ycnum)
    TextView ycnum;
    @BindView(R.id.iv_tree)
    ImageView ivTree;
    @BindView(R.id.iv_apple)
    ImageView ivApple;
    @BindView(R.id.iv_pomegranate)
    ImageView ivPomegranate;
    @BindView(R.id.iv_pinecone)
    ImageView ivPinecone;
    @BindView(R.id.iv_wheat)
    ImageView ivWheat;
    @BindView(R.id.iv_nut)
    ImageView ivNut;
    @BindView(R.id.iv_healthy)
    ImageView ivHealthy;
    @BindView(R.id.iv_read)
    ImageView ivRead;
    @BindView(R.id.iv_think)
    ImageView ivThink;
    @BindView(R.id.iv_compute)
    ImageView ivCompute;
    @BindView(R.id.iv_write)
    ImageView ivWrite;
    @BindView(R.id.iv_innovate)
    ImageView ivInnovate;
    @BindView(R.id.iv_bacground)
    ImageView ivBacground;
    @BindView(R.id.iv_5grade_tree)
    ImageView iv5gradeTree;
    @BindView(R.id.iv_4grade_tree)
    ImageView iv4gradeTree;
    @BindView(R.id.iv_3grade_tree)
    ImageView iv3gradeTree;

    @BindView(R.id.iv_2grade_tree)
    ImageView iv2gradeTree;
    /**
     * Indexed by the stored grade number minus one: a saved "GRADE" of 1 shows 一年级, 6 shows 六年级.
     */
    private String[] gradeArray = {"一年级","二年级","三年级","四年级","五年级","六年级"};
    private SPUtils mSpUtils;
    private int mNum;
    private String mGrade;
    private int mGrade1;
    private String[] mGradeName;
    private BaseService mBaseService;
    private String mKey;
    private String mPi_id;
    private String mStuid;
    private JSONObject json;
    private String mClass_Code;
    private String mSchool_id;
    private int mToday;
    private int mYear;
    private int mMonth;
    private int tempGrade;
    /**
     * Declared here but not used by any method in this class.
     */
    private HashMap<String, String> mItemGrade;

    @Override
    public int initView() {
        return R.layout.activity_redflowerexaple;
    }

    @Override
    public void initData() {
        mBaseService = new BaseService();
        mSpUtils = MyApplication.getSPUtils();
        mClass_Code = mSpUtils.getString("si_class_code");
        mSchool_id = mSpUtils.getString("school_id");
        mStuid = mSpUtils.getString("stuid");
        mKey = mSpUtils.getString("key");
        mPi_id = mSpUtils.getString("pi_id");

        // A "GRADE" of 0 means no grade has been picked yet; then nothing is requested and the
        // grade label keeps its layout text until the user chooses one.
        mGrade1 = mSpUtils.getInt("GRADE", 0);
        // If the stored grade list cannot be parsed, an empty object is used, which leaves the
        // grade spinner with no entries.
        try {
            String mGradeList = mSpUtils.getString("GRADE_LIST");
            json = new JSONObject(mGradeList);
        } catch (Exception e) {
            e.printStackTrace();
            json = new JSONObject();
        }
        if (mGrade1 != 0) {
            tvGrade.setText("" + gradeArray[mGrade1-1]);
            requestServiceData(mGrade1);

        }
        showGradeData();

    }

    /**
     * Both request bodies are built inside one try, so an exception while filling the first stops
     * the second from being sent. The two responses may arrive in either order; each callback
     * updates only its own views.
     */
    private void requestServiceData(int grade) {
        try {
            JSONObject countObject = new JSONObject();
            countObject.put("USERID", mPi_id);
            countObject.put("KEY", mKey);
            // The grade goes out as a string, e.g. 3 becomes "3", for both requests.
            countObject.put("GRADE", "" + grade);
            countObject.put("STUDENT_ID", mStuid);

            LogUtils.d("TAG", "RedFlowerExample==" + countObject.toString());
            mBaseService.getServerData("https://www.school-portal.example/app_parent_new/app_showCount.do", countObject, new RedFlowerExample_Count_Bean(), new BaseService.DataInterface() {
                @Override
                public void returnBean(BaseBean base_bean, String data_JSON) {
                    LogUtils.e(data_JSON);
                    RedFlowerExample_Count_Bean countBean = (RedFlowerExample_Count_Bean) base_bean;
                    showData(countBean);
                }

                @Override
                public void returnError(Call call, Exception e, int id) {
                    if (NetUtils.hasNetwork(MyApplication.getContext())) {
                        Toast_Util.showToast("网络异常,访问服务器失败");
                    } else {
                        Toast_Util.showToast("请检查网络状态");
                    }
                }
            });

            JSONObject treeObject = new JSONObject();
            treeObject.put("USERID", mPi_id);
            treeObject.put("KEY", mKey);
            treeObject.put("SCHOOL_ID", mSchool_id);
            treeObject.put("STU_ID", mStuid);
            treeObject.put("GRADE",""+grade);
            treeObject.put("CLA", mClass_Code);
            LogUtils.i(treeObject.toString());

            mBaseService.getServerData("https://www.school-portal.example/app_tree/app_treeSelect.do", treeObject, new TreeBean(), new BaseService.DataInterface() {
                @Override
                public void returnBean(BaseBean base_bean, String data_JSON) {
                    TreeBean tree = (TreeBean) base_bean;
                    showTreeData(tree);
                }

                @Override
                public void returnError(Call call, Exception e, int id) {
                    Toast_Util.showToast("网络异常,访问服务器失败");
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showData(RedFlowerExample_Count_Bean bean) {
        // ERRCODE "0" marks success, and only the first entry of LIST is read for the three
        // counts; any other code is passed to ErrorCodeUtils.checkUserid along with this activity.
        if (bean != null && bean.ERRCODE.equals("0")) {
            RedFlowerExample_Count_Bean.LISTBean listBean = bean.LIST.get(0);
            String czCount = listBean.CZ;
            String syCount = listBean.SY;
            String ycCount = listBean.YC;
            LogUtils.i("年："+mGrade+" 成长个数："+czCount+"素养个数："+syCount+"养成个数："+ycCount);
            cznum.setText(czCount);
            synum.setText(syCount);
            ycnum.setText(ycCount);
        } else if (bean != null) {
            ErrorCodeUtils.checkUserid(bean.ERRCODE,this);
        }
    }

    /**
     * Copies the keys of the grade JSON, in the order its iterator gives them, into mGradeName;
     * the spinner lists these names and the chosen name is looked up in the same JSON to get its
     * grade number.
     */
    private void showGradeData() {
        mGradeName = new String[json.length()];
        Iterator<String> keys = json.keys();
        for (int i = 0; i < json.length(); i++) {
            String grade = keys.next();
            mGradeName[i] = grade;
        }
    }

    @Override
    public void initListener() {
    }

    @OnClick({R.id.ib_grade, R.id.ib_rollback, R.id.ll_cz, R.id.ll_sy, R.id.ll_yc, R.id.rl_click})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_grade:
                FlowerExample_Adapter adapter = new FlowerExample_Adapter(this, mGradeName);
                // The spinner is sized by the number of grade names and anchored to the title bar.
                final CustomSpinner customSpinner = new CustomSpinner(this, mGradeName.length, adapter);
                customSpinner.setView(rlTitleBar);
                customSpinner.setClickListener(new CustomSpinner.ItemClickListener() {
                    @Override
                    public void onItemClickListener(AdapterView<?> parent, View view, int position, long id) {
                        // The chosen name is turned back into its number through the grade JSON;
                        // for example, a GRADE_LIST of {"A":"3"} gives a spinner entry "A", and
                        // picking it saves 3 under "GRADE" and requests grade 3, so the next visit
                        // opens on it.
                        String grade = (String) adapter.getItem(position);
                        tvGrade.setText(grade);
                        try {
                            String value = json.getString(grade);
                            mSpUtils.putInt("GRADE", Integer.parseInt(value));

                            requestServiceData(Integer.parseInt(value));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
                break;
            case R.id.ll_cz:
                // Only the CZ screen receives an extra ("CZ"); the SY and YC screens are opened
                // without one.
                Intent czintent = new Intent(this, CZ_Activity.class);
                czintent.putExtra("CZ", "CZ");
                startActivity(czintent);
                break;
            case R.id.ll_sy:
                Intent syintent = new Intent(this, SY_Activity.class);
                startActivity(syintent);
                break;
            case R.id.ll_yc:
                Intent ycintent = new Intent(this, YC_Activity.class);
                startActivity(ycintent);
                break;
            case R.id.ib_rollback:
            case R.id.rl_click:
                finish();
                break;
        }

    }

    /**
     * Filled in onCreate; showTreeData draws tree item i into the view at index i.
     */
    private ImageView[] mTreeArray;
    /**
     * Base address that each tree item's PIC_PATH is appended to when building its image URL.
     */
    String tempURL = schoolserver.ServerSetting.route("http://www.school-portal.example/uploadFiles/uploadImgs/");
    private void showTreeData(TreeBean trees) {
        List<TreeBean.TREEBean> list = trees.TREE;
        //先清空，以防重复
        for (int i = 0; i < mTreeArray.length; i++) {
            mTreeArray[i].setImageDrawable(null);
        }

        for (int i = 0; i < list.size(); i++) {
            LogUtils.i(list.get(i).PIC_PATH);
            String path = tempURL + list.get(i).PIC_PATH;
            // Skipping the memory cache on read and not storing the result, then invalidating the
            // URI, makes Picasso fetch each layer again every time it is shown.
            Picasso.with(this).load(path).memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).into(mTreeArray[i]);
            Uri uri = Uri.parse(path);
            Picasso.with(getApplicationContext()).invalidate(uri);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the statistics page started in onCreate under the same name and releases
        // ImmersionBar.
        StatService.onPageEnd(this, "树花果");
        ImmersionBar.with(this).destroy();
        finish();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order here decides where each tree item is drawn: item 0 goes to the background,
        // items 1 to 4 to the grade 2 to grade 5 tree views, item 5 to ivTree, and the rest to the
        // skill and fruit views in the order listed.
        mTreeArray = new ImageView[]{ivBacground, iv2gradeTree, iv3gradeTree, iv4gradeTree, iv5gradeTree, ivTree, ivWrite, ivCompute, ivInnovate, ivHealthy, ivRead, ivThink, ivPomegranate, ivPinecone, ivWheat, ivNut, ivApple};
        StatService.onPageStart(this, "树花果");
        ImmersionBar.with(this).init();
        statusBarView.getLayoutParams().height = CommonUtil.getStatusBarHeight(this);
    }
}
