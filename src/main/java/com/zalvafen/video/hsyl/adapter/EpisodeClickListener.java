/*
 * Turns a tap on an episode button into a Bundle for the EpisodeAdapter's callback, carrying the
 * chosen episode and the whole episode list.
 */
package com.zalvafen.video.hsyl.adapter;

import android.os.Bundle;
import android.view.View;

import com.zalvafen.video.hsyl.beans.SeriesBean;
import com.zalvafen.video.hsyl.beans.VideoDetailItem;

import java.util.ArrayList;

class EpisodeClickListener implements View.OnClickListener {
	private final SeriesBean.VideoBeans videoBean;
	private final int position;
	final EpisodeAdapter adapter;

	EpisodeClickListener(EpisodeAdapter eAdapter, SeriesBean.VideoBeans mVideoBeans, int ipterposition) {
		adapter = eAdapter;
		videoBean = mVideoBeans;
		position = ipterposition;
	}

	/**
	 * Moves the highlight and redraws, then sends the episode's ids, the episode list and its
	 * order to the callback.
	 */
	public void onClick(View view) {
		Bundle data = new Bundle();
		data.putString("contentId", videoBean.getContentId());
		data.putString("productId", videoBean.getProductId());
		data.putString("auth_action", "play_video");
		data.putString("title", videoBean.getTitle());
		data.putBoolean("episodevisiable", true);
		data.putBoolean("refreshData", true);
		// clickParam is 3 here; LiveEpisodeClickListener sends the same key with 4.
		data.putInt("clickParam", 3);
		data.putString("parentContentid", adapter.parentContentId);
		data.putString("contentType", videoBean.getContentType());
		// The highlight moves only while the shared selectedIndex is not negative; the redraw that
		// follows clears the old button's colours before the callback runs.
		if (EpisodeAdapter.selectedIndex >= 0) {
			adapter.setSelectedIndex(position);
		}
		adapter.notifyDataSetChanged();
		ArrayList<VideoDetailItem> detailItem = new ArrayList<VideoDetailItem>();
		// Every episode becomes a VideoDetailItem whose series count is the list size: with 12
		// episodes each item gets 12, and its show number is its own series id as text.
		for (int i = 0; i < adapter.episodes.size(); i++) {
			SeriesBean.VideoBeans v = adapter.episodes.get(i);
			VideoDetailItem vdi = new VideoDetailItem();
			vdi.setContentId(v.getContentId());
			vdi.setSeriescount(adapter.episodes.size());
			vdi.setProductId(v.getProductId());
			vdi.setTitle(v.getTitle());
			vdi.setShowNum(String.valueOf(v.getSeriesId()));
			detailItem.add(vdi);
		}
		data.putBoolean("orderBy", adapter.orderBy);
		data.putParcelableArrayList("episodes", detailItem);
		// 返回顶层数据
		adapter.callback.onDataReceived(data);
	}
}
