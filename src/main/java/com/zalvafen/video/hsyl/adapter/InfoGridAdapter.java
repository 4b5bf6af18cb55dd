/*
 * Binds a list of Info items to grid cells with a title, description, cover and small tag image.
 * getView inflates a cell once and keeps its views in an InfoGridHolder tag for reuse. On each
 * bind it sets the text, loads or clears both images, and forces the cell height passed to the
 * constructor.
 */
package com.zalvafen.video.hsyl.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalvafen.video.hsyl.R;
import com.zalvafen.video.hsyl.beans.Info;
import com.zalvafen.video.hsyl.view.MyImageView;

import java.util.List;

public class InfoGridAdapter extends BaseAdapter {
	
	private List<Info> infos;
	private Context context;
	private int itemHeight;

	public InfoGridAdapter(List<Info> inforlist,Context context,int itemHeight) {
		this.infos = inforlist;
		this.context = context;
		this.itemHeight = itemHeight;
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
		// Ids are just positions, so they shift when the list changes.
		return postion;
	}

	@Override
	public View getView(int postion, View convertView, ViewGroup parent) {
		// Read before inflation; a null list makes getCount zero, so this runs only with a list
		// present.
		Info info = infos.get(postion);
		InfoGridHolder holder;
		if (convertView == null) {
			holder = new InfoGridHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.info_gridview_item, null);
			holder.titleView = (TextView)convertView.findViewById(R.id.info_title);
			holder.descriptionView = (TextView)convertView.findViewById(R.id.info_content);
			holder.coverImage = (MyImageView)convertView.findViewById(R.id.info_img);
			holder.tagImage = (MyImageView)convertView.findViewById(R.id.info_tag);
			convertView.setTag(holder);
		} else {
			holder = (InfoGridHolder) convertView.getTag();
		}
		holder.titleView.setText(info.getTitle());
		holder.descriptionView.setText(info.getDescription());
		// An empty cover, or a tag that is no image URL, clears its image view, which a recycled
		// cell may still hold from an earlier item.
		if (!TextUtils.isEmpty(info.getCover())) {
			holder.coverImage.setImage(info.getCover());
		} else {
			holder.coverImage.setImage(null);
			holder.coverImage.setImageDrawable(null);
		}
		if (!TextUtils.isEmpty(info.getAspect()) && info.getAspect().startsWith("http://") && (info.getAspect().endsWith(".jpg") || info.getAspect().endsWith(".jpeg") || info.getAspect().endsWith(".png"))) {
			holder.tagImage.setImage(info.getAspect());
		} else {
			holder.tagImage.setImage(null);
			holder.tagImage.setImageDrawable(null);
		}
		// Applied on each bind, so every cell, new or reused, takes the caller's fixed height in
		// pixels, with width left to its content.
		convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.WRAP_CONTENT, itemHeight));
		return convertView;
	}

}
