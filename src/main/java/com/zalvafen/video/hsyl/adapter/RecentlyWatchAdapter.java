/*
 * Binds watch-history entries to recently_watch_item rows, caching each row's views in a
 * RecentlyWatchHolder kept as the row's tag. Each row shows a cover, title, last-watched time and
 * playback progress. When an entry has no image of its own, the cover is looked up by content id
 * in the live channel table, with the app icon as the last fallback.
 */
package com.zalvafen.video.hsyl.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zalvafen.video.hsyl.R;
import com.zalvafen.video.hsyl.beans.HistoryEntity.HistoryBean;
import com.zalvafen.video.hsyl.db.LiveChannelTable;
import com.zalvafen.video.hsyl.log.AppUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class RecentlyWatchAdapter extends BaseAdapter {

	public static final String TAG = RecentlyWatchAdapter.class.getSimpleName();

	private Context					context;

	private List<HistoryBean>		histories;

	public RecentlyWatchAdapter(Context context, List<HistoryBean> historys) {
		this.context = context;
		this.histories = historys;
	}

	@Override
	public int getCount() {
		return histories == null ? 0 : histories.size();
	}

	@Override
	public Object getItem(int wi) {
		// Returns null for a null list or a position out of range instead of throwing.
		return histories != null && wi >= 0 && wi < histories.size() ? histories.get(wi) : null;
	}

	@Override
	public long getItemId(int location) {
		// Every row reports id 0.
		return 0;
	}

	@SuppressLint("SimpleDateFormat")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RecentlyWatchHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.recently_watch_item, null);
			holder = new RecentlyWatchHolder(this, convertView);
			convertView.setTag(holder);
		} else {
			holder = (RecentlyWatchHolder) convertView.getTag();
		}
		final HistoryBean item = histories.get(position);
		if (TextUtils.isEmpty(item.getHimgM7())) {
			String url = LiveChannelTable.getChannelInfo(context, item.getContentId()).getString("cover");
			// A URL that is empty, or that contains the text "null", counts as missing.
			if (!TextUtils.isEmpty(url) && !url.contains("null")) {
				holder.getScreenshot().setImage(url);
			} else {
				holder.getScreenshot().setImage(null);
				// Both the image and the drawable are cleared before the icon background is set,
				// so a reused row does not keep the previous entry's cover.
				holder.getScreenshot().setImageDrawable(null);
				holder.getScreenshot().setBackgroundResource(R.drawable.icon);
			}
		} else {
			holder.getScreenshot().setImage(item.getHimgM7());
		}
		holder.getLengthView().setVisibility(View.GONE);
		holder.getTitleView().setText(item.getContentName());
		// The stored time is passed to Date as epoch milliseconds.
		holder.getLastTimeView().setText("上次观看时间：" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(item.getTime())));
		// Entries of content type "3" hide the progress line.
		if ("3".equals(item.getContentType())) {
			holder.getStatusView().setVisibility(View.GONE);
		} else {
			holder.getStatusView().setVisibility(View.VISIBLE);
		}
		boolean playComplete = false;
		// Playback counts as complete only when the played time equals the length exactly.
		// Otherwise the played time is shown in red at size 12.
		if (item.getLength() == item.getPlayedtime()) {
			playComplete = true;
		}
		holder.getStatusView().setText("播放至：");
		if (playComplete) {
			holder.getStatusView().append("完成");
		} else {
			holder.getStatusView().append(AppUtils.getColoredText(AppUtils.formatTime(item.getPlayedtime()), "red", "12"));
		}
		return convertView;
	}

}
