/*
 * Fills two LinearLayouts with recommended live items: VS cards go into vsContainer and plain rows
 * into listContainer, one inflated view per RecommendData. Reminder state lives in MessageDao
 * rows, keyed by a notice string (start time plus "直播：" plus title) together with the live id.
 * toggleLiveRemind either adds a row and schedules a notification through NotifyMessageHandler, or
 * cancels the AlarmManager alarm and deletes the row. RecommendClickListener calls back into
 * toggleLiveRemind and then into the refresh methods, which restyle the tracked buttons from the
 * database. Views and tracked buttons are only ever appended, never cleared, so each bindData call
 * adds rows on top of existing ones.
 */
package com.zalvafen.video.hsyl.fragment.adapter;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zalvafen.video.hsyl.R;
import com.zalvafen.video.hsyl.beans.Comment;
import com.zalvafen.video.hsyl.beans.MessageBean;
import com.zalvafen.video.hsyl.beans.RecommendData;
import com.zalvafen.video.hsyl.broadcast.NotifyCallAlarm;
import com.zalvafen.video.hsyl.db.FreeLiveIdDao;
import com.zalvafen.video.hsyl.db.MessageDao;
import com.zalvafen.video.hsyl.log.ApiException;
import com.zalvafen.video.hsyl.log.AppUtils;
import com.zalvafen.video.hsyl.log.Logger;
import com.zalvafen.video.hsyl.push.NotifyMessageHandler;
import com.zalvafen.video.hsyl.response.ResponseParser;
import com.zalvafen.video.hsyl.view.ShareDialogHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RecommendListAdapter {
	private static final String TAG = RecommendListAdapter.class
			.getSimpleName();

	public static int selectedPosition = -1;

	public List<Comment> comments = new ArrayList<Comment>();

	/**
	 * Written by RecommendClickListener on every non-reminder click, just before play
	 * authorisation; it holds only the most recent click's id.
	 */
	String playLiveId;

	Context context;

	private Bundle extraData = null;

	private LinearLayout vsContainer;
	private LinearLayout listContainer;
	private LayoutInflater inflater;
	private View rootView;
	/**
	 * Clock buttons of the plain rows. Each carries its RecommendData as a view tag, which
	 * refreshReminderIcons casts back.
	 */
	private ArrayList<ImageView> reminderViews = new ArrayList<ImageView>();
	/**
	 * Action buttons of the VS cards, each tagged with its RecommendData for refreshVsButtons.
	 */
	private ArrayList<TextView> bookTextViews = new ArrayList<TextView>();
	long timestamp = 0;
	private ArrayList<RecommendData> vsItems = new ArrayList<RecommendData>();
	private ArrayList<RecommendData> listItems = new ArrayList<RecommendData>();
	private Handler handler = new RecommendHandler(this);

	public RecommendListAdapter(Context context, View root,
			LinearLayout vsContainer, LinearLayout listContainer) {
		this.context = context;
		this.rootView = root;
		this.vsContainer = vsContainer;
		this.listContainer = listContainer;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Null data adds nothing. The button's text, background, colour and time format depend on
	 * liveType: 1 is live, 2 is a bookable reminder and 0 is replay. Any other value leaves the
	 * layout defaults in place.
	 */
	public void addVsItem(RecommendData data, int position) {
		if (data != null) {
			View view = inflater.inflate(R.layout.sports_vs_tv_item, null);
			VsItemHolder holder = new VsItemHolder(this, view);
			holder.getTitle().setText(formatVerticalTitle(data.getTitle()));
			holder.getName1().setText(data.getPicturename1());
			// Team pictures are loaded only when the URL is non-empty; otherwise the layout's
			// default image stays.
			if (!TextUtils.isEmpty(data.getPicture1())) {
				holder.getPicture1().setImage(data.getPicture1());
			}
			if (!TextUtils.isEmpty(data.getPicture2())) {
				holder.getPicture2().setImage(data.getPicture2());
			}
			if (data.getLiveType() == 1) {
				holder.getButton().setText(
						context.getResources().getString(
								R.string.home_enter_live));
				holder.getButton().setBackgroundResource(
						R.drawable.home_sport_btn_05);
				holder.getButton().setTextColor(Color.WHITE);
				holder.getTime().setText(
						AppUtils.formatLiveTimeRange(data.getStartTime(), data.getEndTime()));
			} else if (data.getLiveType() == 2) {

				holder.getButton().setText(
						context.getResources().getString(
								R.string.home_book_tixing));
				holder.getButton().setBackgroundResource(
						R.drawable.home_sport_clock_bg);
				holder.getButton().setTextColor(Color.BLACK);
				holder.getTime().setText(
						AppUtils.formatTimeRange(data.getStartTime(), data.getEndTime()));
			} else if (data.getLiveType() == 0) {
				holder.getButton().setText(
						context.getResources().getString(R.string.home_backsee));
				holder.getButton().setBackgroundResource(
						R.drawable.home_sport_btn_05);
				holder.getButton().setTextColor(Color.rgb(195, 82, 75));
				holder.getTime().setText(
						AppUtils.formatTimeRange(data.getStartTime(), data.getEndTime()));
			}
			holder.getName2().setText(data.getPicturename2());
			holder.getTagLayout().setOnClickListener(
					new RecommendClickListener(this, data));
			// The tag must be set here because refreshVsButtons reads the data back from it with a
			// cast.
			holder.getButton().setTag(data);
			holder.getButton().setOnClickListener(
					new RecommendClickListener(this, data));
			bookTextViews.add(holder.getButton());
			vsContainer.addView(view, new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		}
	}

	/**
	 * Stores the caller's lists by reference and appends one view per item. Each refresh runs
	 * after its group so that reminder state already saved in MessageDao shows immediately. A null
	 * or empty list skips its group entirely.
	 */
	public void bindData(ArrayList<RecommendData> vsDatas, ArrayList<RecommendData> listDatas) {
		vsItems = vsDatas;
		listItems = listDatas;
		if(vsItems != null && vsItems.size() > 0){
			for (int i = 0; i < vsItems.size(); i++) {
				addVsItem(vsItems.get(i), i);
			}
			refreshVsButtons();
		}
		if(listItems != null && listItems.size() > 0){
			for (int i = 0; i < listItems.size(); i++) {
				addListItem(listItems.get(i), i);
			}
			refreshReminderIcons();
		}
	}

	public void addListItem(RecommendData data, int position) {
		if(data != null){
			View view = inflater.inflate(R.layout.sport_list_tv_item, null);
			ListItemHolder holder = new ListItemHolder(this, view);
			holder.getTitle().setText(data.getTitle());
			if (data.getLiveType() == 1) {
				holder.getImageLabel().setText(
						context.getResources().getString(R.string.home_live));
				holder.getImageLabel().setTextColor(
						context.getResources().getColor(R.color.white));
				holder.getImageLabel().setBackgroundResource(
						R.drawable.live_tvshow_item_tv_bg);
				view.setBackgroundColor(context.getResources().getColor(
						R.color.white));
				// The clock is shown only for liveType 2. The clock still gets a listener and is
				// still tracked for the other types.
				holder.getClockButton().setVisibility(View.INVISIBLE);
				holder.getTimeText()
						.setText(
								context.getResources().getString(
										R.string.home_live_time)
										+ AppUtils.formatLiveTimeRange(data.getStartTime(),
												data.getEndTime()));
			} else if (data.getLiveType() == 2) {
				holder.getImageLabel().setText(
						context.getResources().getString(
								R.string.home_book_tixing));
				holder.getImageLabel().setBackgroundResource(
						R.drawable.home_sport_tag02);
				holder.getImageLabel().setTextColor(Color.LTGRAY);
				holder.getClockButton().setVisibility(View.VISIBLE);
				holder.getTimeText()
						.setText(
								context.getResources().getString(
										R.string.home_live_time)
										+ AppUtils.formatTimeRange(data.getStartTime(),
												data.getEndTime()));
			} else if (data.getLiveType() == 0) {
				holder.getImageLabel().setText(
						context.getResources().getString(R.string.home_backsee));
				holder.getImageLabel().setTextColor(Color.rgb(195, 82, 75));
				holder.getImageLabel().setBackgroundResource(
						R.drawable.home_sport_tag01);
				holder.getClockButton().setVisibility(View.INVISIBLE);
				holder.getTimeText()
						.setText(
								context.getResources().getString(
										R.string.home_live_time)
										+ AppUtils.formatTimeRange(data.getStartTime(),
												data.getEndTime()));

			}
			holder.getClockButton().setOnClickListener(
					new RecommendClickListener(this, data));
			holder.getClockButton().setTag(data);
			holder.getTagLayout().setOnClickListener(
					new RecommendClickListener(this, data));
			// Every row's clock is tracked, visible or not, so refreshReminderIcons restyles all
			// of them.
			reminderViews.add(holder.getClockButton());
			listContainer.addView(view, new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		}
	}

	// 添加或取消直播提醒
	void toggleLiveRemind(RecommendData data) {
		// Builds a JSON description of the reminder and parses it into a MessageBean. If a
		// matching MessageDao row exists, the reminder is cancelled; otherwise it is added,
		// provided the start time has not passed. When parsing fails, mb is null and nothing
		// happens beyond a log line.
		JSONObject jo = new JSONObject();
		// This key must be built the same way here, in refreshReminderIcons and in
		// refreshVsButtons, or the existence checks stop matching.
		String noticeContent = data.getStartTime() + "直播：" + data.getTitle();
		try {
			// Fills liveName once from FreeLiveIdDao, using "" when nothing is found. Because this
			// writes into data, later clicks on the same item skip the lookup.
			if (data.getLiveName() == null) {
				String liveName = FreeLiveIdDao.getLiveTitle(context,data.getLiveId());
				data.setLiveName(liveName == null ? "" : liveName);
			}
			jo.putOpt("type", "2");
			jo.putOpt("title", "直播提醒：" + data.getLiveName() + " - "
					+ data.getTitle());
			jo.putOpt("time", System.currentTimeMillis());
			jo.putOpt("contentId", data.getLiveId());
			jo.putOpt("description", noticeContent);
			jo.putOpt("live_title", data.getTitle());
			jo.putOpt("productId", data.getProductId());
			jo.putOpt("startTime", data.getStartTime());
			jo.putOpt("endTime", data.getEndTime());

		} catch (JSONException e) {
		}
		String liveId = data.getLiveId();
		MessageBean mb = null;
		Message message = new Message();
		// The same JSON string is parsed into mb below and is also the payload later sent to
		// NotifyMessageHandler.
		message.obj = jo.toString();

		try {
			mb = ResponseParser.getInstance().parseAs(
					(String) (message.obj), MessageBean.class);

		} catch (ApiException e) {
			Logger.error(TAG, e.getMessage());
		}

		if (mb != null) {

			if (MessageDao
					.isMessageExists(context, noticeContent, liveId)) {
				ShareDialogHelper shd = new ShareDialogHelper(
						context);
				shd.showToast("取消直播提醒：\"" + data.getTitle() + "\"成功!", Toast.LENGTH_LONG);
				// A PendingIntent matches on the intent's action and component plus the request
				// code, not on extras. The stored message id is used as that request code, so
				// am.cancel removes an alarm registered with the same id and NotifyCallAlarm
				// intent.
				Intent i = new Intent(context, NotifyCallAlarm.class);
				i.putExtra("loginform", TAG);
				i.putExtra("obj", mb);
				i.setAction("NotifyHandlerProvider");
				String cancletLiveRemindBar = MessageDao
						.getMessageId(context, mb.getDescription(),
								mb.getContentId());
				Logger.verbose(TAG, "cancletLiveRemindBar" + cancletLiveRemindBar);
				// When no usable message id is found, the toast has already shown "success" but no
				// alarm is cancelled and no row is deleted.
				if (!TextUtils.isEmpty(cancletLiveRemindBar)
						&& !cancletLiveRemindBar.contains("null")) {
					PendingIntent sender = PendingIntent.getBroadcast(context,
							Integer.parseInt(cancletLiveRemindBar), i,
							PendingIntent.FLAG_UPDATE_CURRENT);
					AlarmManager am;
					am = (AlarmManager) context
							.getSystemService(Context.ALARM_SERVICE);
					am.cancel(sender);
					MessageDao.deleteMessageById(context,
							cancletLiveRemindBar);
					// The "com.order.live" broadcast is sent after each successful removal and
					// each successful addition.
					Intent intent = new Intent("com.order.live");
					context.sendBroadcast(intent);
					Logger.debug(TAG, "count-->" + cancletLiveRemindBar);
				}
			} else {
				// The start time is parsed as "yyyy-MM-dd HH:mm:ss" in the default time zone. A
				// parse failure shows a toast and returns without storing anything.
				long startTimeStamp;
				try {
					startTimeStamp = new SimpleDateFormat(
							"yyyy-MM-dd HH:mm:ss").parse(data.getStartTime())
							.getTime();
				} catch (ParseException e) {
					ShareDialogHelper shd = new ShareDialogHelper(
							context);
					shd.showToast(data.getStartTime() + " 解析异常!", Toast.LENGTH_SHORT);
					return;
				}
				// A start time already in the past falls through silently, with no row, no
				// notification and no toast.
				if(startTimeStamp >= System.currentTimeMillis()){
					// The new message id is one more than the latest: a latest id of 7 gives 8.
					mb.setId(MessageDao.getLatestMessageId(context) + 1);
					MessageDao.addMessage2(context, mb);
					// 提前3分钟提醒
					startTimeStamp = startTimeStamp - 3 * 60 * 1000;
					Logger.info(TAG, "Live warning delay time : " + startTimeStamp);
					// The message is posted with zero delay; the trigger time reaches
					// NotifyMessageHandler only through its constructor.
					new NotifyMessageHandler(context, startTimeStamp).sendMessageDelayed(
							message, 0);
					Logger.info(TAG, "Live warning: " + jo.toString());

					Intent intent = new Intent("com.order.live");
					context.sendBroadcast(intent);
					
					ShareDialogHelper shd = new ShareDialogHelper(context);
					shd.showToast("添加直播提醒：\"" + data.getTitle() + "\"成功!请至“个人中心-我的消息”中查看直播提醒信息。",
							Toast.LENGTH_LONG);
				}
			}
		}

	}

	/**
	 * 刷新直播提醒
	 */
	public void refreshReminderIcons() {
		// For each tracked clock, looks up the reminder by its tagged data. A red clock on a
		// pressed background means a reminder exists; otherwise the default clock icon and
		// background are restored.
		if (reminderViews.size() > 0) {
			for (int i = 0; i < reminderViews.size(); i++) {
				ImageView reminderView = reminderViews.get(i);
				RecommendData data = (RecommendData) reminderView.getTag();
				String noticeContent = data.getStartTime() + "直播："
						+ data.getTitle();
				String liveId = data.getLiveId();
				if (MessageDao.isMessageExists(context,
						noticeContent, liveId)) {
					Logger.debug(TAG, "exit" + noticeContent);
					reminderView.setBackgroundDrawable(context.getResources()
							.getDrawable(R.drawable.livepaly_btn_down));
					reminderView.setImageDrawable(context.getResources()
							.getDrawable(R.drawable.redclock));
				} else {
					Logger.debug(TAG, "not exit" + noticeContent);
					reminderView.setBackgroundDrawable(context.getResources()
							.getDrawable(R.drawable.home_sport_clock_bg));
					reminderView.setImageDrawable(context.getResources()
							.getDrawable(R.drawable.sport_clock_icon));
				}
			}
		}

	}


	/**
	 * 竖屏标题展示
	 */
	public String formatVerticalTitle(String source) {
		// Keeps at most the first 5 characters (lineCount - 1), puts each on its own line, and
		// appends "..." only when something was cut. For example, "ABCDEFG" becomes
		// "A\nB\nC\nD\nE...", while a 5-character title is kept whole with no ellipsis. A null or
		// empty title becomes "...".
		if (!TextUtils.isEmpty(source)) {
			// 最多显示5个字。
			int lineCount = 6;
			boolean overFlow = false;
			if (source.length() > lineCount - 1) {
				source = source.substring(0, lineCount - 1);
				overFlow = true;
			}

			StringBuffer stringBuffer = new StringBuffer();
			for (int i = 0; i < source.length(); i++) {
				if (i == source.length() - 1) {
					stringBuffer.append(source.charAt(i));
				} else {
					stringBuffer.append(source.charAt(i) + "\n");
				}
			}
			if (overFlow) {
				stringBuffer.append("...");
			}

			return stringBuffer.toString();
		} else {
			return "...";
		}
	}
	
	/**
	 * 刷新Button
	 */
	public void refreshVsButtons() {
		// A button changes only when AppUtils.getLiveState returns 2. It then shows either "取消预约"
		// in red or the booking text in black, depending on whether a reminder exists. Buttons in
		// any other state keep the style set in addVsItem.
		if(bookTextViews.size() > 0){
			for (int i = 0; i < bookTextViews.size(); i++) {
				TextView bookTextView = bookTextViews.get(i);
				RecommendData data = (RecommendData) bookTextView.getTag();
				int state = AppUtils.getLiveState(data.getStartTime(),
						data.getEndTime());
				String noticeContent = data.getStartTime() + "直播："
						+ data.getTitle();
				String liveId = data.getLiveId();
				if (MessageDao.isMessageExists(context,
						noticeContent, liveId)) {
					Logger.debug(TAG, "exit" + noticeContent);
					if (state == 2) {
						bookTextView
								.setBackgroundDrawable(context.getResources()
										.getDrawable(
												R.drawable.livepaly_btn_down));
						bookTextView.setText("取消预约");
						bookTextView.setTextColor(context.getResources()
								.getColor(R.color.red));
					}
				} else {
					Logger.debug(TAG, "not exit" + noticeContent);
					if (state == 2) {
						bookTextView
								.setBackgroundDrawable(context.getResources()
										.getDrawable(
												R.drawable.home_sport_clock_bg));
						bookTextView.setText(context.getResources().getString(
								R.string.home_book_tixing));
						bookTextView.setTextColor(context.getResources()
								.getColor(R.color.black));
					}
				}
			}
		}
	}

}
