/*
 * Draws one numbered button per episode and highlights the one at selectedIndex. Each bind
 * attaches an EpisodeClickListener that later reads this adapter's episodes, parentContentId,
 * orderBy and callback, moves the highlight and hands the chosen episode to the callback.
 * setParentContentId and setOrderBy take effect for taps made after they are called.
 */
package com.zalvafen.video.hsyl.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalvafen.video.hsyl.R;
import com.zalvafen.video.hsyl.beans.SeriesBean;
import com.zalvafen.video.hsyl.callback.BundleListener;

import java.util.List;

public class EpisodeAdapter extends BaseAdapter {
	List<SeriesBean.VideoBeans> episodes;
	/**
	 * Static, so the highlighted position is shared by every EpisodeAdapter and kept when an
	 * adapter is replaced; it is a list position, not a series id.
	 */
	public static int selectedIndex = 0;
	private Context context;
	private LayoutInflater inflater;
	String parentContentId;
	BundleListener callback;
	boolean orderBy;

	public EpisodeAdapter(List<SeriesBean.VideoBeans> episodes, Context context, BundleListener callback) {
		super();
		this.episodes = episodes;
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
		this.callback = callback;
	}

	public void setSelectedIndex(int selectedIndex) {
		EpisodeAdapter.selectedIndex = selectedIndex;
	}

	public void setParentContentId(String parentContentId) {
		this.parentContentId = parentContentId;
	}

	public void setOrderBy(boolean orderBy2) {
		this.orderBy = orderBy2;
	}

	@Override
	public int getCount() {
		// episodes must be non-null, as its size is read without a check.
		return this.episodes.size();
	}

	@Override
	public Object getItem(int arg0) {
		return this.episodes.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int position, View view, ViewGroup arg2) {
		final SeriesBean.VideoBeans videoBeans = this.episodes.get(position);

		EpisodeViewHolder evh;
		if (null == view) {
			evh = new EpisodeViewHolder(this);
			view = LayoutInflater.from(this.context).inflate(R.layout.episode_tv_item, null);
			evh.numberView = (TextView) view.findViewById(R.id.episode_tv_item);
			view.setTag(evh);
		} else {
			evh = (EpisodeViewHolder) view.getTag();
		}

		// The label is the episode's series id as text, so series id 7 shows "7" whatever its list
		// position.
		evh.numberView.setText(new StringBuilder(String.valueOf(videoBeans.getSeriesId())).toString());
		// The selected row gets white text on the selected background and all others black text on
		// the plain one; both branches run so a recycled row loses an old highlight.
		if (EpisodeAdapter.selectedIndex == position) {
			evh.numberView.setTextColor(Color.WHITE);
			view.setBackgroundResource(R.drawable.btnelected);
		} else {
			evh.numberView.setTextColor(Color.BLACK);
			view.setBackgroundResource(R.drawable.btnaaa);
		}

		int cipterposition = position;
		View.OnClickListener onClickListener = new EpisodeClickListener(this, videoBeans, cipterposition);
		view.setOnClickListener(onClickListener);
		return view;
	}
}
