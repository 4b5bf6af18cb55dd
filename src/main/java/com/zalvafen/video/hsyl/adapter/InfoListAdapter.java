/*
 * Binds a list of Info items to list rows of title, description and one image. Row views are
 * inflated once and reused through an InfoListHolder kept in the row's tag. The constructor's list
 * is held as given, not copied.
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
import com.zalvafen.video.hsyl.beans.Info;
import com.zalvafen.video.hsyl.view.MyImageView;

import java.util.List;

public class InfoListAdapter extends BaseAdapter {
	
	private List<Info> infos;
	private Context context;

	public InfoListAdapter(List<Info> inforlist,Context context) {
		this.infos = inforlist;
		this.context = context;
	}

	@Override
	public int getCount() {
		return infos == null ? 0 : infos.size();
	}

	@Override
	public Object getItem(int postion) {
		return infos == null ? null : infos.get(postion);
	}

	@Override
	public long getItemId(int postion) {
		return postion;
	}

	@Override
	public View getView(int postion, View convertView, ViewGroup parent) {
		// Fetched before the reuse check; getCount returns zero for a null list, so a list is
		// present whenever this runs.
		Info info = infos.get(postion);
		InfoListHolder holder;
		if (convertView == null) {
			holder = new InfoListHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.info_listview_item, null);
			holder.titleView = (TextView)convertView.findViewById(R.id.info_title);
			holder.descriptionView = (TextView)convertView.findViewById(R.id.info_content);
			holder.image = (MyImageView)convertView.findViewById(R.id.info_img);
			convertView.setTag(holder);
		} else {
			holder = (InfoListHolder) convertView.getTag();
		}
		holder.titleView.setText(info.getTitle());
		holder.descriptionView.setText(info.getDescription());
		// An empty HimgM6 leaves the image view untouched rather than clearing it.
		if (!TextUtils.isEmpty(info.getHimgM6())) {
			holder.image.setImage(info.getHimgM6());
		}
		return convertView;
	}

}
