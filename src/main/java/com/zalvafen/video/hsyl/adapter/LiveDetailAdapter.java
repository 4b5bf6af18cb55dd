/*
 * Lists one channel's schedule entries and styles each row by its product tag: live, backSee or
 * forcast. A new row's views are looked up once into a LiveScheduleViewHolder kept as the view
 * tag, and every bind attaches fresh listeners that hold this adapter and the row position.
 * setSelectedPosition and setScheduleList redraw the list, while setFreeLiveId only stores the id
 * for the next draw. The selected row replaces its text body with a play area showing the entry's
 * image, and the first row carries the header.
 */
package com.zalvafen.video.hsyl.adapter;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvafen.video.hsyl.R;
import com.zalvafen.video.hsyl.beans.LiveScheduleEntity.LiveScheduleInfo;
import com.zalvafen.video.hsyl.db.MessageDao;
import com.zalvafen.video.hsyl.view.MyImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 直播回看栏目列表adapter
 * 
 */
public class LiveDetailAdapter extends BaseAdapter {

	final String TAG = LiveDetailAdapter.class.getSimpleName();
	ArrayList<LiveScheduleInfo> scheduleList;
	LiveScheduleInfo firstInfo;
	Context context;
	private LayoutInflater inflater;
	/**
	 * -1 matches no row, so nothing is expanded until setSelectedPosition is called.
	 */
	private int selectedPosition = -1;
	private boolean showRemind = false;
	/**
	 * When this is empty or contains the text null, the live row shows the plain play label
	 * instead of the free one.
	 */
	String freeLiveId;

	public LiveDetailAdapter(Context context, LayoutInflater inflater, ArrayList<LiveScheduleInfo> scheduleList,
			LiveScheduleInfo firstInfo) {
		super();
		this.inflater = inflater;
		this.scheduleList = scheduleList;
		this.firstInfo = firstInfo;		
		this.context = context;
		// dateFormat is assigned here rather than at its declaration further down, and getView
		// needs it set.
		dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		
		// startDate stays null when there is no first entry, no start time, or a parse failure.
		if(firstInfo!=null){
			String firstInfoStartTime = this.firstInfo.getStartTime();
			if(firstInfoStartTime!=null){
				try {
					this.startDate = dateFormat.parse(firstInfoStartTime);
				} catch (ParseException e) {
					e.printStackTrace();
				}
			}
		}
	}


	/**
	 * Redraws at once so that only the new position shows the play area.
	 */
	public void setSelectedPosition(int selectedPosition) {
		this.selectedPosition = selectedPosition;
		notifyDataSetChanged();
	}


	/**
	 * Does not call notifyDataSetChanged, so rows already drawn keep their old label until the
	 * next redraw.
	 */
	public void setFreeLiveId(String freeLiveId) {
		this.freeLiveId = freeLiveId;
	}

	public void setScheduleList(ArrayList<LiveScheduleInfo> scheduleList) {
		this.scheduleList = scheduleList;
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		// A null list counts as empty, so the list never asks getView for a row in that case.
		return scheduleList==null ? 0:scheduleList.size();
	}

	@Override
	public Object getItem(int position) {
		return scheduleList==null? null :scheduleList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	private Date startDate;

	private SimpleDateFormat dateFormat;
	
	@SuppressLint("NewApi")
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		LiveScheduleViewHolder holder = null;
		// Views are looked up once per new row and kept in the holder, which also gets this
		// adapter.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.live_detail_item, parent, false);
			holder = new LiveScheduleViewHolder(this);
			holder.headerLayout = (LinearLayout) convertView.findViewById(R.id.ll_top_line);
		
			holder.contentLayout = (LinearLayout) convertView.findViewById(R.id.ll_first_line);
			holder.infoLayout = (RelativeLayout) convertView.findViewById(R.id.rl_first_line_body);
			holder.titleView = (TextView) convertView.findViewById(R.id.tv_video_type);
			holder.subtitleView = (TextView) convertView.findViewById(R.id.tv_video_title);
			holder.lotteryView = (TextView) convertView.findViewById(R.id.tv_video_remind);
			holder.shadowFrame = (FrameLayout) convertView.findViewById(R.id.tv_video_remind_layout);
			holder.arrowImage = (ImageView) convertView.findViewById(R.id.tv_video_remind_img);
			holder.playLayout = (RelativeLayout) convertView.findViewById(R.id.rl_second_line);
			holder.remindLayout = (RelativeLayout) convertView.findViewById(R.id.rl_second_line_body);
			holder.coverImage = (MyImageView) convertView.findViewById(R.id.iv_vidoe_img);
			holder.timeView = (TextView) convertView.findViewById(R.id.tv_video_title_2);
			holder.statusView = (TextView) convertView.findViewById(R.id.tv_video_duration);
			holder.countdownView = (TextView) convertView.findViewById(R.id.tag_on_live);
			holder.footerLayout = (LinearLayout) convertView.findViewById(R.id.tv_video_paly);
			holder.actionButton = (Button) convertView.findViewById(R.id.tv_video_remind2);
			holder.badgeFrame = (FrameLayout) convertView.findViewById(R.id.tv_video_remind2_layout);
			holder.priceView = (TextView) convertView.findViewById(R.id.tv_video_paly2);
			convertView.setTag(holder);
		} else {
			holder = (LiveScheduleViewHolder) convertView.getTag();
		}
		
		LiveScheduleInfo scheduleType =null;
		scheduleType = scheduleList.get(position);
		if(scheduleType!=null){

			try {
				Date tempDate = dateFormat.parse(scheduleType.getStartTime());
			} catch (ParseException e) {
				e.printStackTrace();
			}
			
			// Takes the clock part after the space and keeps hour and minute, so 20:00:00 becomes
			// 20:00. A start time without a space would throw here.
			String timeTKB=scheduleType.getStartTime().split(" ")[1];
			String tempTime=timeTKB.split(":")[0]+":"+timeTKB.split(":")[1];
			String title =  scheduleList.get(position).getTitle();
			Spanned subTitle = null;
			
			int isrecord = scheduleType.getIsrecord();
			int state = scheduleType.getState();
			
			// A recycled row may still carry the grey of a replay that could not be played.
			holder.footerLayout.setBackgroundResource(0);
			// Live rows get a red time and black title, the countdown and live labels are shown,
			// and the remind controls are hidden.
			if(!TextUtils.isEmpty(scheduleType.getProductTag()) && scheduleType.getProductTag().equals("live")){
				holder.footerLayout.setVisibility(View.VISIBLE);
				holder.countdownView.setText(context.getString(R.string.livepro));
				holder.countdownView.setVisibility(View.VISIBLE);
				holder.titleView.setVisibility(View.VISIBLE);
				holder.titleView.setText(context.getString(R.string.live));
				holder.lotteryView.setVisibility(View.GONE);
				holder.arrowImage.setVisibility(View.GONE);
				holder.shadowFrame.setVisibility(View.GONE);
				subTitle = Html.fromHtml("<font color=" + "#e71f2a" + ">" + tempTime+ "  </font>"+  "<font color=" + "black" + ">" + title + "</font>");
				if(TextUtils.isEmpty(freeLiveId)||freeLiveId.contains("null")){
					holder.priceView.setText(context.getResources().getString(R.string.play));
				}else{
					holder.priceView.setText(context.getResources().getString(R.string.playfree));
				}
			}else if(!TextUtils.isEmpty(scheduleType.getProductTag()) && scheduleType.getProductTag().equals("backSee")){
				
				// This is the reverse of the replay rule in LiveChannelClickListener: an entry not
				// recorded, or with a state other than 1 or 2, greys the play area. The listener
				// is still attached below.
				if (isrecord==0 || !(state == 1 || state == 2)) {
					//不可回看时的播放按钮灰化
					holder.footerLayout.setBackgroundResource(R.drawable.livepaly_comment_btn_disabled);
					
				} 
				holder.footerLayout.setVisibility(View.VISIBLE);
				holder.titleView.setVisibility(View.VISIBLE);
				holder.titleView.setText(context.getString(R.string.backseepro));
				holder.countdownView.setText(context.getString(R.string.backseepro));
				holder.countdownView.setVisibility(View.VISIBLE);
				holder.lotteryView.setVisibility(View.GONE);
				holder.arrowImage.setVisibility(View.GONE);
				holder.shadowFrame.setVisibility(View.GONE);
				subTitle = Html.fromHtml("<font color=" + "#e71f2a" + ">" + tempTime+ "  </font>"+  "<font color=" + "black" + ">" + title + "</font>");
				holder.priceView.setText(context.getResources().getString(R.string.play));
			}else if(!TextUtils.isEmpty(scheduleType.getProductTag()) && scheduleType.getProductTag().equals("forcast")){
				// The button looks set only when remind is on and MessageDao already holds a
				// message for this start time, title and live id.
				if (!TextUtils.isEmpty(scheduleType.getRemindFlag()) && scheduleType.getRemindFlag().equals("live_remind")) {
					//进行判断此时的该节目是否已经提醒过了
					String messageTitle = scheduleType.getStartTime() + "直播：" + scheduleType.getTitle();
					// The key is start time + 直播： + title, so a change to either text finds no
					// earlier reminder.
					boolean isExist = MessageDao.isMessageExists(context, messageTitle, scheduleType.getLiveId());
					if (isExist) {
						//设置为提醒状态
						holder.lotteryView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.livepaly_btn_down));
						holder.arrowImage.setImageResource(R.drawable.redclock);
					} else {
						holder.lotteryView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.livepaly_btn));
						holder.arrowImage.setImageResource(R.drawable.clock_icon);
					}
				} else {
					//设置为未提醒状态
					holder.lotteryView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.livepaly_btn));
					holder.arrowImage.setImageResource(R.drawable.clock_icon);
				}
				// Forecast rows hide the play controls, show the remind button with grey text, and
				// make the content row not clickable.
				holder.footerLayout.setVisibility(View.GONE);
				holder.titleView.setVisibility(View.GONE);
				holder.playLayout.setVisibility(View.GONE);
				holder.countdownView.setVisibility(View.GONE);
				holder.contentLayout.setClickable(false);
				holder.shadowFrame.setVisibility(View.VISIBLE);
				holder.arrowImage.setVisibility(View.VISIBLE);
				holder.lotteryView.setVisibility(View.VISIBLE);
				holder.lotteryView.setClickable(true);
				subTitle = Html.fromHtml("<font color=" + "#4D4D4D" + ">" + tempTime+ "  </font>"+  "<font color=" + "#4D4D4D" + ">" + title + "</font>");
			}
			
			// The fields below are set for every tag. A row whose tag matches none of the three
			// keeps a null subtitle and the visibilities of the row it was recycled from.
			holder.statusView.setText(scheduleType.tvDuration);
			holder.subtitleView.setText(subTitle);
			holder.timeView.setText(title);
			holder.timeView.setVisibility(View.VISIBLE);
			// Only the first row shows the header and the top background; later rows get the
			// middle one.
			if (position == 0) {
				holder.headerLayout.setVisibility(View.VISIBLE);
				holder.remindLayout.setBackgroundResource(R.drawable.live_detail_item_top_bg);
				holder.infoLayout.setBackgroundResource(R.drawable.live_detail_item_top_bg);
			} 
			else{
				holder.headerLayout.setVisibility(View.GONE);
				holder.remindLayout.setBackgroundResource(R.drawable.live_detail_item_middle_bg);
				holder.infoLayout.setBackgroundResource(R.drawable.live_detail_item_middle_bg);
			}
			
			// This runs after the tag branches, so a selected forecast row still shows the play
			// area they hid.
			if (selectedPosition == position) {
				// An empty image keeps whatever picture the recycled view had.
				if(!TextUtils.isEmpty(scheduleType.getImgM4())){
					holder.coverImage.setImage(scheduleType.getImgM4());
				}
				holder.contentLayout.setVisibility(View.GONE);
				holder.actionButton.setVisibility(View.GONE);//进入到该播放页面时，不需要显示免费直播或者是播放按钮
				holder.badgeFrame.setVisibility(View.GONE);//该页面点击到时候就是播放状态
				holder.playLayout.setVisibility(View.VISIBLE);
			} else {
				holder.contentLayout.setVisibility(View.VISIBLE);
				holder.playLayout.setVisibility(View.GONE);
			}
		}
		// New listeners on every bind carry the current position, so a recycled view never acts
		// for an old row. The remind listener also gets the entry, which is null if the list holds
		// null there.
		holder.priceView.setOnClickListener(new LiveScheduleOpenListener(this,position));
		holder.lotteryView.setOnClickListener(new LiveRemindClickListener(this,position,scheduleType));
		holder.footerLayout.setOnClickListener(new LiveRecordClickListener(this,position));
		holder.actionButton.setOnClickListener(new LivePlayClickListener(this,position));
		return convertView;
	}
}
