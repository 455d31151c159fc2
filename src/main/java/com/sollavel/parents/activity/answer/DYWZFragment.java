/*
 * A fragment that shows a paged, pull-to-refresh list of analysis items fetched from a server for
 * the mTarpId held by the hosting AnswerActivity. onCreateView builds the list and the SpringView,
 * then requests page 1. Refresh resets page_no to 1 and load-more increments it; getNetData rolls
 * that increment back when the request cannot be sent or fails. Each successful response appends
 * its items to one list shared with the adapter. That same accumulated list is stored back into
 * the response bean kept in courseBean, which item taps pass on with the tapped position.
 */
package com.sollavel.parents.activity.answer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.sollavel.parents.R;
import com.sollavel.parents.activity.LoginActivity;
import com.sollavel.parents.base.BaseBean;
import com.sollavel.parents.base.BaseService;
import com.sollavel.parents.base.MyApplication;
import com.sollavel.parents.bean.CourseBean;
import com.sollavel.parents.chengtianqi.ToastUtils;
import com.sollavel.parents.utils.NetworkUtils;
import com.sollavel.parents.utils.SPUtils;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONObject;

public class DYWZFragment extends Fragment {

    private View view;
    RecyclerView wzList;
    TextView courseTitle, course;
    SpringView springview;

    private DYWZAdapter adapter = null;

    /**
     * The adapter holds this same instance rather than a copy, so every clear or addAll here must
     * be followed by notifyDataSetChanged for the rows to match.
     */
    private ArrayList<CourseBean.QFLISTBean> list = new ArrayList<CourseBean.QFLISTBean>();
    private CourseBean courseBean;

    /**
     * One-based page number of the next or current request; it is sent as CURRENTPAGE.
     */
    private int page_no = 1;
    /**
     * Set from the response's TOTAL and compared with page_no to decide whether load-more may
     * fetch another page.
     */
    private int page_count = 0;
    /**
     * Page size sent as SHOWCOUNT.
     */
    private String CONTENT_SIZE = "20";

    SPUtils spUtils = MyApplication.getSPUtils();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_dywz, viewGroup,false);

        initListView();
        initSpringView();
        // The cast requires the host activity to be AnswerActivity; the same cast is repeated on
        // refresh and load-more.
        getNetData(((AnswerActivity) getActivity()).mTarpId);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void initListView() {
        courseTitle = (TextView) view.findViewById(R.id.courseTitle);
        course = (TextView) view.findViewById(R.id.course);
        springview = (SpringView) view.findViewById(R.id.springview);
        wzList = (RecyclerView) view.findViewById(R.id.wz_list);
        adapter = new DYWZAdapter(getActivity(),list);
        wzList.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // courseBean.QF_LIST is the whole accumulated list, so the tapped position indexes
                // it directly even after several pages have been appended.
                startActivity(new Intent(getContext(),AnswerWzInfoActivity.class).putExtra("CourseBean",courseBean).putExtra("index",position));
            }
        });
        wzList.setAdapter(adapter);
    }

    private void initSpringView() {
        springview.setType(SpringView.Type.FOLLOW);
        springview.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // Going back to page 1 makes returnBean clear the list before adding the fresh
                // results.
                page_no = 1;
                getNetData(((AnswerActivity) getActivity()).mTarpId);
            }

            @Override
            public void onLoadmore() {
                // Increment first, then check: with TOTAL 3 and page_no 3, page_no becomes 4,
                // which exceeds 3, so only a toast is shown and the spinner is stopped.
                page_no++;
                if (page_no > page_count) {
                    ToastUtils.showShortToast(getActivity(), "没有更多数据");
                    springview.onFinishFreshAndLoad();
                } else {
                    getNetData(((AnswerActivity) getActivity()).mTarpId);
                }
            }
        });
        springview.setHeader(new DefaultHeader(getActivity()));
        springview.setFooter(new DefaultFooter(getActivity()));
    }


    public void getNetData(String taqr_id) {

        if (!NetworkUtils.isConnected(getActivity())) {
            ToastUtils.showShortToast(getActivity(), "请检查网络状态");
            springview.onFinishFreshAndLoad();
            // Undo the load-more increment, for example 2 back to 1, so the next load-more asks
            // for page 2 again; page 1 is never decremented.
            if (page_no > 1) {
                page_no--;
            }
            return;
        }
        try {
            String piId = spUtils.getString("pi_id", "");
            String key = spUtils.getString("key", "");
            //参数
            JSONObject requestJson = new JSONObject();
            requestJson.put("USERID", piId);
            requestJson.put("KEY", key);
            requestJson.put("FILE_TYPE", "2");
            requestJson.put("TAQR_ID", taqr_id);
            requestJson.put("CURRENTPAGE", page_no);
            requestJson.put("SHOWCOUNT", CONTENT_SIZE );
            requestJson.put("SIGNIN_TYPE", "2");
            //请求数据
            new BaseService().getServerData("https://www.parents-app.example/app_teacherAnswerQuestions/appQueryAnalysis.do", requestJson, new BaseBean(), new BaseService.DataInterface() {
                @Override
                public void returnBean(BaseBean bean, String str) {
                    // The callback can arrive after the fragment has been detached, when
                    // getActivity returns null and the views must not be touched.
                    if (getActivity() == null) {
                        return;
                    }
                    Gson gson = new Gson();
                    CourseBean courseBean = gson.fromJson(str, CourseBean.class);

                    // The list is cleared before the error code is checked, so a failed page-1
                    // response leaves the list empty.
                    if (page_no <= 1) {
                        list.clear();
                    }
                    // "0" means success, "3" sends the user to login, and any other code only
                    // shows ERRMSG.
                    switch (courseBean.ERRCODE) {
                        case "3":
                            Toast.makeText(getActivity(), "" + courseBean.ERRMSG, Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                            startActivity(intent);
                            getActivity().finish();
                            // Returning here skips notifyDataSetChanged and stopping the spinner,
                            // because the activity is being finished.
                            return;
                        default:
                            ToastUtils.showShortToast(getActivity(), courseBean.ERRMSG);
                            break;
                        case "0":
                            list.addAll(courseBean.QF_LIST);
                            // TOTAL is treated as the page count, not an item count.
                            page_count = courseBean.TOTAL;
                            // After this line, later appends to list are visible through the
                            // stored bean as well.
                            courseBean.QF_LIST = list; // 点开时按整个列表的位置取
                            DYWZFragment.this.courseBean = courseBean;
                            courseTitle.setText(courseBean.TR_PD.RFID_NAME);
                            course.setText(courseBean.TR_PD.SUB_NAME);
                            break;
                    }
                    adapter.notifyDataSetChanged();
                    springview.onFinishFreshAndLoad();
                }

                @Override
                public void returnError(Call call, Exception e, int i) {
                    if (getActivity() == null) {
                        return;
                    }
                    // Same rollback as the offline case, so a failed load-more can be retried for
                    // the same page.
                    if (page_no > 1) {
                        page_no--;
                    }
                    springview.onFinishFreshAndLoad();
                    ToastUtils.showShortToast(getActivity(), "服务器异常，请重试");
                }
            });
        } catch (Exception e) {
            // Reached if building the request throws; the spinner is stopped so the list does not
            // stay in its loading state.
            springview.onFinishFreshAndLoad();
            Log.e("Exception", e.toString());
        }
    }

    /**
     * Inner class that reads the fragment's list by reference and hands clicks to the listener set
     * through setOnItemClickListener.
     */
    public class DYWZAdapter extends RecyclerView.Adapter<DYWZAdapter.DYWZViewHolder> {

        private ArrayList<CourseBean.QFLISTBean> list;
        private Context context;

        public DYWZAdapter(Context context, ArrayList<CourseBean.QFLISTBean> list) {
            this.context = context;
            this.list = list;
        }

        private OnItemClickListener onItemClickListener;

        public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
            this.onItemClickListener = onItemClickListener;
        }

        @Override
        public DYWZViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new DYWZViewHolder(View.inflate(context, R.layout.dywz_item, null));
        }

        @Override
        public void onBindViewHolder(final DYWZViewHolder holder, int position) {

            // Each row shows only the item's TAF_NAME and CREAT_TIME.
            holder.title.setText(list.get(position).TAF_NAME);
            holder.time.setText(list.get(position).CREAT_TIME);

        }

        @Override
        public int getItemCount() {
            return list.size();
        }


        class DYWZViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            public TextView title;
            public TextView time;
            public ImageView imageView;

            public DYWZViewHolder(View itemView) {
                super(itemView);
                title = itemView.findViewById(R.id.title);
                time = itemView.findViewById(R.id.time);
                itemView.setOnClickListener(this);
            }

            @Override
            public void onClick(View view) {
                // The listener must be set before any click arrives; initListView sets it before
                // attaching the adapter. The layout position is the index into the shared list.
                onItemClickListener.onItemClick(view, getLayoutPosition());
            }
        }
    }

    /**
     * Callback through which the adapter reports a tapped row and its position to the fragment.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
