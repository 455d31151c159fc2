/*
 * Shows a list of messages fetched page by page from the viewmsg.do endpoint, using ids and a key
 * read from SPUtils. getMsg posts the request. Its success callback passes the bean to
 * showDataList, which appends the items to the accumulated listmsg, or replaces them after a
 * pull-to-refresh, and hands that list to the adapter. onLoad and onRefresh drive paging through
 * the shared PAGE counter, and returnError rolls that counter back. Tapping an item stores its ID
 * through DatabaseUtil and opens Message_info with the item; checkId reports whether an ID is
 * already stored.
 */
package com.sollavel.parents.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.gyf.barlibrary.ImmersionBar;
import com.sollavel.parents.R;
import com.sollavel.parents.base.BaseActivity;
import com.sollavel.parents.base.BaseBean;
import com.sollavel.parents.base.BaseService;
import com.sollavel.parents.base.MyApplication;
import com.sollavel.parents.bean.Message_listBean;
import com.sollavel.parents.bean.Person;
import com.sollavel.parents.chengtianqi.LogUtils;
import com.sollavel.parents.chengtianqi.ToastUtils;
import com.sollavel.parents.utils.CommonUtil;
import com.sollavel.parents.utils.DatabaseUtil;
import com.sollavel.parents.utils.ErrorCodeUtils;
import com.sollavel.parents.utils.NetUtils;
import com.sollavel.parents.utils.SPUtils;
import com.sollavel.parents.utils.Toast_Util;
import com.sollavel.parents.widget.AutoListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class Message2_list extends BaseActivity implements AutoListView.OnLoadListener, AutoListView.OnRefreshListener {
    private SPUtils spUtils;
    /**
     * Current page sent as CURRENTPAGE. It starts at 1, onRefresh resets it to 1, onLoad raises
     * it, and a failed request lowers it by one when it is above 1.
     */
    private int PAGE = 1;
    private AutoListView inforlistview;
    private Message_listBean listBean;
    private Message2Adapter adapter;
    /**
     * TOTAL from the last successful response; onLoad only asks for another page while PAGE is
     * below it.
     */
    private int total;
    private RelativeLayout rl_fanhui;
    private LinearLayout noMessagePic;
    private View statusBarView;
    private List<Message_listBean.LISTMSGBean> listmsg;
    private DatabaseUtil mDBUtil;
    private Person person;
    private List<Person> list = null;
    private boolean isRefresh = false;//是否刷新,控制刷新过之后再加载数据会清空之前刷新的数据

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this)
                .init();

    }

    @Override
    public void initData() {
        spUtils = MyApplication.getSPUtils();
        inforlistview = findViewById(R.id.show_list);
        noMessagePic = findViewById(R.id.noMessage);
        statusBarView = findViewById(R.id.statusBarView);
        // Sizes the spacer view to the system status bar height so the layout leaves room for the
        // bar under ImmersionBar's immersive mode.
        statusBarView.getLayoutParams().height = CommonUtil.getStatusBarHeight(this);
        rl_fanhui = findViewById(R.id.rl_fanhui);
        rl_fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mDBUtil = new DatabaseUtil(this);
        getMsg(getTime());
    }

    @Override
    public void initListener() {

    }

    @Override
    public int initView() {
        return R.layout.message2_list;
    }


    public void getMsg(String time) {
        JSONObject object = new JSONObject();
        try {
            // Request body: user, key, class and school ids saved in SPUtils, plus the page number
            // and a page size of 15.
            object.put("USERID", spUtils.getString("pi_id"));
            object.put("KEY", spUtils.getString("key"));
            object.put("CLA_ID", spUtils.getString("si_ci_id"));
            object.put("SCH_ID", spUtils.getString("school_id"));
            object.put("CURRENTPAGE", PAGE);
            object.put("SHOWCOUNT", 15);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        LogUtils.e(object.toString());
        BaseService baseService = new BaseService();

        baseService.getServerData("https://app.example/app_parent_new/viewmsg.do", object, new Message_listBean(), new BaseService.DataInterface() {
            @Override
            public void returnBean(BaseBean info, String json) {
                // Both loading indicators are ended first, whatever the result, because the same
                // request serves refresh and load-more.
                inforlistview.onRefreshComplete();
                inforlistview.onLoadComplete();

                listBean = (Message_listBean) info;
                if (listBean.ERRCODE.equals("0")) {
                    noMessagePic.setVisibility(View.GONE);
                    showDataList(listBean);
                } else {
                    noMessagePic.setVisibility(View.VISIBLE);
                    // Codes 2 and 3 go to ErrorCodeUtils.checkUserid, -2 only keeps the empty
                    // view, and any other code toasts ERRMSG; the empty view is already shown for
                    // every non-zero code.
                    if (listBean.ERRCODE.equals("3") || listBean.ERRCODE.equals("2")) {
                        ErrorCodeUtils.checkUserid(listBean.ERRCODE, Message2_list.this);
                    } else if (listBean.ERRCODE.equals("-2")) {
                        noMessagePic.setVisibility(View.VISIBLE);
                    } else {
                        ToastUtils.showShortToast(MyApplication
                                .getContext(), listBean.ERRMSG);
                    }
                }
            }

            @Override
            public void returnError(Call info, Exception error, int id) {
                noMessagePic.setVisibility(View.VISIBLE);
                // Undoes the increment made by onLoad so the next load asks for the same page
                // again. For example, a failed page 3 leaves PAGE at 2, and the next onLoad
                // requests 3 again; page 1 is never lowered.
                if (PAGE > 1) {
                    PAGE -= 1;
                }
                inforlistview.onRefreshComplete();
                inforlistview.onLoadComplete();
                // Shows one toast when a network is available, meaning the server could not be
                // reached, and another when there is no network.
                if (NetUtils.hasNetwork(MyApplication
                        .getContext())) {
                    Toast_Util.showToast("网络异常,访问服务器失败");
                } else {
                    Toast_Util.showToast("请检查网络状态");
                }
            }
        });
    }

    private void showDataList(final Message_listBean listBean) {

        total = listBean.TOTAL;

        // The adapter is created once and reused; later responses only replace its data.
        if (adapter == null) {
            adapter = new Message2Adapter(this);
            inforlistview.setAdapter(adapter);
        }

        if (listmsg == null) {
            listmsg = new ArrayList<>();
        }
        // A pending refresh clears the old pages once, on the first successful response after it,
        // so the list restarts from page 1. A failed refresh leaves the flag set for the next
        // success.
        if (isRefresh) {
            isRefresh = false;
            listmsg.clear();
        }
        listmsg.addAll(listBean.LISTMSG);
        // Load-more stays on only when the accumulated list holds at least 14 items. For example,
        // a first page of 10 items disables it and a full first page of 15 enables it.
        if (listmsg.size() < 14) {
            inforlistview.setLoadEnable(false);
        } else {
            inforlistview.setLoadEnable(true);
        }
        adapter.setLISTWORK(listmsg);
        adapter.notifyDataSetChanged();
        // These listeners are registered on every successful response, so refresh, load-more and
        // item taps only respond after the first one.
        inforlistview.setOnRefreshListener(this);
        inforlistview.setOnLoadListener(this);
        inforlistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is ignored, and other positions are shifted down by one to index the
                // adapter.
                if (position <= listmsg.size() && position != 0) {
                    Message_listBean.LISTMSGBean info = adapter.getItem(position - 1);
                    LogUtils.i("内容: " + info.CONTENT + "Position :" + position);
                    person = new Person();
                    // The message ID is stored in the name field of a Person, so queryByname can
                    // find it later, as checkId does.
                    person.setName(info.ID);
                    mDBUtil.Insert(person);
                    Intent intent = new Intent(Message2_list.this, Message_info.class);
                    intent.putExtra("MESSBEAN", info);
                    startActivity(intent);
                }
            }
        });
    }

    public String getTime() {

        // Today's date as yyyy-MM-dd in the default time zone, built fresh on each call.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        String date = sdf.format(System.currentTimeMillis());

        return date;

    }

    @Override
    public void onLoad() {
        // Fetches the next page while PAGE is below TOTAL; otherwise it turns load-more off
        // without sending a request.
        if (PAGE < total) {
            PAGE++;
            getMsg(getTime());
        } else {
            inforlistview.setLoadEnable(false);
        }
    }

    @Override
    public void onRefresh() {
        isRefresh = true;
        PAGE = 1;
        getMsg(getTime());
        // Load-more is re-enabled here; on success, showDataList sets it again from the size of
        // the accumulated list.
        inforlistview.setLoadEnable(true);
    }

    public boolean checkId(String id) {
        // Returns true when at least one stored record has this ID as its name. The maps built
        // from the records are only logged.
        list = mDBUtil.queryByname(id);
        if (list.size() != 0) {//有记录
            List<Map<String, String>> listsmap = new ArrayList<>();
            for (Person person : list) {
                Map<String, String> map = new HashMap<>();
                map.put("_id", person.getId());
                map.put("name", person.getName());
                map.put("sex", person.getSex());
                listsmap.add(map);
            }
            LogUtils.e("templist/" + listsmap.toString());
            return true;
        } else {
            LogUtils.e("templist/无记录");
        }

        return false;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Redraws the existing rows when the screen is shown again, for example after returning
        // from Message_info.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }


}
