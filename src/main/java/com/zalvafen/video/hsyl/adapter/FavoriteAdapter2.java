/*
 * Binds FavoriteBean entries to favorite rows whose child views and button handlers are owned by
 * FavoriteViewHolder2. In mode 0, a row may show an action frame whose tag records the row
 * position for the holder's buttons. In any other mode, a checkbox replaces the frame and writes
 * to the bean's isSelected flag through FavoriteCheckListener2.
 */
package com.zalvafen.video.hsyl.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zalvafen.video.hsyl.R;
import com.zalvafen.video.hsyl.beans.FavoriteEntity.FavoriteInfo.FavoriteBean;

import java.util.List;

public class FavoriteAdapter2 extends BaseAdapter {
	public static final String TAG = FavoriteAdapter2.class.getSimpleName();

	Context context;
	List<FavoriteBean> items;
	private int mode = 0;

	/**
	 * Starts with no items, so getCount returns 0 until setItems supplies a list.
	 */
	public FavoriteAdapter2(Context context) {
		this(context, null);
	}

	public FavoriteAdapter2(Context context, List<FavoriteBean> items) {
		this.context = context;
		this.items = items;
	}

	public void setMode(int mode) {
		this.mode = mode;
		this.notifyDataSetChanged();
	}

	public void setItems(List<FavoriteBean> items) {
		this.items = items;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return null == items ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return null == items || 0 > position || (items.size() - 1) < position ? null
				: items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FavoriteViewHolder2 holder;
		if (null == convertView) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.favorite_item, null);
			holder = new FavoriteViewHolder2(this, convertView);
			convertView.setTag(holder);
		} else {
			holder = (FavoriteViewHolder2) convertView.getTag();
		}

		FavoriteBean item = items.get(position);

		holder.getScreenshot().setImage(item.getHimgM7());
		holder.getScreenshotLength().setVisibility(View.GONE);

		holder.checkBox
				.setOnCheckedChangeListener(new FavoriteCheckListener2(item));
		holder.checkBox.setChecked(item.isSelected);

		holder.getTitle().setText(item.getTitle());
		holder.getIntro().setText(item.getDescription());

		if (mode == 0) {
			holder.checkBox.setVisibility(View.GONE);
			holder.getAlertFrame().setVisibility(
					item.isAlertShow() ? View.VISIBLE : View.GONE);
			// The holder's buttons read this tag back to find which item they act on.
			holder.getAlertFrame().setTag(position);
		} else {
			holder.checkBox.setVisibility(View.VISIBLE);
			holder.getAlertFrame().setVisibility(View.GONE);
		}

		return convertView;
	}

}
