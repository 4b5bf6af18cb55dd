/*
 * Binds watch-history entries to recently_watch_item_new rows, caching views in a
 * HistoryViewHolder. Edit mode adds a checkbox to each row, tied to the entry's isSelected flag.
 * The getSelectedIdsOfType methods then collect the content ids of selected entries, one content
 * type at a time, for the caller to act on. setEditMode switches between the two modes and redraws
 * the list.
 */
package com.zalvafen.video.hsyl.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zalvafen.video.hsyl.R;
import com.zalvafen.video.hsyl.beans.HistoryEntity;
import com.zalvafen.video.hsyl.db.LiveChannelTable;
import com.zalvafen.video.hsyl.log.DateFormatUtils;
import com.zalvafen.video.hsyl.view.MyImageView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class RecentlyWatchEditAdapter extends BaseAdapter {

	public static final String			TAG		= RecentlyWatchEditAdapter.class.getSimpleName();

	private Context						context;

	private List<HistoryEntity.HistoryBean>	histories;

	/**
	 * 是否处于编辑模式,0表示非编辑模式，1表示当前在进入编辑模式
	 */
	private int							editMode	= 0;	// 0:非编辑模式；1:编辑模式
	
	public RecentlyWatchEditAdapter(Context context, List<HistoryEntity.HistoryBean> historys) {
		this.context = context;
		this.histories = historys;
	}

	
	/**
	 * 获取所有选中的type为3的观看历史记录节目Id
	 */
	public String getSelectedIdsOfType3() {
		// isFrist keeps a comma out of the start of the string. For example, selected type-3 ids
		// 12 and 15 give "12,15", and no selected type-3 entry gives an empty string.
		boolean isFrist = true;
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < histories.size(); i++) {
			if ("3".equals(histories.get(i).getContentType()) && histories.get(i).isSelected) {
				sb.append(isFrist ? "" : ",");
				sb.append(histories.get(i).getContentId());
				isFrist = false;
			}
		}
		return sb.toString();
	}
	
	/**
	 * 获取所有选中的type为2的观看历史记录节目Id
	 */
	public String getSelectedIdsOfType2() {
		// Works like getSelectedIdsOfType3, but for content type "2".
		boolean isFrist = true;
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < histories.size(); i++) {
			if ("2".equals(histories.get(i).getContentType()) && histories.get(i).isSelected) {
				sb.append(isFrist ? "" : ",");
				sb.append(histories.get(i).getContentId());
				isFrist = false;
			}
		}
		return sb.toString();
	}
	
	/**
	 * 获取所有选中的type为1的观看历史记录节目Id
	 */
	public String getSelectedIdsOfType1() {
		// Works like getSelectedIdsOfType3, but for content type "1".
		boolean isFrist = true;
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < histories.size(); i++) {
			if ("1".equals(histories.get(i).getContentType()) && histories.get(i).isSelected) {
				sb.append(isFrist ? "" : ",");
				sb.append(histories.get(i).getContentId());
				isFrist = false;
			}
		}
		return sb.toString();
	}

	/**
	 * 是否处于编辑模式
	 * 
	 * @param editMode
	 */
	public void setEditMode(int editMode) {
		this.editMode = editMode;
		// Redraws every row so the checkboxes show or hide at once. Only the value 1 shows them.
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return histories == null ? 0 : histories.size();
	}

	@Override
	public Object getItem(int wi) {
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
		HistoryViewHolder holder = null;
		if (convertView == null) {
			holder = new HistoryViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.recently_watch_item_new, null);
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.checkBox);
			holder.coverImage = (MyImageView) convertView.findViewById(R.id.myImageView);
			holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
			holder.timeView = (TextView) convertView.findViewById(R.id.tv_watched_time);
			holder.lineView=convertView.findViewById(R.id.view_line);
			convertView.setTag(holder);
		} else {
			holder = (HistoryViewHolder) convertView.getTag();
		}
		final HistoryEntity.HistoryBean item = histories.get(position);
		
		// The last row hides its divider line. Every other row shows it again, because rows are
		// reused.
		if(position==histories.size()-1){
			holder.lineView.setVisibility(View.GONE);
		} else {
			holder.lineView.setVisibility(View.VISIBLE);
		}

		if (TextUtils.isEmpty(item.getHimgM7())) {
			// Entries without their own image take their cover URL from the live channel table.
			String url = LiveChannelTable.getChannelInfo(context, item.getContentId()).getString("cover");
			holder.coverImage.setImage(url, false);

		} else {
			holder.coverImage.setImage(item.getHimgM7(),false);
			
		}
		holder.titleView.setText(item.getContentName());
		// The time line depends on content type. Type "3" shows the last-watched date. Type "1"
		// shows either finished, when played time equals length, or the played-to time. Any other
		// type gets an empty string, so a reused row drops its old text.
		if ("3".equals(item.getContentType())) {
			holder.timeView.setText(new StringBuilder(context.getString(R.string.user_center_shangci)).append(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(item.getTime()))).toString());
		} else if("1".equals(item.getContentType())){
			if (item.getLength() == item.getPlayedtime()) {
				holder.timeView.setText(context.getString(R.string.user_center_guankanwan));
			}else{
				holder.timeView.setText(new StringBuilder(context.getString(R.string.user_center_guankanzhi)).append(DateFormatUtils.formatTime(item.getPlayedtime())).toString());
			}
		} else {
			holder.timeView.setText("");
		}
		if (1 == editMode) {
			holder.checkBox.setVisibility(View.VISIBLE);
			// The listener is replaced before setChecked, so any callback fired by setChecked
			// reaches this row's current entry rather than the entry the reused row showed before.
			holder.checkBox.setOnCheckedChangeListener(new HistoryCheckListener(item));
			holder.checkBox.setChecked(item.isSelected);
		} else {
			// Outside edit mode, the box is unchecked and hidden.
			holder.checkBox.setChecked(Boolean.FALSE);
			holder.checkBox.setVisibility(View.GONE);
		}
		return convertView;
	}
}
