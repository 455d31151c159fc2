/*
 * Shows one picture full screen: the URL comes from the pic_url extra, Glide loads it into a
 * zoomable PhotoView with a fallback image on error, and a tap on the photo closes the screen.
 */
package com.sollavel.parents.activity.smartclass;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.bumptech.glide.Glide;
import com.sollavel.parents.R;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 智慧课堂：全屏查看题目图片（可缩放，点击图片返回）
 */
public class ShowPicDetailsActivity extends Activity {

    private PhotoView iv_pic;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_pic_details);
        iv_pic = (PhotoView) findViewById(R.id.iv_pic);
        String picUrl = getIntent().getStringExtra("pic_url");
        Glide.with(this).load(picUrl)
                .error(R.mipmap.icon_no_imageview)
                .into(iv_pic);
        // Only a tap on the photo closes the activity; pinch and drag gestures are left to
        // PhotoView.
        iv_pic.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                finish();
            }
        });
    }
}
