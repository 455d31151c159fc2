package com.luck.picture.lib;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.luck.picture.lib.entity.HWdetailsUrlBean;

import java.util.List;

/**
 * Stand-in for PictureSelector 2.x's picture preview: swipes through the pictures handed to
 * openMyPreview, each loaded by the app's ImageEngine; a tap closes it.
 */
public class PictureExternalPreviewActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(getIntent().getIntExtra("themeStyle", 0));
        super.onCreate(savedInstanceState);
        int orientation = getIntent().getIntExtra("orientation", -1);
        if (orientation != -1) {
            setRequestedOrientation(orientation);
        }
        @SuppressWarnings("unchecked")
        final List<HWdetailsUrlBean> list = (List<HWdetailsUrlBean>) getIntent().getSerializableExtra("previewSelectList");
        // Only the pictures are shown, full screen; the library's preview also has a title bar
        // that counts the position, as in 2/5.
        ViewPager pager = new ViewPager(this);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return list.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView iv = new ImageView(PictureExternalPreviewActivity.this);
                iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
                iv.setOnClickListener(v -> finish());
                if (PictureSelectionModel.imageEngine != null) {
                    PictureSelectionModel.imageEngine.loadImage(PictureExternalPreviewActivity.this, list.get(position).getUrl(), iv);
                }
                container.addView(iv);
                return iv;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.setCurrentItem(getIntent().getIntExtra("position", 0));
        setContentView(pager);
    }
}
