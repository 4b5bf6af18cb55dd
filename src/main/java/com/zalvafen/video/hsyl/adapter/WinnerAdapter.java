/*
 * Binds interactive entries to rows with a title, state icon, category and action button.
 * setWinners swaps the list and refreshes. getView reuses rows through a WinnerHolder tag and
 * stores each row's bean on the button, where WinnerClickListener reads it to choose the screen to
 * open.
 */
package com.zalvafen.video.hsyl.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvafen.video.hsyl.R;
import com.zalvafen.video.hsyl.beans.InteractiveEntity.InteractiveBean;
import com.zalvafen.video.hsyl.log.AppUtils;
import com.zalvafen.video.hsyl.log.Logger;

import java.util.List;

public class WinnerAdapter extends BaseAdapter {

	private List<InteractiveBean> winners;
	private final String TAG = WinnerAdapter.class.getSimpleName();
	Context context;

	public WinnerAdapter(Context context) {
		this.context = context;

	}

	/**
	 * Logs the new size, or null for a null list, then replaces the list without copying it.
	 */
	public void setWinners(List<InteractiveBean> list) {
		Logger.debug(TAG, "setWinnerListData() : " + (list == null ? null : list.size()));
		this.winners = list;
		WinnerAdapter.this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return winners != null ? winners.size() : 0;
	}

	@Override
	public Object getItem(int arg0) {
		return winners == null ? null : winners.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		WinnerHolder holder;
		if (convertView == null) {
			holder = new WinnerHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.interactive_win_detail_item, null);
			holder.titleView = (TextView)convertView.findViewById(R.id.interactive_win_item_title);
			holder.coverImage = (ImageView)convertView.findViewById(R.id.interactive_win_cover);
			holder.categoryView = (TextView)convertView.findViewById(R.id.interactive_win_item_category);
			holder.actionButton = (Button)convertView.findViewById(R.id.interactive_win_item_action);
			// Attached once at inflation; it stays valid for a reused row because it reads the
			// current bean from the button's tag, which each bind resets below.
			holder.actionButton.setOnClickListener(new WinnerClickListener(this));
			convertView.setTag(holder);
		} else {
			holder = (WinnerHolder) convertView.getTag();
		}

		InteractiveBean bean = winners.get(position);
		Logger.debug(TAG, bean.toString());
		holder.titleView.setText(bean.getTitle());
		// End icon once the end time has passed, start icon before that.
		holder.coverImage.setBackgroundResource(AppUtils.isTimePassed(bean.getEndTime()) ? R.drawable.end_icon : R.drawable.start_icon);
		holder.categoryView.setText(bean.getLiveName());
		holder.actionButton.setTag(bean);
		return convertView;
	}

}
