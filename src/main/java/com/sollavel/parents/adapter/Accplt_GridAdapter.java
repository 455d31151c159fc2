/*
 * Fills a grid with one cell per entry in bean.LIST, each showing an icon loaded through Fresco, a
 * title and a coloured badge. The icon and badge are chosen from the entry's ENABLE flag and which
 * of ITEM_NAME and SPORT_NAME are non-empty. Tapping a cell either starts an activity through the
 * entry's ITEM_URL action, or stores the entry's fields in SPUtils and shows an Accplt_Dialog. A
 * cell whose badge reads "暂未开放" only shows a toast.
 */
package com.sollavel.parents.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.sollavel.parents.R;
import com.sollavel.parents.activity.Accplt_Dialog;
import com.sollavel.parents.base.MyApplication;
import com.sollavel.parents.bean.AccpltcumBean;
import com.sollavel.parents.chengtianqi.EmptyUtils;
import com.sollavel.parents.chengtianqi.LogUtils;
import com.sollavel.parents.chengtianqi.ToastUtils;
import com.sollavel.parents.utils.SPUtils;

public class Accplt_GridAdapter extends BaseAdapter {

    private Context mContext;
      /**
       * Icon file name for the cell being bound. It is a field shared by all getView calls and is
       * overwritten on each call.
       */
      private  String  url;
    private AccpltcumBean bean;
    SPUtils spUtils = MyApplication.getSPUtils();

    public Accplt_GridAdapter(Context mContext, AccpltcumBean bean) {
        this.mContext = mContext;
        this.bean = bean;
        LogUtils.e( bean.toString());
    }

    @Override
    public int getCount() {

        return bean.LIST.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the list entry.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.accadpteritem, parent, false);
        }
        // Child views are fetched on every bind, so recycled cells are fully rebound.
        TextView bvItem = BaseViewHolder.get(convertView, R.id.bv_item);
        TextView tvItem = BaseViewHolder.get(convertView, R.id.tv_item);
        SimpleDraweeView ivItem = BaseViewHolder.get(convertView, R.id.iv_item);
         RelativeLayout dianji=BaseViewHolder.get(convertView ,R.id.dianji);

        // An enabled entry uses ICON. A disabled one uses DIS_ICON when ITEM_NAME is non-empty,
        // otherwise SPORT_DIS_ICON.
        if (bean.LIST.get(position).ENABLE){
            url=(bean.LIST.get(position).ICON);
        }else{
            if (!bean.LIST.get(position).ENABLE){
                if (EmptyUtils.isNotEmpty(bean.LIST.get(position).ITEM_NAME)){
                    url=(bean.LIST.get(position).DIS_ICON);
                }else{
                    url=(bean.LIST.get(position).SPORT_DIS_ICON);
                }

            }

        }
        Uri uri = Uri.parse("http://www.app-host.example/uploadFiles/uploadImgs/" + url);
        ivItem.setImageURI(uri);
        ImagePipeline imagePipeline = Fresco.getImagePipeline();
        // The URI is evicted from Fresco's memory and disk caches right after being set, so later
        // loads of the same URI cannot be served from those caches.
        imagePipeline.evictFromMemoryCache(uri);
        imagePipeline.evictFromDiskCache(uri);
        if (EmptyUtils.isNotEmpty(bean.LIST.get(position).ITEM_NAME)){
            tvItem.setText(bean.LIST.get(position).ITEM_NAME);
        }else{
            tvItem.setText(bean.LIST.get(position).SPORT_NAME);
        }
        // The badge depends on both names. With both set it is "运动小健将"; with only ITEM_NAME it is
        // "善思小能手"; otherwise it is "暂未开放". So ITEM_NAME empty and SPORT_NAME "X" shows "X" as the
        // title with the "暂未开放" badge.
        if (EmptyUtils.isNotEmpty(bean.LIST.get(position).ITEM_NAME)&&EmptyUtils.isNotEmpty(bean.LIST.get(position).SPORT_NAME)){
            bvItem.setText("运动小健将");
            bvItem.setTextColor(Color.parseColor("#8EDAFF"));
        }else if (EmptyUtils.isNotEmpty(bean.LIST.get(position).ITEM_NAME)&&EmptyUtils.isEmpty(bean.LIST.get(position).SPORT_NAME)){
            bvItem.setText("善思小能手");
            bvItem.setTextColor(Color.parseColor("#467846"));
        }else{
            bvItem.setText("暂未开放");
            bvItem.setTextColor(Color.parseColor("#FE0D0F"));
            bvItem.setClickable(false);
        }
        //点击监听
         dianji.setOnClickListener((view)->{
             String ITEM_URL=bean.LIST.get(position).ITEM_URL;
             // A non-null ITEM_URL is used as an intent action. FLAG_ACTIVITY_NEW_TASK lets the
             // start work when mContext is not an Activity. Only the ONE, TWO, THREE and COUNT
             // values are stored on this path.
             if ( ITEM_URL!=null){
                 Intent intent = new Intent();
                 intent.setAction(ITEM_URL);
                 intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                  mContext.startActivity(intent);
                 spUtils.putString("ONE",bean.LIST.get(position).ITEM_ONE);
                 spUtils.putString("TWO",bean.LIST.get(position).ITEM_TWO);
                 spUtils.putString("THREE",bean.LIST.get(position).ITEM_THREE);
                 spUtils.putInt("COUNT",bean.LIST.get(position).STAR_COUNT);
             }else {
                 // The tap branches on the badge text set above, so the badge strings and this
                 // check must stay the same.
                 if (bvItem.getText().equals("暂未开放")){
                     ToastUtils.showShortToast(mContext,"暂未开放");
                 }else {
                     spUtils.putString("ONE",bean.LIST.get(position).ITEM_ONE);
                     spUtils.putString("TWO",bean.LIST.get(position).ITEM_TWO);
                     spUtils.putString("THREE",bean.LIST.get(position).ITEM_THREE);
                     spUtils.putString("DANWEI",bean.LIST.get(position).SPORT_UNIT);
                     // "YDTL" gets the same name shown as the cell title: ITEM_NAME when
                     // non-empty, otherwise SPORT_NAME.
                     if (EmptyUtils.isNotEmpty(bean.LIST.get(position).ITEM_NAME)){
                         spUtils.putString("YDTL",bean.LIST.get(position).ITEM_NAME);
                     }else{
                         spUtils.putString("YDTL",bean.LIST.get(position).SPORT_NAME);
                     }

                     spUtils.putInt("COUNT",bean.LIST.get(position).STAR_COUNT);
                     spUtils.putString("SPORT",bean.LIST.get(position).SPORT_ID);
                     Accplt_Dialog accplt_dialog=new Accplt_Dialog(mContext);
                     accplt_dialog.show();
                     // The window attributes are read after show(). The width is taken from the
                     // stored "DM" value and applied back to the dialog's window.
                     WindowManager.LayoutParams attributes = accplt_dialog.getWindow().getAttributes();
                     accplt_dialog.getWindow().setAttributes(attributes);
                     attributes.width= spUtils.getInt("DM");
                     accplt_dialog.getWindow().setAttributes(attributes);


                 }

             }

         });


        return convertView;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


}
