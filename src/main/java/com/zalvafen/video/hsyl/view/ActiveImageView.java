package com.zalvafen.video.hsyl.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvafen.video.hsyl.R;

/**
 * One hot activity on the interactive screen: its cover, title, play state and number of people
 * who joined. It holds the same layout as a grid item of the activity list (active_item).
 */
public class ActiveImageView extends RelativeLayout {

	private MyImageView coverImage;
	private TextView titleView;
	private TextView playStateView;
	private TextView joinView;

	public ActiveImageView(Context context) {
		super(context);
		init(context);
	}

	public ActiveImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		LayoutInflater.from(context).inflate(R.layout.active_item, this, true);
		coverImage = (MyImageView) findViewById(R.id.active_item_cover);
		titleView = (TextView) findViewById(R.id.active_item_title);
		playStateView = (TextView) findViewById(R.id.active_item_playing);
		joinView = (TextView) findViewById(R.id.active_item_join_number);
	}

	/**
	 * The cover image, for sizing it.
	 */
	public MyImageView getImageView() {
		return coverImage;
	}

	/**
	 * Loads the cover from the URL.
	 */
	public void setImage(String url) {
		coverImage.setImage(url);
	}

	public void setActiveTitle(String title) {
		titleView.setText(title);
	}

	public void setActiveJoinNum(String joinNum) {
		joinView.setText(joinNum);
	}

	/**
	 * @param resId string resource of the play state, e.g. R.string.interactive_is_playing
	 */
	public void setActivePlayState(int resId) {
		playStateView.setText(resId);
	}

	/**
	 * @param resId drawable resource behind the play state text
	 */
	public void setActivePlayStateBackground(int resId) {
		playStateView.setBackgroundResource(resId);
	}
}
