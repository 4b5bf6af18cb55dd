/*
 * Turns a tap on a live episode row of a VarietyAdapter into a Bundle for that adapter's listener.
 * The Bundle carries the chosen episode, the adapter's label as parent id and every entry of its
 * sections list as a VideoDetailItem.
 */
package com.zalvafen.video.hsyl.adapter;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.zalvafen.video.hsyl.beans.SeriesBean;
import com.zalvafen.video.hsyl.beans.VideoDetailItem;

import java.util.ArrayList;

class LiveEpisodeClickListener implements View.OnClickListener {
	private final SeriesBean.VideoBeans videoBean;
	private final int position;
	final VarietyAdapter adapter;

	LiveEpisodeClickListener(VarietyAdapter vm, SeriesBean.VideoBeans mVideoBeans, int mPosition) {
		adapter = vm;
		videoBean = mVideoBeans;
		position = mPosition;
	}

	public void onClick(View v) {
		Bundle bundle = new Bundle();
		Log.e("eee", "contentID = " + adapter.label + "videoBeansItem.getContentId() = " + videoBean.getContentId());
		bundle.putString("productId", videoBean.getProductId());
		bundle.putString("title", videoBean.getTitle());
		bundle.putString("parentContentid", adapter.label);
		bundle.putBoolean("refreshData", true);
		bundle.putBoolean("from_live_interactive", true);
		bundle.putBoolean("episodevisiable", true);

		ArrayList<VideoDetailItem> detailItem = new ArrayList<VideoDetailItem>();

		// Each item's series count is the size of sections, so with 8 sections every item gets 8;
		// its show number is its own series id as text.
		for (int i = 0; i < adapter.sections.size(); i++) {
			SeriesBean.VideoBeans vb = adapter.sections.get(i);
			VideoDetailItem vdi = new VideoDetailItem();
			vdi.setContentId(vb.getContentId());
			vdi.setSeriescount(adapter.sections.size());
			// 剧集总集次数
			vdi.setProductId(vb.getProductId());
			vdi.setTitle(vb.getTitle());
			vdi.setShowNum(String.valueOf(vb.getSeriesId()));
			detailItem.add(vdi);
		}
		// orderBy is taken from the adapter's expanded flag.
		bundle.putBoolean("orderBy", adapter.expanded);
		bundle.putParcelableArrayList("episodes", detailItem);
		// The selected position is updated before the callback in both branches.
		adapter.setSelectedPosition(position);
		// Both branches send the same bundle with clickParam 4; only when clickable is false does
		// the list also redraw, after the callback has run.
		if (adapter.clickable) {
			bundle.putInt("clickParam", 4);
			Log.e("", " videoBeansItem.getProductId() = " + adapter.label);
			bundle.putString("contentId", videoBean.getContentId());
			adapter.listener.onDataReceived(bundle);
			
		} else {
			bundle.putInt("clickParam", 4);
			bundle.putString("contentId", videoBean.getContentId());
			adapter.listener.onDataReceived(bundle);
			adapter.notifyDataSetChanged();
		}
	}
}
