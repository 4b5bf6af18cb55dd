/*
 * Shows search results as rows with a title, description and thumbnail, recycling them through
 * SearchResultViewHolder. Each bind computes a tab index from the bean's category and content type
 * with RecommendViewUtil.resolveTabIndex. It then attaches a SearchResultClickListener that
 * carries the bean and that index and may open the detail screen.
 */
package com.zalvafen.video.hsyl.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalvafen.video.hsyl.R;
import com.zalvafen.video.hsyl.beans.VideoEntity;
import com.zalvafen.video.hsyl.fragment.RecommendViewUtil;
import com.zalvafen.video.hsyl.view.MyImageView;

import java.util.List;

/**
 * @Description:search result adapter
 */
public class SearchResultAdapter extends BaseListAdapter {


    Context context;
    List<VideoEntity.VidoeInfo.VideoBean> beans;

    public SearchResultAdapter(Context context, List<VideoEntity.VidoeInfo.VideoBean> beans) {
        this.context = context;
        this.beans = beans;
    }

    @Override
    public int getCount() {
        // beans must be non-null.
        return beans.size();
    }

    @Override
    public Object getItem(int position) {
        // The result's bean: SearchResultFragment_new's item click opens its detail.
        return beans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("NewApi")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SearchResultViewHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.search_result_item, null);
            holder = new SearchResultViewHolder(this);
            holder.titleView = (TextView) convertView
                    .findViewById(R.id.tv_search_result_item_title);
            holder.imageView = (MyImageView) convertView
                    .findViewById(R.id.iv_search_result_item_img);
            holder.lengthView = (TextView) convertView
                    .findViewById(R.id.tv_search_result_item_length);
            holder.descView = (TextView) convertView
                    .findViewById(R.id.tv_search_result_item_desc);
            convertView.setTag(holder);
        } else {
            holder = (SearchResultViewHolder) convertView.getTag();
        }
        VideoEntity.VidoeInfo.VideoBean bean = beans.get(position);
        // getCategoryId must be a decimal integer string; otherwise Integer.parseInt throws
        // NumberFormatException and the row fails to bind.
        int type = RecommendViewUtil.resolveTabIndex(Integer.parseInt(bean.getCategoryId()), bean.getContentType());
        holder.titleView.setText(bean.getTitle());
        // The length view is hidden on every bind, whether the row is new or recycled.
        holder.lengthView.setVisibility(View.GONE);
        holder.descView.setText(bean.getDescription());
        // The thumbnail uses the bean's HimgM7 image with the base adapter's load flag and
        // options. The last two arguments pass 1 and the row position on to MyImageView.
        holder.imageView.setImage(bean.getHimgM7(), isImageLoadEnabled(), getImageOptions(), 1, position);
        // The whole row is clickable. A new listener on each bind keeps it tied to the bean now
        // shown.
        convertView.setOnClickListener(new SearchResultClickListener(this, bean, type));

        return convertView;
    }
}
