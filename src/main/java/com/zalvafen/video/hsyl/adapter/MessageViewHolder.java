/*
 * Caches a message row's child views so the adapter can reach them through getters without
 * repeated findViewById calls. The views are looked up once, in the constructor, from the given
 * item view.
 */
package com.zalvafen.video.hsyl.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvafen.video.hsyl.R;

class MessageViewHolder {

	private ImageView thumbnail;// 缩略图

	private TextView titleView;// 标题

	private CheckBox checkBox;// 选择框

	private Button playButton;// 播放按钮

	private LinearLayout dateLayout;// 直播日期

	private LinearLayout subscribeLayout;// 订阅信息栏

	private TextView subscribeDescription;// 订阅描述

	private TextView subscribeDate;// 订阅时间
	
	final MessageListAdapter adapter;

	private View itemView;
	public MessageViewHolder(MessageListAdapter listener, View view) {
		adapter=listener;
		// itemView must be assigned before findViews runs, since every lookup searches inside it.
		itemView = view;
		findViews();
	}

	/**
	 * Each cast assumes the layout declares that id with the matching widget type. A missing id
	 * leaves its field null, and a different widget type throws ClassCastException here.
	 */
	private void findViews() {
		thumbnail = (ImageView) itemView.findViewById(R.id.message_img);
		titleView = (TextView) itemView.findViewById(R.id.message_title);
		checkBox = (CheckBox) itemView.findViewById(R.id.meeesage_ck);
		playButton = (Button) itemView.findViewById(R.id.btn_play);
		dateLayout = (LinearLayout) itemView
				.findViewById(R.id.message_date_linearlayout);
		subscribeLayout = (LinearLayout) itemView
				.findViewById(R.id.message_subscribe_linearLayout);
		subscribeDescription = (TextView) itemView
				.findViewById(R.id.message_subscribe_description);
		subscribeDate = (TextView) itemView
				.findViewById(R.id.message_subscribe_date);
	}

	public ImageView getThumbnail() {
		return thumbnail;
	}

	public TextView getTitleView() {
		return titleView;
	}

	public CheckBox getCheckBox() {
		return checkBox;
	}

	public Button getPlayButton() {
		return playButton;
	}

	public LinearLayout getDateLayout() {
		return dateLayout;
	}

	public TextView getSubscribeDescription() {
		return subscribeDescription;
	}

	public TextView getSubscribeDate() {
		return subscribeDate;
	}

}
