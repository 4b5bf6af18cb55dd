/*
 * Fills a home-page grid of live recommendations. Each cell shows a cover, a title, a start time,
 * a progress bar while the show is live, and a status label. getView parses the item's start and
 * end strings in "yyyy-MM-dd HH:mm:ss" form and works out percent progress from the current time.
 * AppUtils.getLiveState returns a state code (0, 1, 2 or 5) that picks both the bar visibility and
 * the label text. A non-empty subscript replaces the label, and every cover is resized by
 * resizeItemView to a fixed width and ratio.
 */
package com.zalvafen.video.hsyl.fragment.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.zalvafen.video.hsyl.R;
import com.zalvafen.video.hsyl.adapter.BaseListAdapter;
import com.zalvafen.video.hsyl.beans.RecommendData;
import com.zalvafen.video.hsyl.callback.BundleListener;
import com.zalvafen.video.hsyl.log.AppUtils;
import com.zalvafen.video.hsyl.log.DateFormatUtils;
import com.zalvafen.video.hsyl.view.MyImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 首页直播推荐gridview adapter
 * 
 * 
 */
public class RecommendGridAdapter extends BaseListAdapter {
	private List<RecommendData> data = new ArrayList<RecommendData>();

	private Context context;

	private BundleListener listener;

	public RecommendGridAdapter(Context context, List<RecommendData> list, BundleListener listener) {
		data = list;
		this.context = context;
		this.listener = listener;
	}

	/**
	 * Width is (screen width − 2×6dp − 16dp − 18px) / 3, and height keeps a 110:140 ratio. For
	 * example, on a 1080 px screen where dipToPx returns 18 and 48: (1080 − 36 − 48 − 18) / 3 = 326
	 * wide, and 326 × 110 / 140 = 256 high.
	 */
	public void resizeItemView(View view) {
		LayoutParams layoutParams = view.getLayoutParams();
		int horizontalSpacing = AppUtils.dipToPx(context, 16.0F);
		int minHorizontalSpacing = AppUtils.dipToPx(context, 6.0F) * 2;
		int widthPixels = (AppUtils.getScreenWidth(context) - minHorizontalSpacing - horizontalSpacing - 18) / 3;
		int heightPixels = widthPixels * 110 / 140;
		System.out.println(heightPixels + "---" + widthPixels);

		layoutParams.width = widthPixels;
		layoutParams.height = heightPixels;
		view.setLayoutParams(layoutParams);
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the boxed position, not the RecommendData at that position.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		RecommendData kp = data.get(position);
		RecommendGridViewHolder holder;
		// A non-null convertView is reused as is, because this grid inflates only one layout and
		// always tags it with its holder.
		if (convertView == null) {
			holder = new RecommendGridViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.home_gridview_item, null);
			holder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.home_gridview_item_rl);
			holder.progressBar = (SeekBar) convertView.findViewById(R.id.myseekbar); // 直播进度条
			holder.thumbBar = (SeekBar) convertView.findViewById(R.id.mythumb);
			holder.coverImage = (MyImageView) convertView.findViewById(R.id.home_gridview_item_img);
			holder.titleView = (TextView) convertView.findViewById(R.id.home_gridview_item_title);
			holder.describeView = (TextView) convertView.findViewById(R.id.home_gridview_item_describe);
			holder.statusView = (TextView) convertView.findViewById(R.id.home_gridview_item_stauts);
			// The original text colours are stored in the tag so each bind can restore them before
			// the grey used for state 0 is applied. Without this, a recycled cell would stay grey.
			holder.statusView.setTag(holder.statusView.getTextColors());
			convertView.setTag(holder);
		} else {
			holder = (RecommendGridViewHolder) convertView.getTag();
		}
		holder.coverImage.setImage(kp.getCover(), getImageWidth(), getImageHeight());

		// 根据直播开始时间，格式化显示时间日期
		SimpleDateFormat formatord = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// Sets a "MM-dd HH:mm" label first. If parsing fails, a recycled cell keeps its previous
		// text.
		try {
			Date startTime = formatord.parse(kp.getStartTime());
			SimpleDateFormat formatDate = new SimpleDateFormat("MM-dd HH:mm");
			formatDate.format(startTime);
			holder.describeView.setText(formatDate.format(startTime));
		} catch (ParseException e) {
			e.printStackTrace();
		}

		holder.titleView.setText(kp.getTitle());
		// 直播进度条显示逻辑
		try {
			SimpleDateFormat formatord1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			Date startTime = formatord1.parse(kp.getStartTime());
			Date endTime = formatord1.parse(kp.getEndTime());
			Date nowTime = DateFormatUtils.getNowDate();

			// Progress is elapsed time over duration, as a percentage. Example: for a 2-hour show
			// 30 minutes in, 1,800,000 × 100 / 7,200,000 = 25. If start equals end, s is 0 and the
			// division throws ArithmeticException, which this ParseException catch does not cover.
			long s = endTime.getTime() - startTime.getTime();
			long e = nowTime.getTime() - startTime.getTime();
			int progress = (int) (e * 100 / s);
			int status = AppUtils.getLiveState(kp.getStartTime(), kp.getEndTime());
			if (status == 0) {// 结束
				holder.progressBar.setVisibility(View.GONE);
				holder.thumbBar.setVisibility(View.GONE);
			} else if (status == 1) {// 直播
				holder.progressBar.setVisibility(View.VISIBLE);
				holder.thumbBar.setVisibility(View.VISIBLE);
				holder.progressBar.setProgress(progress);
				holder.thumbBar.setProgress(progress);
			} else if (status == 2) {// 预告
				holder.progressBar.setVisibility(View.GONE);
				holder.thumbBar.setVisibility(View.GONE);
			} else if (status == 5) {// 无效类型
				holder.progressBar.setVisibility(View.GONE);
				holder.thumbBar.setVisibility(View.GONE);
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}

		// When the start date is today, the date is replaced with "HH:mm" only.
		if (kp.getStartTime().startsWith(new SimpleDateFormat("yyyy-MM-dd").format(DateFormatUtils.getNowDate()))) {
			// The prefix check matches only when getStartTime begins with the same zero-padded
			// yyyy-MM-dd text as today's date.
			try {
				Date startTime = formatord.parse(kp.getStartTime());
				SimpleDateFormat formatDate = new SimpleDateFormat("HH:mm");
				formatDate.format(startTime);
				holder.describeView.setText(formatDate.format(startTime));
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}

		String temp = null;
		// The state is queried again for the label. The colour is first reset from the saved tag,
		// so only state 0 stays grey.
		int status = AppUtils.getLiveState(kp.getStartTime(), kp.getEndTime());
		holder.statusView.setTextColor((ColorStateList) holder.statusView.getTag());
		if(status == 0) {
			temp = "回看";
			holder.statusView.setTextColor(context.getResources().getColor(R.color.sliver_grey));
		} else if (status == 1) {
			temp = "直播";
		} else if (status == 2) {
			temp = "预告";
		} else if (status == 5) {
			 temp = "无效类型";
		}
		// A state code other than 0, 1, 2 or 5 leaves temp null, and setText(null) clears the
		// label.
		holder.statusView.setText(temp);
		// 角标字段不为空时优先显示，为空则显示默认的值
		if(kp.getSubscript() != null &&!kp.getSubscript().equals("") && !kp.getSubscript().equals(null)){
			holder.statusView.setText(kp.getSubscript());
		}
		// Disabling the thumb bar keeps it display-only, so touches cannot move it.
		holder.thumbBar.setEnabled(false);
		// The cover is resized on every bind, including for recycled cells.
		resizeItemView(holder.coverImage);
		return convertView;
	}
}
