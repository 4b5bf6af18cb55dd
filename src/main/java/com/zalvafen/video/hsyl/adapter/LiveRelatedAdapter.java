/*
 * Backs a list of related videos: each row shows a bean's title, description and screenshot, and a
 * click on the row sends a play request to the BundleListener given at construction. The click is
 * handled by a LiveRelatedClickListener, which reads clickParam and playCallback from this adapter
 * only when the click happens. A setClickParam call made after rows are bound therefore still
 * applies to those rows.
 */
package com.zalvafen.video.hsyl.adapter;

import android.annotation.SuppressLint;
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

public class LiveRelatedAdapter extends BaseAdapter{
	Context context;
	List<VideoBean> beans;
	/**
	 * Sent as "clickParam" in every play bundle; it is read at click time, not at bind time.
	 */
	int clickParam;
	public void setClickParam(int clickParam) {
		this.clickParam = clickParam;
	}

	BundleListener playCallback ;
	private LayoutInflater inflater;

	public LiveRelatedAdapter(Context context, List<VideoBean> beans,BundleListener playCallback) {
		super();
		this.context = context;
		this.beans = beans;
		this.playCallback=playCallback;
		inflater=LayoutInflater.from(this.context);
	}

	@Override
	public int getCount() {
		// beans must be non-null; the adapter keeps the caller's list itself, so later changes to
		// it appear after notifyDataSetChanged.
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

	@SuppressLint("NewApi")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LiveRelatedViewHolder holder;
		// A row is inflated only once, and its child views are cached in a holder stored as the
		// view's tag; recycled rows take the holder back from the tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.live_related_item, null);
			holder = new LiveRelatedViewHolder(this);
			holder.title = (TextView) convertView.findViewById(R.id.live_item_title);
			holder.image = (MyImageView) convertView.findViewById(R.id.live_item_screenshot);
			holder.intro = (TextView) convertView.findViewById(R.id.live_item_intro);
			convertView.setTag(holder);
		} else {
			holder = (LiveRelatedViewHolder) convertView.getTag();
		}
		VideoBean bean = beans.get(position);
		holder.title.setText(bean.getTitle());
		holder.intro.setText(bean.getDescription());
		holder.image.setImage(bean.getHimgM7());
		
		// A new listener is set on every bind, so a recycled row never keeps the click target of
		// the bean it showed before.
		convertView.setOnClickListener(new LiveRelatedClickListener(this,bean));
		return convertView;
	}

}
