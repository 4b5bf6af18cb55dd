/*
 * Lists lottery entries in two row kinds. Entries found in the selected list are drawn as a tag
 * row showing the group name. All others are drawn as a row with a masked mobile number and the
 * prize name. The selected list starts empty and can be replaced through setSelectedItems.
 * Membership is tested with List.contains, so it follows the entries' equals method.
 */
package com.zalvafen.video.hsyl.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalvafen.video.hsyl.R;
import com.zalvafen.video.hsyl.beans.LotteryListItem;

import java.util.ArrayList;
import java.util.List;

public class LotteryListAdapter extends BaseAdapter {
	
	private LayoutInflater inflater;
	private List<LotteryListItem> items;
	private List<LotteryListItem> selectedItems=new ArrayList<LotteryListItem>();
	private Context context;
	
	public LotteryListAdapter(List<LotteryListItem> items, Context context) {
		super();
		this.items = items;
		this.inflater = LayoutInflater.from(context);
		this.context=context;
	}

	/**
	 * Keeps the first three and last four characters of an 11-character number and puts four X
	 * characters between them, e.g. 12345678901 becomes 123XXXX8901. An empty or null value, or
	 * any other length, yields null.
	 */
	private String maskMobile(String mobile) {
		String tailnum=mobile;
		if (!TextUtils.isEmpty(mobile)&&mobile.length() == 11) {
			StringBuffer originMobileNum = new StringBuffer(mobile);
			StringBuffer FakeMobileNum = new StringBuffer();
			String mobilePrefix = originMobileNum.substring(0, 3);
			String mobileTail = originMobileNum.substring(7);
			for (int i = 0; i < 4; i++) {
				FakeMobileNum = FakeMobileNum.append("X");
			}
			tailnum = mobilePrefix + FakeMobileNum.toString() + mobileTail;
			return tailnum;
		}
		return null;
	}

	public void setSelectedItems(List<LotteryListItem> selectedItems) {
		this.selectedItems = selectedItems;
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

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LotteryListItem item=items.get(position);
		// A null entry skips both branches and returns convertView as passed in, which may be a
		// recycled row or null.
		if (item!=null) {
			if (selectedItems.contains(item)) {
				// A new row is inflated on every call instead of reusing convertView, so a
				// recycled view of the other layout is never reused for the wrong row kind.
				convertView=LayoutInflater.from(context).inflate(R.layout.draglist_item_tag, null);
				((TextView) convertView.findViewById(R.id.draglist_item_text)).setText(item.getGroupName());
			}else {
				convertView = inflater.inflate(R.layout.live_interact_lottery_listview_item, null);
				((TextView) convertView.findViewById(R.id.textviewNum))
				.setText(maskMobile(item.getMobile()));
		((TextView) convertView.findViewById(R.id.textviewprice)).setText(item
				.getPrizeName());
			}
		}
		return convertView;
	}
}
