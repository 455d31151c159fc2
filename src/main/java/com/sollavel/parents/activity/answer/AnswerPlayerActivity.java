/*
 * Plays one answer video from a CourseBean passed in the Intent, with its title, time and course
 * details shown above a JsPlayer. onCreate looks up the views and reads the bean and the index of
 * the chosen file. It then fills the text views and gives the player a path built from the server
 * base and that file's FILE_PATH. Rotation toggles fullscreen and the title bar. Back in landscape
 * returns to portrait unless the player is locked. onStop and onDestroy are passed on to the
 * player.
 */
package com.sollavel.parents.activity.answer;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.jia.jsplayer.bean.IVideoInfo;
import com.jia.jsplayer.listener.OnVideoControlListener;
import com.jia.jsplayer.utils.DisplayUtils;
import com.jia.jsplayer.video.JsPlayer;
import com.sollavel.parents.R;
import com.sollavel.parents.bean.CourseBean;

public class AnswerPlayerActivity extends AppCompatActivity {

    private CourseBean courseBean;
    private String url = "";
    /**
     * Position of the chosen file in courseBean.QF_LIST. It falls back to 0 when the extra is
     * absent.
     */
    private int index = 0;

    ImageView ivFinish;
    JsPlayer player;
    LinearLayout layoutTitle;
    TextView tvTitle;
    TextView tvTime;
    TextView tvCount;
    TextView tvInfo;
    TextView course;

    private Context mContext = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_answer_player);

        ivFinish = findViewById(R.id.iv_finish);
        player = findViewById(R.id.player);
        layoutTitle = findViewById(R.id.layout_title);
        tvTitle = findViewById(R.id.tv_title);
        tvTime = findViewById(R.id.tv_time);
        tvCount = findViewById(R.id.tv_count);
        tvInfo = findViewById(R.id.tv_info);
        course = findViewById(R.id.course);

        ivFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // getIntentData must run first, because initView reads courseBean and initVideo reads url,
        // and both are set there.
        getIntentData();

        initView();

        initVideo();
    }

    private void getIntentData() {
        courseBean = (CourseBean) getIntent().getSerializableExtra("CourseBean");
        index = getIntent().getIntExtra("index", 0);
        // The video address is the server base joined with the FILE_PATH of the entry at index, so
        // that entry must exist in QF_LIST.
        url = "http://www.parents-portal.example/" + courseBean.QF_LIST.get(index).FILE_PATH;
    }

    private void initView() {
        tvTitle.setText(courseBean.QF_LIST.get(index).TAF_NAME);
        tvTime.setText(courseBean.QF_LIST.get(index).CREAT_TIME);
        // The count, info and course texts come from the bean's TR_PD part, not from the chosen
        // file.
        tvCount.setText(courseBean.TR_PD.QUESTIONS_NO_NAME);
        tvInfo.setText(courseBean.TR_PD.RFID_NAME);
        course.setText(courseBean.TR_PD.SUB_NAME);
    }

    private void initVideo() {
        // The player gets its path through this callback, which returns the url built earlier. No
        // title is supplied.
        player.setPath(new IVideoInfo() {
            @Override
            public String getVideoPath() {
                return url;
            }

            @Override
            public String getVideoTitle() {
                return null;
            }
        });

        player.setOnVideoControlListener(new OnVideoControlListener() {
            @Override
            public void onRetry(int state) {

            }

            @Override
            public void onBack() {
            }

            @Override
            public void onFullScreen() {
                // The full-screen button only flips the orientation. Fullscreen flags and the
                // title bar are then changed in onConfigurationChanged.
                DisplayUtils.toggleScreenOrientation(AnswerPlayerActivity.this);
            }

            @Override
            public void onStartPlay() {
                // Starting playback is handed back to the player itself.
                player.startPlay();
            }
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Portrait restores the window and title bar. Landscape hides both so the video fills the
        // screen.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            layoutTitle.setVisibility(View.VISIBLE);
        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            layoutTitle.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // In landscape, back rotates to portrait instead of leaving, and does nothing while the
        // player is locked. Only in portrait does back close the activity.
        if (!DisplayUtils.isPortrait(this)) {
            if (!player.isLock()) {
                DisplayUtils.toggleScreenOrientation(this);
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Lifecycle events are passed on so the player stops when hidden and releases itself on
        // destroy.
        player.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        player.onDestroy();
    }
}
