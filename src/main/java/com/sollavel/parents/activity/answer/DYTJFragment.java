/*
 * Shows a paged, pull-to-refresh list of entries for one answer session, each with a thumbnail,
 * using the host AnswerActivity's mTarpId and querying the server with FILE_TYPE "1". onCreateView
 * binds every view in initListView, sets up the SpringView, then fetches page 1. Pull-down resets
 * page_no to 1 and pull-up advances it; getNetData posts the page request, turns each entry's
 * comma-separated FILE_PATH into IMG_LIST, and either replaces or extends the list shared with the
 * adapter. Tapping a row opens AnswerTjInfoActivity with the latest CourseBean, whose QF_LIST is
 * the accumulated list, and the tapped position.
 */
package com.sollavel.parents.activity.answer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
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

import schoolserver.ServerSetting;

public class DYTJFragment extends Fragment {

    TextView courseTitle;
    TextView course;
    RecyclerView tjList;
    SpringView springview;
    // View
    private View view;
    // 列表数据
    private DYTJAdapter adapter = null;
    /**
     * Shared by reference with DYTJAdapter and only ever cleared or appended to, so
     * notifyDataSetChanged is enough to redraw the rows.
     */
    private ArrayList<CourseBean.QFLISTBean> list = new ArrayList<>();
    // 分页
    private int page_no = 1;
    /**
     * Holds the response's TOTAL and is compared with page_no when loading more, so it acts as the
     * highest page number requested.
     */
    private int page_count = 0;
    /**
     * Sent as SHOWCOUNT, the number of rows asked for per page.
     */
    private String CONTENT_SIZE = "20";
    // 本地配置
    SPUtils spUtils = MyApplication.getSPUtils();

    // 课程数据
    private CourseBean courseBean;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_dytj, container, false);
        // initListView also binds springview, so it must run before initSpringView, which
        // configures that view without looking it up.
        initListView();
        initSpringView();
        // The cast requires the host activity to be an AnswerActivity; the first fetch needs the
        // adapter and the SpringView from the two calls above.
        getNetData(((AnswerActivity) getActivity()).mTarpId);
        return view;
    }

    /**
     * view 销毁
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    /**
     * 初始化
     */
    private void initListView() {
        courseTitle = (TextView) view.findViewById(R.id.courseTitle);
        course = (TextView) view.findViewById(R.id.course);
        springview = (SpringView) view.findViewById(R.id.springview);
        tjList = (RecyclerView) view.findViewById(R.id.tj_list);
        adapter = new DYTJAdapter(getActivity(), list);
        tjList.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes the accumulated list, because returnBean made
                // courseBean.QF_LIST refer to it.
                startActivity(new Intent(getContext(), AnswerTjInfoActivity.class).putExtra("CourseBean", courseBean).putExtra("index", position));
            }
        });
        tjList.setAdapter(adapter);
    }


    /**
     * 初始化上拉下拉
     */
    private void initSpringView() {
        springview.setType(SpringView.Type.FOLLOW);
        //监听
        springview.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to page 1 makes the callback clear the list first, so a refresh
                // replaces the rows instead of appending.
                page_no = 1;
                getNetData(((AnswerActivity) getActivity()).mTarpId);
            }

            @Override
            public void onLoadmore() {
                page_no++;
                // Example: page_count 2 and page_no 2 becomes 3 > 2, so no request is sent and the
                // footer is stopped here, because no callback will end it.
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

    /**
     * 接口展示
     *
     * @param tarpId 答疑ID
     */
    public void getNetData(final String tarpId) {
        if (!NetworkUtils.isConnected(getActivity())) {
            ToastUtils.showShortToast(getActivity(), "请检查网络状态");
            springview.onFinishFreshAndLoad();
            // Restores the page number raised by onLoadmore so a later pull-up retries the same
            // page; page 1 stays at 1.
            if (page_no > 1) {
                page_no--;
            }
            return;
        }
        try {
            // The user id and key are read from local settings and default to empty strings.
            String userId = spUtils.getString("pi_id", "");
            String key = spUtils.getString("key", "");
            JSONObject json = new JSONObject();
            json.put("USERID", userId);
            json.put("KEY", key);
            json.put("FILE_TYPE", "1");
            json.put("TAQR_ID", tarpId);
            json.put("CURRENTPAGE", page_no);
            json.put("SHOWCOUNT", CONTENT_SIZE);
            json.put("SIGNIN_TYPE", "2");
            BaseService service = new BaseService();
            String url = "https://www.school-portal.example/app_teacherAnswerQuestions/appQueryAnalysis.do";
            service.getServerData(url, json, new BaseBean(), new BaseService.DataInterface() {
                @Override
                public void returnBean(BaseBean bean, String data) {
                    // Ignores replies that arrive after the fragment has left its activity, so the
                    // calls below are not made with a null activity.
                    if (getActivity() == null) {
                        return;
                    }
                    // 是否清空数据
                    if (page_no <= 1) {
                        list.clear();
                    }
                    Gson gson = new Gson();
                    CourseBean courseBean = gson.fromJson(data, CourseBean.class);
                    // 把逗号分隔的图片路径拆成完整地址列表
                    for (int i = 0; i < courseBean.QF_LIST.size(); i++) {
                        // Example: "a.jpg,,b.jpg" splits into three parts; the empty one is
                        // skipped, and the other two are each prefixed with the fixed server base
                        // and passed through ServerSetting.route, so IMG_LIST gets two entries.
                        // This runs on every reply, before ERRCODE is checked.
                        String imgList[] = courseBean.QF_LIST.get(i).FILE_PATH.split(",");
                        courseBean.QF_LIST.get(i).IMG_LIST = new ArrayList<>();
                        for (String img : imgList) {
                            if (!TextUtils.isEmpty(img)) {
                                courseBean.QF_LIST.get(i).IMG_LIST.add(ServerSetting.route("http://www.school-portal.example/" + img));
                            }
                        }
                    }

                    // "0" stores the page and the course header, "3" opens LoginActivity and
                    // finishes the host, and any other code shows ERRMSG as a toast.
                    switch (courseBean.ERRCODE) {
                        case "0":
                            list.addAll(courseBean.QF_LIST);
                            page_count = courseBean.TOTAL;
                            // Example: after two pages of 20 rows the list holds 40, so a tap on
                            // position 30 resolves to the 31st row in the bean passed on.
                            courseBean.QF_LIST = list; // 点开时按整个列表的位置取
                            DYTJFragment.this.courseBean = courseBean;
                            courseTitle.setText(courseBean.TR_PD.RFID_NAME);
                            course.setText(courseBean.TR_PD.SUB_NAME);
                            break;
                        case "3":
                            Toast.makeText(getActivity(), "" + courseBean.ERRMSG, Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                            startActivity(intent);
                            getActivity().finish();
                            // Uses break rather than return, so the adapter refresh and the end of
                            // the animation below still run after finish().
                            break;
                        default:
                            ToastUtils.showShortToast(getActivity(), courseBean.ERRMSG);
                            break;
                    }
                    adapter.notifyDataSetChanged();
                    springview.onFinishFreshAndLoad();

                }

                @Override
                public void returnError(Call call, Exception e, int status) {
                    if (getActivity() == null) {
                        return;
                    }
                    // On a failed load-more, steps page_no back so the same page is requested
                    // again.
                    if (page_no > 1) {
                        page_no--;
                    }
                    springview.onFinishFreshAndLoad();
                    ToastUtils.showShortToast(getActivity(), "服务器异常，请重试");
                }
            });
        } catch (Exception e) {
            // Any exception while building or sending the request only ends the refresh animation;
            // nothing is logged or shown.
            springview.onFinishFreshAndLoad();
        }
    }


    /**
     * 适配器
     */
    public class DYTJAdapter extends RecyclerView.Adapter<DYTJAdapter.DYTJViewHolder> {

        private Context context;
        /**
         * The fragment's own list instance, so item count and binding follow its contents
         * directly.
         */
        private ArrayList<CourseBean.QFLISTBean> list;
        /**
         * Must be set before a row is tapped, because the holder's onClick calls it directly.
         */
        private OnItemClickListener onItemClickListener;


        public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
            this.onItemClickListener = onItemClickListener;
        }

        public DYTJAdapter(Context context, ArrayList<CourseBean.QFLISTBean> list) {
            this.context = context;
            this.list = list;
        }


        @Override
        public DYTJViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            DYTJViewHolder hv = new DYTJViewHolder(View.inflate(context, R.layout.dytj_item, null));
            return hv;
        }


        @Override
        public void onBindViewHolder(DYTJViewHolder holder, int position) {
            holder.title.setText(list.get(position).TAF_NAME);
            holder.time.setText(list.get(position).CREAT_TIME);
            // Loads the first image of the row, or passes null when IMG_LIST is empty, so Glide
            // has nothing to load for that row. IMG_LIST is always filled in returnBean before
            // rows are added.
            Glide.with(context).load(list.get(position).IMG_LIST.isEmpty() ? null : list.get(position).IMG_LIST.get(0)).into(holder.imageView);
        }


        @Override
        public int getItemCount() {
            return list.size();

        }


        /**
         * holder
         */
        class DYTJViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            public TextView title;
            public TextView time;
            public ImageView imageView;


            public DYTJViewHolder(View itemView) {
                super(itemView);
                title = (TextView) itemView.findViewById(R.id.title);
                time = (TextView) itemView.findViewById(R.id.time);
                imageView = (ImageView) itemView.findViewById(R.id.img_pic);

                itemView.setOnClickListener(this);

            }

            @Override
            public void onClick(View v) {
                // Passes the row's current layout position, which the fragment uses as an index
                // into the accumulated list.
                onItemClickListener.onItemClick(v, getLayoutPosition());
            }
        }
    }


    /**
     * Callback through which the adapter reports a tapped row's view and position to the fragment.
     */
    public interface OnItemClickListener {
        //定义一个点击事件的接口，并为该接口书写一个方法
        void onItemClick(View view, int position);
    }

}
