/*
 * Lists program videos as channel rows and highlights the row whose content id matches one taken
 * from an argument Bundle. The constructor and updateArguments both run loadSelectedContentId, and
 * updateArguments then calls notifyDataSetChanged so getView repaints backgrounds against the new
 * selection. Each row's positionTag picks a left or right cell in one of two styles. Each bind
 * attaches a ChannelItemClickListener that reads items and context back from this adapter.
 */
package com.zalvafen.video.hsyl.view.adp;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalvafen.video.hsyl.R;
import com.zalvafen.video.hsyl.beans.ProgramEntity;
import com.zalvafen.video.hsyl.log.AppUtils;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ResourceAsColor")
public class ChannelSwitchAdapter extends BaseAdapter {

	/**
	 * Package-visible so ChannelItemClickListener can read the tapped item; the constructor
	 * replaces this default with the caller's list reference, not a copy.
	 */
	List<ProgramEntity.ProgramVideoBean.ProgramVideo> items = new ArrayList<ProgramEntity.ProgramVideoBean.ProgramVideo>();
	Context context;
	private Bundle args;
	private int position = 0;
	private String selectedContentId=null;
	
	/**
	 * args must be non-null, because loadSelectedContentId calls containsKey on it.
	 */
	public ChannelSwitchAdapter(Context context, List<ProgramEntity.ProgramVideoBean.ProgramVideo> items, Bundle args) {
		this.context = context;
		this.items = items;
		this.args = args;
		loadSelectedContentId();
	}
	
	/**
	 * Checks "liveid", then "liveId", then "contentId", and takes the first key present even if
	 * its value is null. With none present, the previous selectedContentId stays. Example: args
	 * holding only "contentId"="42" selects the row whose content id is "42".
	 */
	private void loadSelectedContentId() {
		position = 0;
		if (args.containsKey("liveid")) {
			String liveId = args.getString("liveid");
			selectedContentId = liveId;
		} else if (args.containsKey("liveId")) {
			String liveId = args.getString("liveId");
			selectedContentId = liveId;
		}else if (args.containsKey("contentId")) {			
			String contentid = args.getString("contentId");
			selectedContentId = contentid;
		}
	}
	
	public void updateArguments(Bundle args) {
		this.args = args;
		loadSelectedContentId();
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	@SuppressLint("ResourceAsColor")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ChannelItemHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.live_switch_channel_item, null);
			// Each new row is forced to full width and 44 dp high, converted to pixels by
			// AppUtils.dipToPx.
			AbsListView.LayoutParams lp=new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,AppUtils.dipToPx(44));
			convertView.setLayoutParams(lp);
			holder = new ChannelItemHolder();
			holder.title = (TextView) convertView
					.findViewById(R.id.live_channels_item);
		} else {
			holder = (ChannelItemHolder) convertView.getTag();
		}
		holder.title.setText(items.get(position).getTitle());
		// Tags 0 and 2 are left cells and 1 and 3 right cells. The selected background depends
		// only on the side, while the unselected one also differs between styles one and two. Any
		// other tag leaves whatever background the recycled view already had.
		switch (items.get(position).getPositionTag()) {
		case 0:
			if(!TextUtils.isEmpty(selectedContentId)&&selectedContentId.equals(items.get(position).getContentId())){
				holder.title.setBackgroundResource(R.drawable.switch_channel_selected_left);
			}else{
				holder.title.setBackgroundResource(R.drawable.switch_channel_bg_one_left);
			}
			break;
		case 1:
			if(!TextUtils.isEmpty(selectedContentId)&&selectedContentId.equals(items.get(position).getContentId())){
				holder.title.setBackgroundResource(R.drawable.switch_channel_selected_right);
			}else{
				holder.title.setBackgroundResource(R.drawable.switch_channel_bg_one_right);
			}
			break;
		case 2:
			if(!TextUtils.isEmpty(selectedContentId)&&selectedContentId.equals(items.get(position).getContentId())){
				holder.title.setBackgroundResource(R.drawable.switch_channel_selected_left);
			}else{
				holder.title.setBackgroundResource(R.drawable.switch_channel_bg_two_left);
			}
			break;
		case 3:
			if(!TextUtils.isEmpty(selectedContentId)&&selectedContentId.equals(items.get(position).getContentId())){
				holder.title.setBackgroundResource(R.drawable.switch_channel_selected_right);
			}else{
				holder.title.setBackgroundResource(R.drawable.switch_channel_bg_two_right);
			}
			break;
		default:
			break;
		}
		// The tag is set on every bind, so a freshly inflated view carries its holder before it is
		// ever recycled.
		convertView.setTag(holder);
		// A new listener per bind captures the current position, since a recycled view may now
		// show a different item.
		convertView.setOnClickListener(new ChannelItemClickListener(this,position));
		return convertView;
	}
}
