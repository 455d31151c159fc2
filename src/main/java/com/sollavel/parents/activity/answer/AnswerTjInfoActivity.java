/*
 * Shows the detail of one answer entry picked from a list. The activity reads a CourseBean and a
 * position from its launching intent and fills the title, time and subject text from the entry at
 * that position. It lists that entry's image addresses in a vertical RecyclerView through the
 * inner IMGAdapter. getIntentData must run before initView, because initView reads the bean it
 * stores.
 */
package com.sollavel.parents.activity.answer;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.sollavel.parents.R;
import com.sollavel.parents.bean.CourseBean;

import java.util.ArrayList;

public class AnswerTjInfoActivity extends AppCompatActivity {

    ImageView ivFinish;
    TextView tvTitle;
    TextView tvTime;
    TextView course;
    RecyclerView rlvList;
    // 列表数据
    private CourseBean courseBean;
    /**
     * Position into courseBean.QF_LIST. DYTJFragment passes the tapped adapter position, and this
     * matches because that fragment replaces QF_LIST with its whole accumulated list before
     * launching.
     */
    private int index = 0;
    private IMGAdapter adapter;
    private Context mContext = this;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_answer_tj_info);
        ivFinish = (ImageView) findViewById(R.id.iv_finish);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTime = (TextView) findViewById(R.id.tv_time);
        course = (TextView) findViewById(R.id.course);
        rlvList = (RecyclerView) findViewById(R.id.rlv_list);
        // Order matters: getIntentData stores the bean and index that initView and initListView
        // read, so calling initView first would dereference a null courseBean.
        getIntentData();
        initView();
    }

    private void getIntentData() {
        courseBean = (CourseBean) getIntent().getSerializableExtra("CourseBean");
        // A missing index extra falls back to 0, the first entry.
        index = getIntent().getIntExtra("index", 0);
    }

    private void initView() {
        ivFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvTitle.setText(courseBean.QF_LIST.get(index).TAF_NAME);
        tvTime.setText(courseBean.QF_LIST.get(index).CREAT_TIME);
        course.setText(courseBean.TR_PD.SUB_NAME);
        initListView();
    }

    /**
     * 初始化列表
     */
    private void initListView() {
        // Within this document IMG_LIST is filled by DYTJFragment, which splits each entry's
        // comma-separated FILE_PATH into full image addresses before passing the bean here.
        adapter = new IMGAdapter(mContext, courseBean.QF_LIST.get(index).IMG_LIST);
        rlvList.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        rlvList.setAdapter(adapter);
    }

    /**
     * Shows one image per row, filling each row's ImageView from the address at the same position
     * of the list it holds by reference.
     */
    public class IMGAdapter extends RecyclerView.Adapter<IMGAdapter.IMGViewHolder> {

        private Context context;
        private ArrayList<String> list;


        public IMGAdapter(Context context, ArrayList<String> list) {
            this.context = context;
            this.list = list;
        }


        @Override
        public IMGViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The item is inflated without a parent, so RecyclerView supplies the row's layout
            // params instead of those on the item XML's root.
            IMGViewHolder hv = new IMGViewHolder(View.inflate(context, R.layout.img_list_item, null));
            return hv;
        }


        @Override
        public void onBindViewHolder(IMGViewHolder holder, int position) {
            // Glide loads the address asynchronously and replaces any earlier request on the same
            // ImageView when a holder is rebound to a new position.
            Glide.with(context).load(list.get(position)).into(holder.imageView);
        }


        @Override
        public int getItemCount() {
            return list.size();
        }


        class IMGViewHolder extends RecyclerView.ViewHolder {
            public ImageView imageView;

            public IMGViewHolder(View itemView) {
                super(itemView);
                imageView = (ImageView) itemView.findViewById(R.id.img_pic);
            }
        }
    }

}
