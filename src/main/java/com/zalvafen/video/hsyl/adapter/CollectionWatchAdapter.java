/*
 * Binds a list of FavoriteBean entries to ListView rows: live entries show a category id and a
 * formatted start–end time, and on-demand entries show their description with no time. Each row
 * caches its child views in a CollectionWatchHolder stored as the row's tag. When setMode puts the
 * adapter in multi-select mode, each row shows a checkbox whose WatchCheckListener writes the
 * checked state into the bound bean's isSelected flag, so the beans, not the views, hold the
 * selection.
 */
package com.zalvafen.video.hsyl.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zalvafen.video.hsyl.R;
import com.zalvafen.video.hsyl.beans.FavoriteEntity.FavoriteInfo.FavoriteBean;
import com.zalvafen.video.hsyl.log.AppUtils;
import com.zalvafen.video.hsyl.view.MyImageView;

import java.util.List;

public class CollectionWatchAdapter extends BaseAdapter{

	public static final String TAG = CollectionWatchAdapter.class.getSimpleName();
	private Context context;

	private List<FavoriteBean> items;
	/**
	 * Selection mode: 1 shows the checkboxes and any other value hides them; change it through
	 * setMode so the list redraws.
	 */
	private int mode = 0;

	public CollectionWatchAdapter(Context context,
			List<FavoriteBean> items) {
		this.context = context;
		this.items = items;
	}

	public void setMode(int mode) {
		this.mode = mode;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return null == items ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null instead of throwing for a null list or a position outside 0..size-1; with
		// three items, positions -1 and 3 both give null.
		return null == items || 0 > position || (items.size() - 1) < position ? null
				: items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CollectionWatchHolder holder;
		// A new row is inflated and its child views are looked up once; a recycled row reuses the
		// holder kept in its tag.
		if (null == convertView) {
			holder=new CollectionWatchHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.collection_watch_item_new, null);
			holder.checkBox=(CheckBox) convertView.findViewById(R.id.checkBox);
			holder.image=(MyImageView) convertView.findViewById(R.id.myImageView);
			holder.title=(TextView) convertView.findViewById(R.id.tv_title);
			holder.watchedTime=(TextView) convertView.findViewById(R.id.tv_watched_time);
			holder.line=convertView.findViewById(R.id.view_line);
			holder.brief=(TextView) convertView.findViewById(R.id.tv_watch_brief);
			convertView.setTag(holder);
		}else{
			holder=(CollectionWatchHolder) convertView.getTag();
		}
		FavoriteBean item =items.get(position);
		// Only the last row hides its divider, so with five items row 4 has none and rows 0 to 3
		// show one.
		if(position==(items.size()-1)){
			holder.line.setVisibility(View.GONE);
		}else{
			holder.line.setVisibility(View.VISIBLE);
		}
		if(item.isLiveType()){
			//直播 
			holder.watchedTime.setVisibility(View.VISIBLE);
			holder.image.setImage(item.getHimgM7());
			holder.title.setText(item.getTitle());
			if(item.getCategoryId() != null){
				holder.brief.setText(item.getCategoryId());
			}else{
				holder.brief.setText("");
			}
			// The time range is filled only when both start and end are non-empty; otherwise it is cleared.
			if(!TextUtils.isEmpty(item.getStartTime()) && !TextUtils.isEmpty(item.getEndTime())){
				holder.watchedTime.setText(AppUtils.formatTimeRange(item.getStartTime(), item.getEndTime()));
			}else{
				holder.watchedTime.setText("");
			}
		}else{
			//点播
			holder.watchedTime.setVisibility(View.GONE);
			holder.image.setImage(item.getHimgM7());
			holder.title.setText(item.getTitle());
			holder.brief.setText(item.getDescription());
		}

		if (1 == mode) {
			//多选
			holder.checkBox.setVisibility(View.VISIBLE);
			// The listener is replaced before setChecked, so the state applied here is written to
			// this row's bean and not to the bean the recycled view showed before.
			holder.checkBox.setOnCheckedChangeListener(new WatchCheckListener(item));
			holder.checkBox.setChecked(item.isSelected);
		} else {
			//单选
			holder.checkBox.setChecked(false);
			holder.checkBox.setVisibility(View.GONE);
		}
		return convertView;
	}
}
