/*
 * Holds references to one video item's views: two MyImageViews, three TextViews and a Button, each
 * with a getter and a setter. It does no work of its own, so whoever fills it decides which views
 * the fields point to. An unset field stays null.
 */
package com.zalvafen.video.hsyl.view;

import android.widget.Button;
import android.widget.TextView;

public class VideoItemHolder {
	private MyImageView thumbnail;
	private MyImageView cover;
	private TextView title;
	private TextView subtitle;
	private TextView duration;
	private Button actionButton;
	
	
	public MyImageView getCover() {
		return cover;
	}
	public void setActionButton(Button actionButton) {
		this.actionButton = actionButton;
	}
	public void setTitle(TextView title) {
		this.title = title;
	}
	public void setCover(MyImageView cover) {
		this.cover = cover;
	}
	public TextView getTitle() {
		return title;
	}
	public void setSubtitle(TextView subtitle) {
		this.subtitle = subtitle;
	}
	public void setThumbnail(MyImageView thumbnail) {
		this.thumbnail = thumbnail;
	}
	public TextView getSubtitle() {
		return subtitle;
	}
	public void setDuration(TextView duration) {
		this.duration = duration;
	}
	public TextView getDuration() {
		return duration;
	}
	public Button getActionButton() {
		return actionButton;
	}
	public MyImageView getThumbnail() {
		return thumbnail;
	}
	
	
}
