/*
 * Binds eye-training records to RecyclerView rows. Each row shows the date, start and end times,
 * each eye's vision before and after training, how much each eye recovered, and a screenshot.
 * addList appends to the held list and replaceList swaps in another list, and both then redraw
 * every row. getItemCount treats a null list as empty.
 */
package com.sollavel.parents.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.sollavel.parents.R;
import com.sollavel.parents.bean.EyeListBean;

import java.util.List;

/**
 * 护眼选项卡
 */
public class ProtectEyeAdapter extends RecyclerView.Adapter<ProtectEyeAdapter.MyHolder> {

	private Context mContext;
	/**
	 * Shared with the caller: addList appends into the caller's own list object rather than a
	 * copy.
	 */
	private List<EyeListBean> mEyeList;

	public ProtectEyeAdapter(Context context, List<EyeListBean> eyeList) {
		mContext = context;
		this.mEyeList = eyeList;
	}

	/**
	 * 添加数据
	 */
	public void addList(List<EyeListBean> list) {
		// notifyDataSetChanged redraws all rows, not just the appended range.
		mEyeList.addAll(list);
		notifyDataSetChanged();
	}

	/**
	 * 替换数据
	 */
	public void replaceList(List<EyeListBean> list) {
		// Only the reference changes, so later addList calls append into the list passed here.
		this.mEyeList = list;
		notifyDataSetChanged();
	}

	@NonNull
	@Override
	public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_eye_protect, parent, false);
		return new MyHolder(view);
	}

	@Override
	public void onBindViewHolder(@NonNull MyHolder holder, int position) {
		// RecyclerView passes a position below getItemCount, so this get stays inside the list.
		EyeListBean eyeListBean = mEyeList.get(position);
		holder.tv_show_time.setText(eyeListBean.getDate()); //闯关日期
		holder.tv_start_time.setText(eyeListBean.getStartTime()); //开始时间
		holder.tv_end_time.setText(eyeListBean.getEndTime());//结束时间
		holder.tv_left_eye.setText(eyeListBean.getLeftVision_before());//训练前左眼视力
		holder.tv_right_eye.setText(eyeListBean.getRightVision_before());//训练前右眼视力
		holder.tv_left_eye_later.setText(eyeListBean.getLeftVision_after());//训练后左眼视力
		holder.tv_right_eye_later.setText(eyeListBean.getRightVision_after());//训练后右眼视力
		//视力恢复程度
		holder.tv_left_eye_later_number.setText(eyeListBean.getLeftVision_recover());
		holder.tv_right_eye_later_number.setText(eyeListBean.getRightVision_recover());

		//训练截图
		RequestBuilder<Drawable> load = Glide.with(mContext)
				.load(eyeListBean.getPictureClipsUrl())
				.error(R.mipmap.icon_no_imageview);

		// Disk caching is off, so each bind fetches the screenshot again unless Glide's memory
		// cache still holds it. A failed load shows the no-image icon.
		load.diskCacheStrategy(DiskCacheStrategy.NONE).into(holder.iv_memoir);


	}


	@Override
	public int getItemCount() {
		return mEyeList != null ? mEyeList.size() : 0;
	}

	/**
	 * Looks each view up once per inflated row, so onBindViewHolder only sets values.
	 */
	class MyHolder extends RecyclerView.ViewHolder {
		TextView tv_show_time;//日期
		TextView tv_start_time;
		TextView tv_end_time;
		TextView tv_right_eye_later;
		TextView tv_left_eye_later;
		TextView tv_right_eye_later_number;
		TextView tv_left_eye_later_number;
		ImageView iv_memoir;
		TextView tv_left_eye;
		TextView tv_right_eye;

		/**
		 * Every id must exist in adapter_eye_protect; a missing one leaves its field null, and the
		 * first setText on it then throws.
		 */
		MyHolder(View inflate) {
			super(inflate);
			//日期
			tv_show_time = (TextView) inflate.findViewById(R.id.tv_show_time);
			//开始时间
			tv_start_time = (TextView) inflate.findViewById(R.id.tv_start_time);
			//结束时间
			tv_end_time = (TextView) inflate.findViewById(R.id.tv_end_time);
			//训练后右眼视力值
			tv_right_eye_later = (TextView) inflate.findViewById(R.id.tv_right_eye_later);
			//训练后左眼视力值
			tv_left_eye_later = (TextView) inflate.findViewById(R.id.tv_left_eye_later);
			//视力恢复程度
			tv_right_eye_later_number = (TextView) inflate.findViewById(R.id.tv_right_eye_later_number);
			tv_left_eye_later_number = (TextView) inflate.findViewById(R.id.tv_left_eye_later_number);
			//训练截图
			iv_memoir = (ImageView) inflate.findViewById(R.id.iv_memoir);
			//训练前的视力值
			tv_left_eye = (TextView) inflate.findViewById(R.id.tv_left_eye);
			tv_right_eye = (TextView) inflate.findViewById(R.id.tv_right_eye);
		}
	}
}
