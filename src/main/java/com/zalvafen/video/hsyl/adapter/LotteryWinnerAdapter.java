/*
 * Shows lottery winners as rows of masked mobile number and prize name, one row per item in the
 * given list.
 */
package com.zalvafen.video.hsyl.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalvafen.video.hsyl.R;
import com.zalvafen.video.hsyl.beans.LotteryListDataList;

import java.util.List;

public class LotteryWinnerAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List<LotteryListDataList> items;

	public LotteryWinnerAdapter(List<LotteryListDataList> items, Context context) {
		super();
		this.items = items;
		this.inflater = LayoutInflater.from(context);
	}

	/**
	 * Replaces the middle four of exactly 11 characters with X, e.g. 12345678901 gives
	 * 123XXXX8901, and returns null for any other length. length() is called directly, so the
	 * mobile must not be null.
	 */
	private String maskMobile(String mobile) {
		if (mobile.length() == 11) {
			StringBuffer originMobileNum = new StringBuffer(mobile);
			StringBuffer FakeMobileNum = new StringBuffer();
			String mobilePrefix = originMobileNum.substring(0, 3);
			String mobileTail = originMobileNum.substring(7);
			for (int i = 0; i < 4; i++) {
				FakeMobileNum = FakeMobileNum.append("X");
			}
			mobile = mobilePrefix + FakeMobileNum.toString() + mobileTail;
			return mobile;
		}

		return null;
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
		// convertView is ignored and every row is inflated anew, so no view state carries over
		// between positions.
		convertView = inflater.inflate(R.layout.live_interact_lottery_listview_item, null);
		((TextView) convertView.findViewById(R.id.textviewNum)).setText(maskMobile(items.get(position).getMobile()));
		((TextView) convertView.findViewById(R.id.textviewprice)).setText(items.get(position).getPrizeName());
		return convertView;
	}
}
