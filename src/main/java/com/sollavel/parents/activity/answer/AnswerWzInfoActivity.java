/*
 * Shows the text detail of one answer entry. The activity takes a CourseBean and a position from
 * its launching intent and writes the entry's title, creation time and FILE_PATH text, plus the
 * course subject name, into four TextViews, while the back icon finishes the activity.
 * getIntentData runs before initView, which reads the stored bean.
 */
package com.sollavel.parents.activity.answer;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.sollavel.parents.R;
import com.sollavel.parents.bean.CourseBean;

public class AnswerWzInfoActivity extends AppCompatActivity {

    // 返回键
    ImageView ivFinish;
    // 标题
    TextView tvTitle;
    // 时间
    TextView tvTime;
    // 内容
    TextView tvInfo;
    // 科目
    TextView course;
    private CourseBean courseBean;
    private int index = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_answer_wz_info);

        ivFinish = (ImageView) findViewById(R.id.iv_finish);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTime = (TextView) findViewById(R.id.tv_time);
        tvInfo = (TextView) findViewById(R.id.tv_info);
        course = (TextView) findViewById(R.id.course);
        getIntentData();
        initTile();
        initView();

    }

    private void getIntentData() {
        courseBean = (CourseBean) getIntent().getSerializableExtra("CourseBean");
        // A missing index extra defaults to 0. The index must lie within QF_LIST, or get throws
        // IndexOutOfBoundsException.
        index = getIntent().getIntExtra("index", 0);
    }

    /**
     * 设置返回键点击
     */
    private void initTile() {
        ivFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initView() {
        tvTitle.setText(courseBean.QF_LIST.get(index).TAF_NAME);
        tvTime.setText(courseBean.QF_LIST.get(index).CREAT_TIME);
        // FILE_PATH is shown as body text here, whereas DYTJFragment treats the same field as a
        // comma-separated list of image paths.
        tvInfo.setText(courseBean.QF_LIST.get(index).FILE_PATH);
        course.setText(courseBean.TR_PD.SUB_NAME);

    }
}
