package com.sollavel.parents.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.sollavel.parents.R;
import com.sollavel.parents.adapter.YC_Details_Adapter2;
import com.sollavel.parents.base.BaseActivity;
import com.sollavel.parents.base.BaseBean;
import com.sollavel.parents.base.BaseService;
import com.sollavel.parents.base.MyApplication;
import com.sollavel.parents.bean.YC_Details_Bean;
import com.sollavel.parents.utils.ErrorCodeUtils;
import com.sollavel.parents.utils.LogUtils;
import com.sollavel.parents.utils.NetUtils;
import com.sollavel.parents.utils.ProgressDialog;
import com.sollavel.parents.utils.SPUtils;
import com.sollavel.parents.utils.Toast_Util;
import com.sollavel.parents.widget.AutoListView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows one item's records page by page in a pull-to-refresh list, and this class receives the
 * list's refresh and load-more callbacks itself.
 */
public class YC_Details extends BaseActivity implements AutoListView.OnRefreshListener,
    AutoListView.OnLoadListener {


  @BindView(R.id.lv_details)
  AutoListView lvDetails;
  @BindView(R.id.ib_rollback)
  ImageButton ibRollback;
  @BindView(R.id.iv_type_head)
  ImageView ivTypeHead;
  @BindView(R.id.tv_type_title)
  TextView tvTypeTitle;
  /**
   * Holds every row loaded so far across pages; each new page is appended, and it is emptied only
   * when a refresh result arrives.
   */
  private List<YC_Details_Bean.LISTBean> mList;
  private BaseService mBaseService;
  private Dialog mDialog;
  private String mItem_id;
  private SPUtils mSpUtils;
  private String mPi_id;
  private String mKey;
  private String mSchool_id;
  private String mStuid;
  private LoadMoreView mLoadMoreView;
  /**
   * 记录当前加载的是第几页
   */
  private int pageCount = 1;
  /**
   * 页数和
   */
  private int total;
  private YC_Details_Adapter2 mAdapter;
  /**
   * Set by onRefresh and read once in showData, so the old rows are cleared only when fresh data
   * actually arrives.
   */
  private boolean isRefresh;
  private String mYear;
  private int mGrade;
  private String currentdate;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // tvTypeTitle and ivTypeHead are used a few lines below, so the bound views must already be
    // bound once super.onCreate returns.
    super.onCreate(savedInstanceState);
    // The page-statistics start recorded here is paired with the end call in onDestroy.
    StatService.onPageStart(this, "红花榜_养成_详情页面");
    //对话框初始化
    mDialog = ProgressDialog.createDialog(this);
    //创建对象
    mList = new ArrayList<>();
    //---------------接收上个页面传过来的id---------------
    Intent intent = getIntent();
    mItem_id = intent.getStringExtra("ITEM_ID");
    currentdate = intent.getStringExtra("CURRENTDATE");
    String itemName = intent.getStringExtra("ITEM_NAME");
    //---------------给顶部标题赋值---------------
    tvTypeTitle.setText(itemName);
    // ITEM_NAME must be present, because switching on a null String throws a NullPointerException.
    setTypeIcon(itemName);

    //-----------------------------------
    mBaseService = new BaseService();
    //-----------------拿去sp数据----------------------------
    mSpUtils = MyApplication.getSPUtils();
    mPi_id = mSpUtils.getString("pi_id");
    mKey = mSpUtils.getString("key");
    mSchool_id = mSpUtils.getString("school_id");
    mStuid = mSpUtils.getString("stuid");
    Calendar instance = Calendar.getInstance();
    mYear = String.valueOf(instance.get(Calendar.YEAR));
    mGrade = mSpUtils.getInt("GRADE", 0);
    // The TIME sent to the server is the CURRENTDATE extra when the caller passes one; otherwise
    // it is the stored GRADE, e.g. 3 becomes "3", or "0" when none is stored.
    if (currentdate != null) {
      mYear = currentdate;
      getServiceData(mPi_id, mKey, mSchool_id, mStuid, mItem_id, mYear, 1);
    } else {
      mYear = mGrade + "";
      getServiceData(mPi_id, mKey, mSchool_id, mStuid, mItem_id, mYear, 1);
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    StatService.onPageEnd(this, "红花榜_养成_详情页面");

  }

  private void getServiceData(final String pi_id, String key, String school_id, String stuid,
      String item_id, String year, int curPage) {

    // The blocking dialog appears only until the first successful page creates the adapter; later
    // loads rely on the list's own indicators.
    if (mAdapter == null) {
      mDialog.show();
    }
    try {
      JSONObject jsonObject = new JSONObject();
      jsonObject.put("USERID", pi_id);
      jsonObject.put("KEY", key);
      jsonObject.put("SCHOOL_ID", school_id);
      jsonObject.put("STUDENT_ID", stuid);
      jsonObject.put("ITEM_ID", item_id);
      jsonObject.put("TIME", year);
      jsonObject.put("CURRENTPAGE", curPage);
      // The page size of 20 is what showData compares against to detect the last page.
      jsonObject.put("SHOWCOUNT", "20");
      mBaseService.getServerData("https://www.parents-portal.example/app_parent_new/app_showYc.do", jsonObject,
          new YC_Details_Bean(), new BaseService.DataInterface() {
            @Override
            public void returnBean(BaseBean baseBean, String json) {
              //显示json
              LogUtils.i("YC",json);
              //取消对话框
              mDialog.dismiss();
              YC_Details_Bean details_bean = (YC_Details_Bean) baseBean;
              //判断是否空
              if (details_bean != null && details_bean.ERRCODE
                  .equals("0")) {
                lvDetails.onRefreshComplete();
                lvDetails.onLoadComplete();
                //显示数据
                showData(details_bean);
              } else {
                lvDetails.onRefreshComplete();
                lvDetails.onLoadComplete();
                if (details_bean == null) {
                  return;
                }
                // Code "-2" shows the server's own message; any other nonzero code goes to
                // ErrorCodeUtils.checkUserid with this activity.
                if (details_bean.ERRCODE.equals("-2")) {
                  Toast_Util.showToast(details_bean.ERRMSG);
                } else {
                  ErrorCodeUtils
                      .checkUserid(details_bean.ERRCODE,
                          YC_Details.this);
                }

              }
            }

            @Override
            public void returnError(Call call, Exception e, int id) {
              //取消对话框
              mDialog.dismiss();
              //判断网络
              if (NetUtils.hasNetwork(MyApplication.getContext())) {
                mDialog.dismiss();
                Toast_Util.showToast("网络异常,访问服务器失败");
              } else {
                mDialog.dismiss();
                Toast_Util.showToast("请检查网络状态");
              }
              // Undoes the increment made in onLoad so the next load-more asks for the same page
              // again; page 1 is never lowered to 0.
              if (pageCount > 1) {
                pageCount -= 1;
              }
              lvDetails.onRefreshComplete();
              lvDetails.onLoadComplete();

            }
          });
    } catch (JSONException e) {
      //取消对话框
      mDialog.dismiss();
      e.printStackTrace();
    }


  }

  private void showData(YC_Details_Bean details_bean) {
    // The adapter is created once and keeps pointing at mList, so later pages only need setList
    // and a change notification.
    if (mAdapter == null) {
      //创建对象
      mAdapter = new YC_Details_Adapter2(this);
      //设置适配器
      lvDetails.setAdapter(mAdapter);
    }
    // TOTAL is treated as a number of pages, since onLoad compares it with pageCount.
    total = details_bean.TOTAL;

    lvDetails.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Log.i("点击了", "点击了");
      }
    });
    //------------加载刷新----------
    lvDetails.setOnLoadListener(this);
    lvDetails.setOnRefreshListener(this);
    // A refresh replaces the rows instead of appending, and load-more is re-enabled in case an
    // earlier short page had turned it off.
    if (isRefresh) {
      isRefresh = false;
      mList.clear();
      lvDetails.setLoadEnable(true);

    }
    // A page shorter than 20 rows is taken as the last one, e.g. 12 rows turns load-more off even
    // if TOTAL says more pages exist.
    if (details_bean.LIST.size() < 20) {
      lvDetails.setLoadEnable(false);
    }
    mList.addAll(details_bean.LIST);
    mAdapter.setList(mList);
    mAdapter.notifyDataSetChanged();
  }

  @Override
  public void initListener() {

  }

  @Override
  public void initData() {

  }

  @Override
  public int initView() {
    return R.layout.yc_details;
  }

  @OnClick(R.id.ib_rollback)
  public void onClick() {
    finish();
  }


  /**
   * Names that match no case leave the image set by the layout unchanged.
   */
  public void setTypeIcon(String itemName) {
    switch (itemName) {
      case "劳动小能手":
        ivTypeHead.setImageResource(R.drawable.labour);
        break;
      case "自律小标兵":
        ivTypeHead.setImageResource(R.drawable.model);
        break;
      case "才艺小明星":
        ivTypeHead.setImageResource(R.drawable.accomplishment);
        break;
      case "爱心小天使":
        ivTypeHead.setImageResource(R.drawable.love);
        break;
      case "环保小卫士":
        ivTypeHead.setImageResource(R.drawable.bodyguard);
        break;
    }
  }

  @Override
  public void onLoad() {
    // With total 3, successive loads ask for pages 2 and 3, and the fourth call turns load-more
    // off without a request.
    if (pageCount < total) {
      pageCount++;
      getServiceData(mPi_id, mKey, mSchool_id, mStuid, mItem_id, mYear, pageCount);
    } else {
      lvDetails.setLoadEnable(false);

    }

  }

  @Override
  public void onRefresh() {
    // Load-more stays off while the refresh runs; showData turns it back on when the first page
    // comes back.
    lvDetails.setLoadEnable(false);
    pageCount = 1;
    isRefresh = true;
    if (currentdate != null) {
      mYear = currentdate;
      getServiceData(mPi_id, mKey, mSchool_id, mStuid, mItem_id, mYear, 1);
    } else {
      mYear = mGrade + "";
      getServiceData(mPi_id, mKey, mSchool_id, mStuid, mItem_id, mYear, 1);
    }
  }

}
