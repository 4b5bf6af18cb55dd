package com.zalvafen.video.hsyl.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalvafen.video.hsyl.R;
import com.zalvafen.video.hsyl.beans.MessageBean;
import com.zalvafen.video.hsyl.log.AppUtils;
import com.zalvafen.video.hsyl.log.Logger;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

/**
 * Message list. editMode 0 shows play buttons and 1 shows checkboxes. Live messages get a status
 * area holding a live label, a countdown or a time.
 */
public class MessageListAdapter extends BaseAdapter {
	public final static String TAG = MessageListAdapter.class.getSimpleName();
	Context context;// 上下文
	List<MessageBean> messages;
	private int editMode = 0;
	private Drawable.ConstantState defaultThumbnail;

	/**
	 * These products are computed in int before widening to long. They fit: a day is 86,400,000,
	 * well under the int limit.
	 */
	private long dayMillis = 1000 * 60 * 60 * 24;
	private long hourMillis = 1000 * 60 * 60;
	private long minuteMillis = 1000 * 60;
	private long secondMillis = 1000;

	/**
	 * With no list, getCount is 0 until setMessages is called.
	 */
	public MessageListAdapter(Context context) {
		this.context = context;
		messages = null;
	}

	public MessageListAdapter(Context context, List<MessageBean> messages) {
		this.context = context;
		this.messages = messages;
	}

	/**
	 * Splits a millisecond gap into day, hour, minute and second views, starting at the largest
	 * nonzero unit. For example, 90,061,000 ms gives 1 day 1 hour 1 minute 1 second in 9 views.
	 * Zero returns null. A negative gap leaves every unit at 0 and falls to the seconds-only
	 * layout, showing 0.
	 */
	private TextView[] buildCountdownViews(long timeToCountDown) {
		if (timeToCountDown == 0) {
			return null;
		}
		Long day = 0l, hour = 0l, minute = 0l, second = 0l;
		// The comparisons are strict, so exactly 86,400,000 ms leaves day at 0 and shows 24 hours.
		// Exactly 1,000 ms shows 0 seconds.
		if (timeToCountDown > dayMillis) {
			day = timeToCountDown / dayMillis;
		}
		if (timeToCountDown > hourMillis) {
			hour = (timeToCountDown - day * dayMillis) / hourMillis;
		}
		if (timeToCountDown > minuteMillis) {
			minute = (timeToCountDown - day * dayMillis - hour * hourMillis)
					/ minuteMillis;
		}
		if (timeToCountDown > secondMillis) {
			second = (timeToCountDown - day * dayMillis - hour * hourMillis - minute
					* minuteMillis)
					/ secondMillis;
		}
		// The layout is a prefix label followed by value/unit pairs. Values get the message_time
		// background and white text; labels stay grey.
		long[] values = { day, hour, minute, second };
		int[] units = { R.string.message_notification_day, R.string.message_notification_hour,
				R.string.message_notification_minute, R.string.message_notification_second };
		int first = day > 0 ? 0 : hour > 0 ? 1 : minute > 0 ? 2 : 3;
		TextView[] views = new TextView[1 + 2 * (values.length - first)];
		for (int i = 0; i < views.length; i++) {
			views[i] = new TextView(context);
			views[i].setLayoutParams(new ViewGroup.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			views[i].setTextSize(10);
			views[i].setTextColor(context.getResources().getColor(R.color.grey));
		}
		views[0].setText("距离直播还有");
		for (int unit = first, i = 1; unit < values.length; unit++, i += 2) {
			views[i].setBackgroundResource(R.drawable.message_time);
			views[i].setText(String.valueOf(values[unit]));
			views[i].setTextColor(context.getResources().getColor(R.color.white));
			views[i + 1].setText(units[unit]);
		}
		return views;
	}

	/**
	 * 编辑状态
	 * 
	 * @param editMode
	 *            0 for normal, 1 for edit.
	 * */
	public void setMode(int editMode) {
		Logger.info(TAG, "Messages statue change "+(this.editMode==0?"normal":"edit")+" to "+(editMode==0?"normal":"edit"));
		this.editMode = editMode;

		notifyDataSetChanged();
	}

	public void setMessages(List<MessageBean> messages) {
		this.messages = messages;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return messages == null ? 0 : messages.size();
	}

	@Override
	public Object getItem(int iItem) {
		// Out-of-range or missing data gives null here, whereas getView indexes messages directly.
		return messages != null && iItem >= 0 && messages.size() > iItem ? messages
				.get(iItem) : null;
	}

	@Override
	public long getItemId(int iItem) {
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		MessageViewHolder holder;
		// Rows are recycled and keep the visibility, text and listeners of the row they showed
		// before. Each branch below has to set whatever it relies on.
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.mesage_item,
					null);
			holder = new MessageViewHolder(this, view);
			if (defaultThumbnail == null && holder.getThumbnail().getBackground() != null) {
				defaultThumbnail = holder.getThumbnail().getBackground().getConstantState();
			}
			view.setTag(holder);
		} else {
			holder = (MessageViewHolder) view.getTag();
		}
		MessageBean msg = messages.get(position);
		// The listener is replaced before setChecked. That way the checked state restored here is
		// written to this row's message, not to the message the recycled view showed before.
		holder.getCheckBox().setOnCheckedChangeListener(
				new MessageCheckedListener(MessageListAdapter.this, position));
		holder.getCheckBox().setChecked(msg.isSelected);

		holder.getPlayButton()
				.setOnClickListener(
						new MessageClickListener(MessageListAdapter.this, msg));
		String title = "";
		// Type 2 titles are cut after the first '-', so "A-B-C" shows "B-C". With no '-', indexOf
		// gives -1 and the whole title stays.
		if (msg.getType() == 2) {
			title = msg.getTitle().substring(msg.getTitle().indexOf("-") + 1);
			
		}else{
			title =msg.getTitle();
		}
		holder.getTitleView().setText(title);
		holder.getTitleView()
				.setTextColor(
						Color.BLACK);
		if (1 == editMode) {
			holder.getCheckBox().setVisibility(View.VISIBLE);
			holder.getPlayButton().setVisibility(View.GONE);
		} else {
			holder.getPlayButton().setVisibility(View.VISIBLE);
			holder.getCheckBox().setVisibility(View.GONE);
		}
		// && binds tighter than ||, so this reads (type 0 and clickType 12) or type 2.
		if (msg.getType() == 0
				&& msg.getClickType() == 12
				|| msg.getType() == 2) {
			
			holder.getDateLayout().setVisibility(View.VISIBLE);

			holder.getSubscribeDescription().setVisibility(View.GONE);
			// Cleared first because a recycled row still holds the status views added for its
			// previous message.
			holder.getDateLayout().removeAllViews();
			TextView[] countdownViews;
			// 1: live now, 2: not started yet
			switch (AppUtils.getLiveState(msg.startTime, msg.endTime)) {
			case 0:
				holder.getThumbnail().setBackgroundResource(
						R.drawable.message_unlive);
				holder.getPlayButton().setVisibility(1 == editMode ? View.GONE : View.VISIBLE);

				holder.getSubscribeDate().setVisibility(View.VISIBLE);
				holder.getSubscribeDate().setText(msg.getTime());
				holder.getSubscribeDescription().setVisibility(View.GONE);
				break;
			case 1:
				TextView view1 = new TextView(context);
				view1.setLayoutParams(new ViewGroup.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
				view1.setTextColor(context.getResources().getColor(R.color.red));
				view1.setTextSize(10);
				holder.getSubscribeDescription().setVisibility(View.GONE);
				holder.getSubscribeDate().setVisibility(View.GONE);
				view1.setText("直播中");
				holder.getThumbnail().setBackgroundResource(
						R.drawable.message_live);
				holder.getDateLayout().addView(view1);
				break;
			case 2:
				try {
					// The start time must match "yyyy-MM-dd HH:mm:ss". On a parse failure only the
					// trace is printed, and the row keeps what the lines above set.
					long time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
							.parse(msg.getStartTime()).getTime();
					long currentTime = System.currentTimeMillis();
					// The countdown is taken once per bind and only changes when the row is
					// rebound.
					long timeToCountDown = time - currentTime;
					countdownViews = buildCountdownViews(timeToCountDown);
					if (countdownViews!=null) {
						for (int i = 0; i < countdownViews.length; i++) {
							holder.getDateLayout().addView(countdownViews[i]);
						}
					}
					holder.getThumbnail().setBackgroundResource(
							R.drawable.message_unlive);
					holder.getSubscribeDescription().setVisibility(View.GONE);
					holder.getSubscribeDate().setVisibility(View.GONE);
					holder.getPlayButton().setVisibility(View.GONE);
				} catch (ParseException e) {
					e.printStackTrace();
				}
				break;
			default:
				holder.getThumbnail().setBackgroundResource(
						R.drawable.message_unlive);
				holder.getPlayButton().setVisibility(View.GONE);
				break;
			}
		}
		else if (msg.getType() == 2){
			holder.getThumbnail().setBackgroundResource(R.drawable.message_unlive);
			holder.getPlayButton().setVisibility(View.GONE);
			holder.getDateLayout().setVisibility(View.GONE);
		}else {
			// Only non-zero types hide the play button; type 0 keeps the visibility set from edit
			// mode.
			if (msg.getType() != 0) {
				holder.getPlayButton().setVisibility(View.GONE);
			}
			holder.getSubscribeDescription().setVisibility(View.VISIBLE);
			holder.getDateLayout().setVisibility(View.GONE);
			holder.getThumbnail().setBackgroundDrawable(
					defaultThumbnail == null ? null : defaultThumbnail.newDrawable());
			holder.getSubscribeDate().setVisibility(View.VISIBLE);
			holder.getSubscribeDate().setText(msg.getTime());
			holder.getSubscribeDescription().setText(msg.getDescription());
		}

		return view;
	}
}
