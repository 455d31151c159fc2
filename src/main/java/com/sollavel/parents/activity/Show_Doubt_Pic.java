/*
 * Shows one answer picture full screen with pinch zoom and closes on a tap or on back. The file
 * name comes from the PICURL extra, is appended to the upload path and is loaded by Picasso into a
 * PhotoView driven by a PhotoViewAttacher.
 */
package com.sollavel.parents.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.sollavel.parents.R;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * @function 答疑 显示大图
 */
public class Show_Doubt_Pic extends Activity {
    @BindView(R.id.iv_temp)
    ImageView ivTemp;
    @BindView(R.id.show_temp)
    LinearLayout showTemp;
    private PhotoViewAttacher mPhotoViewAttacher;
    @BindView(R.id.iv_amplification)
    PhotoView ivAmplification;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.answer_picture);
        ButterKnife.bind(this);
        String pic = getIntent().getStringExtra("PICURL");
        // The attacher adds zoom and tap handling to ivAmplification.
        mPhotoViewAttacher = new PhotoViewAttacher(ivAmplification);

        mPhotoViewAttacher.canZoom();
        mPhotoViewAttacher.update();
        mPhotoViewAttacher.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                // A tap anywhere on the photo closes the screen.
                finish();
            }
        });
        Log.i("URL","http://www.school-app.example/uploadFiles/uploadImgs/"+pic);
        // If the load fails, the none drawable is shown instead.
        Picasso.with(this).load(schoolserver.ServerSetting.route("http://www.school-app.example/uploadFiles/uploadImgs/"+pic)).error(R.drawable.none).into(ivAmplification);
        // Called again after the load request so the attacher recomputes its state for the view's
        // current drawable.
        mPhotoViewAttacher.update();
    }
    @Override
    public void onBackPressed() {
        finish();
    }
}
