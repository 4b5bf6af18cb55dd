/*
 * Lists recommended videos as rows with a title and an image. Each bind attaches a
 * VideoClickListener that passes a play bundle to the BundleListener given at construction.
 * clickParam is read only when a row is clicked, so setClickParam also affects rows already on
 * screen.
 */
package com.zalvafen.video.hsyl.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalvafen.video.hsyl.R;
import com.zalvafen.video.hsyl.beans.VideoEntity.VidoeInfo.VideoBean;
import com.zalvafen.video.hsyl.callback.BundleListener;
import com.zalvafen.video.hsyl.view.MyImageView;

import java.util.List;

public class VideoRecommendAdapter extends BaseAdapter{
	private List<VideoBean> beans;
	private Context context;
	/**
	 * Sent as "clickParam" in each play bundle that VideoClickListener builds.
	 */
	int clickParam;
	public void setClickParam(int clickParam) {
		this.clickParam = clickParam;
	}

	BundleListener playCallback;
	private LayoutInflater inflater;
	public VideoRecommendAdapter(List<VideoBean> beans, Context context,BundleListener playCallback) {
		super();
		this.beans = beans;
		this.context = context;
		this.inflater=LayoutInflater.from(context);
		this.playCallback=playCallback;
	}

	@Override
	public int getCount() {
		// beans must be non-null.
		return beans.size();
	}

	@Override
	public Object getItem(int position) {
		return beans.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position doubles as the item id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		VideoBean bean = beans.get(position);
		VideoViewHolder holder;
		// A row is inflated only once, and its views are cached in a holder stored as the tag;
		// recycled rows reuse that holder.
		if (convertView==null) {
			holder=new VideoViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.vd_correlation_view_item, null);
			holder.image= (MyImageView) convertView.findViewById(R.id.vd_recommend_fragment_item);
			holder.title=(TextView) convertView.findViewById(R.id.vd_recommend_item_title);
			convertView.setTag(holder);
		}else{
			holder=(VideoViewHolder) convertView.getTag();
		}
		
		
		holder.title.setText(bean.getTitle());
		// This adapter shows getImgM7, while LiveRelatedAdapter shows getHimgM7.
		holder.image.setImage(bean.getImgM7());
		// A new listener is set on every bind, so a recycled row always plays the bean it
		// currently shows.
		convertView.setOnClickListener(new VideoClickListener(this,bean));
		return convertView;
	}
}
