/*
 * Backs the episode picker list. Each row shows the episode's show number, is red when that number
 * equals the popup's index, and gets a download icon chosen from the episode's status. Every bind
 * attaches fresh row and icon listeners holding this adapter and the position, and those listeners
 * read the same episodes list and popup.
 */
package com.zalvafen.mediaplayer.controls;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvafen.mediaplayer.display.DisplayConstants;
import com.zalvafen.video.hsyl.R;
import com.zalvafen.video.hsyl.beans.VideoDetailItem;

import java.util.ArrayList;

/**
 * 选集Adapter
 */
public class EpisodeListAdapter extends BaseAdapter {

	final EpisodeListPopup episodePanel;
	Context context;
	ArrayList<VideoDetailItem> episodes;

	public EpisodeListAdapter(EpisodeListPopup panel, Context context, ArrayList episodes) {
		super();
		episodePanel = panel;
		this.context = context;
		this.episodes = episodes;
	}

	@Override
	public int getCount() {
		// A null list gives an empty list view instead of failing.
		return null != episodes ? episodes.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the episode, so callers that need the item read
		// episodes directly.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		EpisodeViewHolder vh;
		// The row is inflated and its views cached in the tag only when there is no recycled view.
		// EpisodeClickListener reads the same tag to check the title color.
		if (convertView == null) {
			vh = new EpisodeViewHolder(episodePanel);
			convertView = episodePanel.inflater.inflate(R.layout.episode_list_item, null);
			// Row height is 8.5 percent of the screen height, truncated. On a 1920-pixel screen,
			// 1920 * 0.85 / 10 = 163.2, which gives 163 pixels.
			AbsListView.LayoutParams params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (DisplayConstants.screenHeight * 0.85 / 10));
			convertView.setLayoutParams(params);

			vh.titleView = (TextView) convertView.findViewById(R.id.episode_list_item_text);
			vh.downloadIcon = (ImageView) convertView.findViewById(R.id.episode_list_item_dl);
			convertView.setTag(vh);
		}
		else {
			vh = (EpisodeViewHolder) convertView.getTag();
		}
		// The color is set in both branches because a recycled row may still carry the red from an
		// earlier binding.
		if (Integer.valueOf(episodes.get(position).getShowNum()).intValue() == episodePanel.index) {
			vh.titleView.setTextColor(context.getResources().getColor(R.color.red));
		}
		else {
			vh.titleView.setTextColor(context.getResources().getColor(R.color.white));
		}
		vh.titleView.setText("第" + episodes.get(position).getShowNum() + "集");
		int status = episodes.get(position).getDownLoadStatus();
		// -2: no download icon; -1: not downloaded; 3: downloaded; otherwise downloading
		if (status == -2) {
			vh.downloadIcon.setVisibility(View.INVISIBLE);
		}
		else if (status == -1) {
			vh.downloadIcon.setVisibility(View.VISIBLE);
			vh.downloadIcon.setBackgroundResource(R.drawable.video_download);
		}
		else if (status == 3) {
			vh.downloadIcon.setVisibility(View.VISIBLE);
			vh.downloadIcon.setBackgroundResource(R.drawable.video_downloaded);
		}
		else {
			vh.downloadIcon.setVisibility(View.VISIBLE);
			vh.downloadIcon.setBackgroundResource(R.drawable.video_downloading);
		}
		// Listeners are replaced on every bind so that a recycled row reports its new position
		// rather than the one it was first built for.
		convertView.setOnClickListener(new EpisodeClickListener(this, position));
		vh.downloadIcon.setOnClickListener(new DownloadClickListener(this, position));
		return convertView;
	}
}
