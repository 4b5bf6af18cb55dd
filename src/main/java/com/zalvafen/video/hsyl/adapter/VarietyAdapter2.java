/*
 * Binds up to six live-broadcast items to rows with a cover, title, time range and action button.
 * getView reuses row views through a VarietyHolder tag and clears all click handlers. It then uses
 * the live type to set the button as enter-live or as a reminder toggle whose state comes from
 * MessageDao. The LiveClickListeners it attaches read the context and title back from this
 * adapter.
 */
package com.zalvafen.video.hsyl.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvafen.video.hsyl.R;
import com.zalvafen.video.hsyl.beans.RecommendData;
import com.zalvafen.video.hsyl.db.MessageDao;
import com.zalvafen.video.hsyl.log.AppUtils;
import com.zalvafen.video.hsyl.view.MyImageView;

import java.util.ArrayList;
import java.util.List;

public class VarietyAdapter2 extends BaseAdapter {
	Context context;
	private List<RecommendData> items = new ArrayList<RecommendData>();
	/**
	 * Section title that LiveClickListener adds to its tracking event label.
	 */
	String title;

	public VarietyAdapter2(Context context, List<RecommendData> items,ArrayList<Integer> sourceMaps,String title) {
		this.context = context;
		this.title = title;
		// Copies only the first six entries into its own list.
		for (int i = 0; i < items.size(); i++) {
			if (i < 6) {
				this.items.add(items.get(i));
			}
		}
		
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int postion) {
		return postion;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		VarietyHolder holder;
		if (convertView == null) {
			holder = new VarietyHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.fragment_recommend_new0_variety_item, null);
			holder.coverImage = (MyImageView)convertView.findViewById(R.id.home_variety_img);
			holder.titleView = (TextView)convertView.findViewById(R.id.home_variety_name);
			holder.timeView = (TextView)convertView.findViewById(R.id.home_variety_time);
			holder.actionButton = (TextView)convertView.findViewById(R.id.home_variety_bt);
			holder.lineView = (TextView)convertView.findViewById(R.id.variety_line);
			holder.topLayout = (RelativeLayout)convertView.findViewById(R.id.v_top_lay);
			convertView.setTag(holder);
		} else {
			holder = (VarietyHolder) convertView.getTag();
		}
		holder.coverImage.setImage(items.get(position).getCover());
		
		holder.titleView.setText(items.get(position).getTitle());
		// Reset before rebinding, since a reused row may carry listeners from an item of another
		// type. setClickable(false) must follow, because Android's setOnClickListener makes a view
		// clickable even when given null.
		convertView.setOnClickListener(null);
		convertView.setClickable(false);
		holder.topLayout.setOnClickListener(null);
		holder.topLayout.setClickable(false);
		holder.actionButton.setOnClickListener(null);
		holder.actionButton.setClickable(false);
		// Live now: a tap anywhere on the row enters the live through handleLiveAction.
		if (items.get(position).getLiveType() == 1) {
			holder.actionButton.setText(context.getString(R.string.home_enter_live));
			holder.actionButton.setBackgroundResource(R.drawable.home_sport_btn_05);
			holder.actionButton.setTextColor(Color.WHITE);
			holder.timeView.setText(AppUtils.formatLiveTimeRange(items.get(position).getStartTime(), items.get(position).getEndTime()));
			convertView.setOnClickListener(new LiveClickListener(this,items.get(position),2,holder.actionButton));
		} else if (items.get(position).getLiveType() == 2) {
			holder.actionButton.setText(context.getString(R.string.home_book_tixing));
			// Same format LiveClickListener uses, so both find the same stored reminder.
			String messageTitle = items.get(position).getStartTime() + "直播：" + items.get(position).getTitle();
			boolean isMssageExist = MessageDao.isMessageExists(context, messageTitle, items.get(position).getLiveId());
			// A stored reminder shows the cancel state; otherwise the book text set above stays.
			if (isMssageExist) {
				holder.actionButton.setBackgroundResource(R.drawable.livepaly_btn_down);
				holder.actionButton.setText(R.string.new_vision_remove_remind);
				holder.actionButton.setTextColor(context.getResources().getColor(R.color.red));
			} else {
				holder.actionButton.setBackgroundResource(R.drawable.home_sport_clock_bg);
				holder.actionButton.setTextColor(Color.BLACK);
			}
			holder.timeView.setText(AppUtils.formatTimeRange(items.get(position).getStartTime(), items.get(position).getEndTime()));
			// Without a cover target (click type -1 or an empty param), the whole row toggles the
			// reminder. Otherwise the top area opens the cover target and only the button toggles
			// the reminder.
			if (items.get(position).getCoverClickType() == -1 || TextUtils.isEmpty(items.get(position).getCoverParam())) {
				convertView.setOnClickListener(new LiveClickListener(this,items.get(position),2,holder.actionButton));
			}else {
				holder.topLayout.setOnClickListener(new LiveClickListener(this,items.get(position),1));	
				holder.actionButton.setOnClickListener(new LiveClickListener(this,items.get(position),2,holder.actionButton));
			}
		}
		
		
		return convertView;
	}
}
