/*
 * A list adapter that shows recommended videos, each with a title, description and cover image,
 * reusing rows through RelatedVideoViewHolder. Each bind attaches a RelatedVideoClickListener.
 * That listener reads clickParam, stringContentType and playCallback from this adapter when
 * clicked, so changing those fields affects clicks on rows that are already shown.
 */
package com.zalvafen.video.hsyl.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalvafen.video.hsyl.R;
import com.zalvafen.video.hsyl.beans.SeriesBean.VideoBeans;
import com.zalvafen.video.hsyl.callback.BundleListener;
import com.zalvafen.video.hsyl.view.MyImageView;

import java.util.List;

/**
 * 直播详情视频推荐适配器
 *
 */
public class RelatedVideoAdapter extends BaseAdapter {

    List<VideoBeans> videos;
    Context context;

    /**
     * Never assigned in this class, so it stays 0 unless code in the same package sets it. Its
     * value is copied into every click Bundle.
     */
    int clickParam;
    private Activity activity;
    // 是否是字符串类型
    boolean stringContentType;

    BundleListener playCallback;

    public RelatedVideoAdapter(Context context, List<VideoBeans> videos,
                               BundleListener playCallback, boolean stringContentType, Activity activity) {
        this.context = context;
        this.videos = videos;
        this.activity = activity;

        this.stringContentType = stringContentType;
        this.playCallback = playCallback;
    }

    @Override
    public int getCount() {
        return videos.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position as the item, not the VideoBeans entry. Callers of getItem get an
        // Integer back.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("NewApi")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RelatedVideoViewHolder holder;
        // A fresh row is inflated and its holder stored as the tag. A recycled row gets its holder
        // from that tag, so every row from this adapter must have been tagged here.
        if (null == convertView) {
            holder = new RelatedVideoViewHolder(this);
            convertView = View.inflate(context, R.layout.live_related_item, null);

            holder.titleView = (TextView) convertView.findViewById(R.id.live_item_title);
            holder.coverView = (MyImageView) convertView.findViewById(R.id.live_item_screenshot);
            holder.introView = (TextView) convertView.findViewById(R.id.live_item_intro);


            convertView.setTag(holder);

        } else {
            holder = (RelatedVideoViewHolder) convertView.getTag();
        }
        VideoBeans bean = videos.get(position);

        holder.titleView.setText(bean.getTitle());
        holder.introView.setText(bean.getDescription());
        holder.coverView.setImage(bean.getCover());
        // A new listener is set on every bind, so a recycled row always opens the bean it
        // currently shows.
        convertView.setOnClickListener(new RelatedVideoClickListener(this, bean));
        return convertView;
    }

}
