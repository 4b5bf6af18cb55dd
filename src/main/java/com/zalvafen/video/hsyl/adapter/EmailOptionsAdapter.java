/*
 * Shows the strings in the public items list as tappable rows. Each tap goes through
 * EmailOptionClickListener to the Handler given to the constructor. Callers fill items directly
 * and must call notifyDataSetChanged themselves.
 */
package com.zalvafen.video.hsyl.adapter;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalvafen.video.hsyl.R;

import java.util.ArrayList;
import java.util.List;

public class EmailOptionsAdapter extends BaseAdapter {
	private Activity activity = null;
	public List<String> items = new ArrayList<String>();
	Handler handler;


	public EmailOptionsAdapter(Activity activity, Handler handler) {
		super();
		this.activity = activity;
		this.handler = handler;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int arg0) {
		return items.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		// Item ids are the row positions.
		return arg0;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SimpleTextHolder simpleTextHolder;
		if (convertView==null) {
			simpleTextHolder = new SimpleTextHolder();
			convertView = LayoutInflater.from(activity).inflate(R.layout.email_options_item, null);
			simpleTextHolder.textView = (TextView) convertView.findViewById(R.id.item_text);
			 convertView.setTag(simpleTextHolder);
		}else {
			simpleTextHolder = (SimpleTextHolder) convertView.getTag();
		}
		simpleTextHolder.textView.setText(items.get(position));
		// A new listener is made on every bind, so a recycled row always reports the position it
		// now shows.
		View.OnClickListener onClickListener = new EmailOptionClickListener(this,position);
		simpleTextHolder.textView.setOnClickListener(onClickListener);
		return convertView;
	}
}
