/*
 * Holds a favorite row's views and handles its play, detail and delete buttons. The row position
 * comes from the alert frame's tag, set by FavoriteAdapter2.getView, and is used to look up the
 * bean in the adapter's items. Play and detail both open VideoDetailNewActivity with the item's
 * content id. Delete asks the hosting FavoriteActivity to remove the item, so the adapter's
 * context must be that activity.
 */
package com.zalvafen.video.hsyl.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvafen.video.hsyl.FavoriteActivity;
import com.zalvafen.video.hsyl.R;
import com.zalvafen.video.hsyl.VideoDetailNewActivity;
import com.zalvafen.video.hsyl.beans.FavoriteEntity.FavoriteInfo.FavoriteBean;
import com.zalvafen.video.hsyl.fragment.RecommendViewUtil;
import com.zalvafen.video.hsyl.view.MyImageView;

class FavoriteViewHolder2 implements View.OnClickListener {

	private View view;
	private TextView screenshotLength;
	private LinearLayout alertFrame;
	private MyImageView screenshot;
	private TextView title;
	private TextView intro;

	/**
	 * 播放按钮
	 */
	private Button playButton;
	/**
	 * 详情按钮
	 */
	private Button detailButton;
	/**
	 * 删除按钮
	 */
	private Button deleteButton;
	CheckBox checkBox;
	final FavoriteAdapter2 adapter;

	public FavoriteViewHolder2(FavoriteAdapter2 fAdapter,View view) {
		adapter = fAdapter;
		this.view = view;
		initViews();
	}

	/**
	 * Looks up every child view once and routes all three buttons to this holder's onClick.
	 */
	private void initViews() {
		alertFrame = (LinearLayout) view
				.findViewById(R.id.collection_alert_frame);
		screenshot = (MyImageView) view
				.findViewById(R.id.collection_item_screenshot);
		screenshotLength = (TextView) view
				.findViewById(R.id.collection_item_screenshot_length);
		title = (TextView) view.findViewById(R.id.collection_item_title);
		intro = (TextView) view.findViewById(R.id.collection_item_intro);

		playButton = (Button) view.findViewById(R.id.collection_alert_play);
		detailButton = (Button) view.findViewById(R.id.collection_alert_detail);
		deleteButton = (Button) view.findViewById(R.id.collection_alert_delete);
		checkBox = (CheckBox) view.findViewById(R.id.favorite_ck);
		playButton.setOnClickListener(this);
		detailButton.setOnClickListener(this);
		deleteButton.setOnClickListener(this);
	}

	public TextView getScreenshotLength() {
		return screenshotLength;
	}

	public LinearLayout getAlertFrame() {
		return alertFrame;
	}

	public MyImageView getScreenshot() {
		return screenshot;
	}

	public TextView getTitle() {
		return title;
	}

	public TextView getIntro() {
		return intro;
	}

	@Override
	public void onClick(View v) {
		FavoriteBean bean = adapter.items.get((Integer) alertFrame
				.getTag());
		String contentId =bean.getContentId();
		String contentType = bean.getContentType();
		switch (v.getId()) {
		// With no break here, a play click runs the detail case as well.
		case R.id.collection_alert_play:

		case R.id.collection_alert_detail:
			Intent intent = new Intent(adapter.context, VideoDetailNewActivity.class);
			// The tab index is passed only when the item has a content type; both it and the
			// category id are parsed as integers, so each must hold a decimal number.
			if (!TextUtils.isEmpty(contentType)) {
				int resolvedTabIndex = RecommendViewUtil.resolveTabIndex(
						Integer.valueOf(
								adapter.items.get((Integer) alertFrame.getTag())
										.getCategoryId()).intValue(),
						Integer.parseInt(contentType));
				intent.putExtra("clickParam",
						0 == resolvedTabIndex ? 0 : resolvedTabIndex);
			}
			final Bundle bundle1 = new Bundle();
			bundle1.putString("auth_action", "play_video");
			intent.putExtras(bundle1);
			intent.putExtra("contentId", contentId);
			adapter.context.startActivity(intent);
			break;

		case R.id.collection_alert_delete:
			((FavoriteActivity) adapter.context).deleteFavorite(contentId, 0);
			break;

		}
	}

}
