/*
 * Binds interactive activity entries to rows showing a cover, title, play-state badge and join
 * count. setData swaps the list and refreshes the view. getView reuses row views through an
 * ActiveHolder kept in each row's tag and sizes the cover for two columns. It also attaches an
 * ActiveClickListener, which reads the cover's tag to open the detail screen.
 */
package com.zalvafen.video.hsyl.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvafen.video.hsyl.R;
import com.zalvafen.video.hsyl.beans.InteractiveEntity.InteractiveBean;
import com.zalvafen.video.hsyl.log.AppUtils;
import com.zalvafen.video.hsyl.view.MyImageView;

import java.util.List;

public class ActiveAdapter extends BaseAdapter {

	/**
	 * Package-visible so ActiveClickListener can start activities from it.
	 */
	Context context;

	private List<InteractiveBean> beans;

	public ActiveAdapter(Context context) {
		this.context = context;
	}

	/**
	 * Replaces the whole list without copying it; passing null makes the adapter report zero rows.
	 */
	public void setData(List<InteractiveBean> beans) {
		this.beans = beans;
		ActiveAdapter.this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return beans == null ? 0 : beans.size();
	}

	@Override
	public Object getItem(int arg0) {
		return beans == null ? null : beans.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ActiveHolder holder;
		if (convertView == null) {
			holder = new ActiveHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.active_item, null);
			holder.coverImage = (MyImageView)convertView.findViewById(R.id.active_item_cover);
			holder.titleView = (TextView)convertView.findViewById(R.id.active_item_title);
			holder.playingView = (TextView)convertView.findViewById(R.id.active_item_playing);
			// Saves the badge's layout-defined background in its tag. The playing branch can then
			// restore it after a reused row had it replaced by the will-play resource.
			holder.playingView.setTag(holder.playingView.getBackground());
			holder.joinView = (TextView)convertView.findViewById(R.id.active_item_join_number);
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.coverImage.getLayoutParams();
			// Two equal columns: screen width minus three 6dp gaps, halved, with height kept at a
			// 220:130 ratio. With a 1080px screen and dipToPx(6) returning 18, width is (1080 -
			// 54) / 2 = 513 and height is 513 * 130 / 220 = 303 after integer division.
			int lw = (AppUtils.getScreenWidth(context) - AppUtils.dipToPx(6)*3)/2;
			int lh = lw*130/220;
			layoutParams.width = lw;
			layoutParams.height = lh;
			holder.coverImage.setLayoutParams(layoutParams);
			convertView.setTag(holder);
		} else {
			holder = (ActiveHolder) convertView.getTag();
		}
		InteractiveBean bean = beans.get(position);
		holder.coverImage.setImage(bean.getCover());
		holder.titleView.setText(bean.getTitle());
		// 判断是否在播放中
		if (AppUtils.isTimePassed(bean.getStartTime())) {
			holder.playingView.setText(R.string.interactive_is_playing);
			holder.playingView.setBackgroundDrawable((Drawable) holder.playingView.getTag());
		}else {
			holder.playingView.setText(R.string.interactive_will_play);
			holder.playingView.setBackgroundResource(R.drawable.home_recommend_btn_04);
		}

		holder.joinView.setText(bean.getActivityjoin());
		// ActiveClickListener reads this tag back as the url extra, so it must be set on every
		// bind.
		holder.coverImage.setTag(bean.getClickParam());
		holder.coverImage.setOnClickListener(new ActiveClickListener(this,bean.getClickType(),bean.getTitle()));
		return convertView;
	}

}
