/*
 * A list adapter for related videos that shows each entry's title and cover. It reuses rows
 * through VideoCorrelationViewHolder and sends clicks through VideoItemClickListener to
 * playCallback. Unlike RelatedVideoAdapter, getItem returns the VideoBeans entry itself. The list
 * passed in is used directly as the backing data, so getCount and getView index it as it stands at
 * each call.
 */
package com.zalvafen.video.hsyl.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalvafen.video.hsyl.R;
import com.zalvafen.video.hsyl.beans.SeriesBean.VideoBeans;
import com.zalvafen.video.hsyl.callback.BundleListener;
import com.zalvafen.video.hsyl.view.MyImageView;

import java.util.List;

public class VideoCorrelationAdapter extends BaseAdapter {
    private List<VideoBeans> videos;
    private String keyword;
    private Context context;
    private LayoutInflater inflater;
    BundleListener playCallback;

    public VideoCorrelationAdapter(List<VideoBeans> videos,
                                   Context context, BundleListener playCallback) {
        this.videos = videos;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.playCallback = playCallback;
    }

    /**
     * Only stores the value. Nothing shown in this class reads keyword.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public int getCount() {
        return videos.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the bean at the position; an index outside the list throws from List.get.
        return videos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The bean is fetched before the row is set up, so a bad position fails before any
        // inflation.
        VideoBeans correlationBean = videos.get(position);
        VideoCorrelationViewHolder holder;
        // A new row is inflated with no parent and tagged with its holder. A recycled row's holder
        // is read back from that tag.
        if (null == convertView) {
            holder = new VideoCorrelationViewHolder(this);
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.vd_correlation_view_item, null);
            holder.coverView = (MyImageView) convertView
                    .findViewById(R.id.vd_recommend_fragment_item);

            holder.titleView = (TextView) convertView
                    .findViewById(R.id.vd_recommend_item_title);
            convertView.setTag(holder);
        } else {
            holder = (VideoCorrelationViewHolder) convertView.getTag();
        }
        holder.titleView.setText(correlationBean.getTitle());
        holder.coverView.setImage(correlationBean.getCover());

        // A fresh listener is attached on every bind, so a recycled row always opens its current
        // bean.
        convertView.setOnClickListener(new VideoItemClickListener(this, correlationBean));
        return convertView;
    }


}
