/*
 * Shows TV recommendations as tiles with a cover, title and aspect text, recycling rows through
 * TvRecommendViewHolder. Each bind loads the cover using the base adapter's load flag and options,
 * then resizes the image view with applyCoverLayout.
 */
package com.zalvafen.video.hsyl.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalvafen.video.hsyl.R;
import com.zalvafen.video.hsyl.beans.RecommendData;
import com.zalvafen.video.hsyl.log.AppUtils;
import com.zalvafen.video.hsyl.view.MyImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description:电视推荐adapter
 */
public class TvRecommendAdapter extends BaseListAdapter {


    private LayoutInflater inflater;
    /**
     * The constructor overwrites this empty list, so a null argument leaves items null.
     */
    private List<RecommendData> items = new ArrayList<RecommendData>();
    private Context context;

    public TvRecommendAdapter(Context context, List<RecommendData> items) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.items = items;
    }

    /**
     * Sizes the cover to a third of the width left after padding, at a 140:180 aspect. On a 1080px
     * screen where 16dp is 48px and 6dp is 18px: (1080-36-48-18)/3 = 326 wide and 326*180/140 =
     * 419 high, after integer truncation.
     */
    public void applyCoverLayout(View convertView) {
        ViewGroup.LayoutParams layoutParams = convertView.getLayoutParams();
        int leftRightPadding = AppUtils.dipToPx(context, 16.0f);
        int itemPadding = AppUtils.dipToPx(context, 6.0f) * 2;
        int screenWidth = AppUtils.getScreenWidth(context);
        int itemWidth = (screenWidth - itemPadding - leftRightPadding - 18) / 3;
        int itemHeight = itemWidth * 180 / 140;
        layoutParams.width = itemWidth;
        layoutParams.height = itemHeight;
        convertView.setLayoutParams(layoutParams);
    }


    @Override
    public int getCount() {
        // Needs a non-null list.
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
        RecommendData recommendData = items.get(position);
        TvRecommendViewHolder holder = null;
        if (convertView == null) {
            holder = new TvRecommendViewHolder(this);
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.tv_189_item, null);
            holder.imageView = (MyImageView) convertView
                    .findViewById(R.id.vd_tv_fragment_item);
            holder.titleView = (TextView) convertView
                    .findViewById(R.id.tv_title);
            holder.describeView = (TextView) convertView
                    .findViewById(R.id.tv_describe);
            convertView.setTag(holder);
        } else {
            holder = (TvRecommendViewHolder) convertView.getTag();
        }
        holder.imageView.setImage(recommendData.getCover(), isImageLoadEnabled(), getImageOptions());
        holder.titleView.setText(recommendData.getTitle());
        // The describe line shows the item's aspect text, not its description.
        holder.describeView.setText(recommendData.getAspect());
        // Applied on every bind. The size depends only on screen width and density, so all tiles
        // match.
        applyCoverLayout(holder.imageView);
        return convertView;
    }


}
