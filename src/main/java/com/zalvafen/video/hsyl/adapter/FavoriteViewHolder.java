/*
 * Holds the views of one favorite row and handles its three alert buttons itself. Views are looked
 * up once in the constructor. On a tap, onClick reads the row position that
 * FavoriteAdapter.getView stored on the alert frame and takes that favorite's content id. It then
 * either opens LiveInteractActivity or asks the hosting FavoriteActivity to delete the favorite.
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
import com.zalvafen.video.hsyl.LiveInteractActivity;
import com.zalvafen.video.hsyl.R;
import com.zalvafen.video.hsyl.db.FreeLiveIdDao;
import com.zalvafen.video.hsyl.log.AppUtils;
import com.zalvafen.video.hsyl.view.MyImageView;

class FavoriteViewHolder implements View.OnClickListener {
	private MyImageView coverView;
	private TextView titleView;
	private TextView timeView;
	private TextView liveIconView;
	private LinearLayout alertFrame;
	private Button playButton;
	private Button detailButton;
	private Button deleteButton;
	CheckBox checkBox;
	final FavoriteAdapter adapter;

	/** view的引用 */
	private View itemView;

	public FavoriteViewHolder(FavoriteAdapter fa, View itemView) {
		adapter = fa;
		this.itemView = itemView;
		bindViews();
	}

	/**
	 * Runs once per inflated row; this same holder is the click listener for play, detail and
	 * delete, which onClick tells apart by view id.
	 */
	private void bindViews() {
		this.alertFrame = 	(LinearLayout) itemView.findViewById(R.id.favorite_collection_alert_frame);
		this.coverView = 			(MyImageView) itemView.findViewById(R.id.pic_lf);
		this.titleView = 			(TextView) itemView.findViewById(R.id.tv_video_title);
		this.timeView = 			(TextView) itemView.findViewById(R.id.tv_video_time);
		this.liveIconView = 		(TextView) itemView.findViewById(R.id.tv_live_icon);
		this.playButton = 	(Button) itemView.findViewById(R.id.favorite_collection_alert_play);
		this.detailButton = 		(Button) itemView.findViewById(R.id.favorite_collection_alert_detail);
		this.deleteButton = 	(Button) itemView.findViewById(R.id.favorite_collection_alert_delete);
		this.checkBox =	(CheckBox) itemView.findViewById(R.id.favorite_ck);

		playButton.setOnClickListener(this);
		detailButton.setOnClickListener(this);
		deleteButton.setOnClickListener(this);
	}


	public LinearLayout getAlertFrame() {
		return alertFrame;
	}

	public MyImageView getCoverView() {
		return coverView;
	}


	public TextView getTitleView() {
		return titleView;
	}

	public TextView getTimeView() {
		return timeView;
	}


	@Override
	public void onClick(View view) {
		// The frame's tag is the Integer position set in mode 0; the bean is looked up at click
		// time, so it comes from the list as it is now.
		String pid = adapter.favorites.get((Integer) alertFrame.getTag()).getContentId();
		switch (view.getId()) {
		case R.id.favorite_collection_alert_play:
		// Play and detail share one path and start the same screen with the same extras.
		case R.id.favorite_collection_alert_detail:
			Bundle data = new Bundle();
			data.putString("contentId", pid);
			data.putString("auth_action", "comment_play_video");
			data.putString("ptype", "3");
			// Looks up a stored free live id for this content; a value that is empty or contains
			// the text "null" is left out of the extras.
			String freelIiveId = FreeLiveIdDao.getFreeLiveId(adapter.context, pid);
			if (!TextUtils.isEmpty(freelIiveId) && !freelIiveId.contains("null")) {
				data.putString("freeliveId", freelIiveId);
			}
			// Opens the player only when a freeliveId was found or AppUtils.checkLogin allows it.
			// Otherwise the click does nothing.
			if (data.containsKey("freeliveId") || AppUtils.checkLogin(adapter.context)) {
				Intent intent = new Intent(adapter.context, LiveInteractActivity.class);
				// The content id is sent twice, as liveId and inside the bundle as contentId.
				intent.putExtra("liveId", pid);
				intent.putExtras(data);
				adapter.context.startActivity(intent);
			}
			break;
		// Requires the adapter's context to be a FavoriteActivity; any other context makes the
		// cast below throw.
		case R.id.favorite_collection_alert_delete:
			((FavoriteActivity) adapter.context).deleteFavorite(pid, 0);
			break;
		}
	}
}
