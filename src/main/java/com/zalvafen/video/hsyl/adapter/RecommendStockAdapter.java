/*
 * Shows recommended items as picture tiles with a title and recycles rows through StockViewHolder.
 * Each bind loads the cover using the base adapter's load flag and image options, sets the title,
 * then resizes the image view with applyCoverLayout so each tile takes a third of the usable width
 * at a 140:110 aspect.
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

import java.util.List;

/**
 * @Description:推荐adapter
 */
public class RecommendStockAdapter extends BaseListAdapter {


    private LayoutInflater inflater;
    private List<RecommendData> items;
    private Context context;

    public RecommendStockAdapter(Context context, List<RecommendData> items, String type) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.items = items;
    }

    /**
     * Sizes the cover for three per row. With a 1080px screen where dipToPx gives 48 and 36:
     * (1080-36-48-18)/3 = 326 wide, and 326*110/140 = 256 high. Multiplying before dividing limits
     * integer truncation.
     */
    public void applyCoverLayout(View convertView) {
        ViewGroup.LayoutParams layoutParams = convertView.getLayoutParams();
        // 16dp of outer padding and two 6dp item gaps are converted to pixels for this screen. The
        // further 18 below is subtracted as raw pixels.
        int leftRightPadding = AppUtils.dipToPx(context, 16.0f);
        int itemPadding = AppUtils.dipToPx(context, 6.0f) * 2;
        int screenWidth = AppUtils.getScreenWidth(context);
        int itemWidth = (screenWidth - itemPadding - leftRightPadding - 18) / 3;
        int itemHeight = itemWidth * 110 / 140;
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
        // Data is fetched before the view, so new and recycled rows are bound by the same code
        // below.
        RecommendData recommendData = items.get(position);
        StockViewHolder holder = null;
        if (convertView == null) {
            holder = new StockViewHolder(this);
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.stock_left_item, null);
            holder.imageView = (MyImageView) convertView
                    .findViewById(R.id.vd_stock_fragment_item);
            holder.titleView = (TextView) convertView
                    .findViewById(R.id.stock_title);
            convertView.setTag(holder);
        } else {
            holder = (StockViewHolder) convertView.getTag();
        }
        // Bound on every call, so a recycled row never shows the previous item's picture or title.
        holder.imageView.setImage(recommendData.getCover(), isImageLoadEnabled(), getImageOptions());
        holder.titleView.setText(recommendData.getTitle());
        // Size is recomputed and reapplied on each bind. It depends only on screen width and
        // density, so every tile gets the same size.
        applyCoverLayout(holder.imageView);
        return convertView;
    }


}
