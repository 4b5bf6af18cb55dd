/*
 * Backs a live schedule list in which each row's action button and background depend on the
 * entry's product tag: "live", "backSee", "forcast", or any other value, which hides the button.
 * For a forecast row flagged "live_remind", the stored messages are queried to decide whether the
 * row shows the reminder as already set. Clicks go to ScheduleClickListener, which reads this
 * adapter's context and defaultName, writes selectedPosition or the entry's remind flag, and calls
 * notifyDataSetChanged so getView redraws rows from the new state.
 */
package com.zalvafen.video.hsyl.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zalvafen.video.hsyl.R;
import com.zalvafen.video.hsyl.beans.LiveScheduleEntity.LiveScheduleInfo;
import com.zalvafen.video.hsyl.db.MessageDao;
import com.zalvafen.video.hsyl.log.DateFormatUtils;

import java.util.ArrayList;

public class ScheduleAdapter extends BaseAdapter implements android.view.View.OnClickListener {
	private ArrayList<LiveScheduleInfo> beans;
	Context context;
	String defaultName;
	private Handler handler;
	/**
	 * Index of the row last chosen for playback; -1 means none. Only backSee rows compare against
	 * it to pick the highlighted background.
	 */
	int selectedPosition=-1;
	public void setSelectedPosition(int selectedPosition) {
		this.selectedPosition = selectedPosition;
	}

	public static final String TAG = ScheduleAdapter.class.getSimpleName();
	public ScheduleAdapter(Context context, ArrayList<LiveScheduleInfo> datas) {
		this.context = context;
		this.beans = datas;
	}

	/**
	 * The tag becomes defaultName, which ScheduleClickListener uses as the live name in reminder
	 * text when an entry's own live name is null.
	 */
	public void setTagAndHandler(String tag, Handler liveTimerHandler) {
		this.defaultName = tag;
		this.handler = liveTimerHandler;
	}

	@Override
	public int getCount() {
		// A null list gives an empty list rather than an exception.
		return beans == null ? 0 : beans.size();
	}

	@Override
	public Object getItem(int position) {
		// A null list or an out-of-range position returns null instead of throwing.
		return (beans == null || position < 0 || position >= beans.size()) ? null : beans.get(position);
	}

	@Override
	public long getItemId(int position) {

		return 0;
	}

	@SuppressLint({ "SimpleDateFormat", "ResourceAsColor" })
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ScheduleViewHolder holder;
		// ScheduleViewHolder looks up the row's child views once, in its constructor.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.schedule_item, null);
			holder = new ScheduleViewHolder(this, convertView);
			convertView.setTag(holder);
		} else {
			holder = (ScheduleViewHolder) convertView.getTag();
		}

		// getCount returns 0 for a null list, so this line is only reached when the list is
		// non-null.
		LiveScheduleInfo bean = beans.get(position);

		// a recycled row may have had its button hidden
		holder.getPlayTypeButton().setVisibility(View.VISIBLE);
		// Each branch sets the row background itself, because a recycled row keeps whatever the
		// previous entry left; the visibility reset above serves the same purpose for the button.
		if (!TextUtils.isEmpty(bean.getProductTag()) && bean.getProductTag().equals("live")) {
			holder.getPlayTypeButton().setText(
					context.getResources().getString(R.string.schedule_live));
			holder.getPlayTypeButton().setTextColor(Color.rgb(244, 49, 45));
			holder.getPlayTypeButton().setBackgroundResource(R.drawable.transparent_background);
			// A live row always gets the item1 background, whatever selectedPosition holds.
			holder.getScheduleLayout().setBackgroundResource(R.color.switch_channel_item1);
		} else if (!TextUtils.isEmpty(bean.getProductTag()) && bean.getProductTag().equals("backSee")) {
			holder.getPlayTypeButton().setTextColor(Color.rgb(0, 0, 0));
			holder.getPlayTypeButton().setBackgroundResource(R.drawable.btn_schedule_backsee_selector);
			holder.getPlayTypeButton().setText(
					 context.getResources().getString(R.string.schedule_backsee));
			// Only the catch-up row at selectedPosition is highlighted. For example, with
			// selectedPosition 3, row 3 gets item2 and every other backSee row gets item0.
			if(selectedPosition != -1 && selectedPosition == position){
				holder.getScheduleLayout().setBackgroundResource(R.color.switch_channel_item2);
			}else{
				holder.getScheduleLayout().setBackgroundResource(R.color.switch_channel_item0);
			}
		} else if (!TextUtils.isEmpty(bean.getProductTag()) && bean.getProductTag().equals("forcast")) {
			// The remind flag alone is not enough: the message store is checked with a key built
			// from start time, fixed text and title, plus the live id, and only a match shows the
			// "heralded" state.
			if (!TextUtils.isEmpty(bean.getRemindFlag()) && bean.getRemindFlag().equals("live_remind")) {
				String light = bean.getStartTime() + "直播：" + bean.getTitle();
				boolean isOrder = MessageDao.isMessageExists(context, light, bean.getLiveId());
				if (isOrder) {
					holder.getPlayTypeButton().setTextColor(Color.rgb(244, 49, 45));
					holder.getPlayTypeButton().setBackgroundResource(
							R.drawable.btn_schedule_backee_selected);
					holder.getPlayTypeButton().setText(
							 context.getResources().getString(R.string.schedule_heralded));
					holder.getScheduleLayout().setBackgroundResource(R.color.switch_channel_item0);
				} else {
					holder.getPlayTypeButton().setTextColor(Color.rgb(0, 0, 0));
					holder.getPlayTypeButton().setText(
							context.getResources().getString(R.string.schedule_herald));
					holder.getPlayTypeButton().setBackgroundResource(
							R.drawable.btn_schedule_yugao_selector);
					holder.getScheduleLayout().setBackgroundResource(R.color.switch_channel_item0);
				}
			} else {
				// A forecast row without the remind flag shows the herald label on the plain round
				// background.
				holder.getPlayTypeButton().setText(
						context.getResources().getString(R.string.schedule_herald));
				holder.getPlayTypeButton().setTextColor(Color.rgb(0, 0, 0));
				holder.getPlayTypeButton().setBackgroundResource(R.drawable.btn_black_round_bg_new);
				holder.getScheduleLayout().setBackgroundResource(R.color.switch_channel_item0);
			}
		} else {
			// An empty or unrecognised tag hides the button, and the listener block below then
			// clears the row's click handler.
			holder.getScheduleLayout().setBackgroundResource(R.color.switch_channel_item0);
			holder.getPlayTypeButton().setVisibility(View.GONE);
		}
		holder.getTitleView().setText(bean.getTitle());
		holder.getTimeView().setText(DateFormatUtils.formatTime(bean.getStartTime()));

		// Listeners are attached only while the button is visible. Clearing the layout listener
		// otherwise stops a recycled row from keeping a handler bound to the entry it showed
		// before.
		if (holder.getPlayTypeButton().getVisibility() == View.VISIBLE) {
			// The button and the row get two separate listeners bound to the same entry and
			// position, so both behave the same way.
			holder.getPlayTypeButton().setOnClickListener(new ScheduleClickListener(this,holder,bean,position));
			holder.getScheduleLayout().setOnClickListener(new ScheduleClickListener(this,holder,bean,position));
		} else {
			holder.getScheduleLayout().setOnClickListener(null);
		}

		return convertView;
	}

	@Override
	public void onClick(View v) {
		
	}


}
