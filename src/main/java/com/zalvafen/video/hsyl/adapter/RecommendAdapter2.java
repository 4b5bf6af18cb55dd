/*
 * Builds the recommendation list rows. It inflates a fresh row for each position and fills its
 * title, description, optional tag, cover image and sequence number from the matching
 * RecommendData. Each row carries its item converted to a Bundle as its tag, which
 * RecommendItemClickListener reads on click together with the adapter's category id and name for
 * tracking and navigation. showNumber switches the number badge, and showCover is passed on to the
 * image view with the cover URL.
 */
package com.zalvafen.video.hsyl.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvafen.video.hsyl.R;
import com.zalvafen.video.hsyl.beans.RecommendData;
import com.zalvafen.video.hsyl.fragment.RecommendViewUtil;
import com.zalvafen.video.hsyl.log.AppUtils;
import com.zalvafen.video.hsyl.view.MyImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 精彩推荐列表适配器
 */
public class RecommendAdapter2 extends BaseListAdapter {

    /**
     * Kept as the supplied reference; null gives zero rows.
     */
    private List<RecommendData> items;
    /**
     * Must be non-null, because getView unboxes it to pick the number's visibility.
     */
    private Boolean showNumber;
    /**
     * context, categoryId and categoryName are package-private so RecommendItemClickListener can
     * use them for navigation and tracking.
     */
    Context context;
    int categoryId;
    String categoryName;
    /**
     * Must be non-null when a cover is present, because it is unboxed for the image call.
     */
    private Boolean showCover;

    public RecommendAdapter2(Context context, List<RecommendData> items, Boolean showNumber, int categoryId, String categoryName, Boolean showCover) {
        this.context = context;
        this.items = items;
        this.showNumber = showNumber;
        this.categoryId = categoryId;
        this.categoryName = categoryName;
        this.showCover = showCover;
    }
    
    @Override
	public int getCount() {
		return items != null ? items.size() : 0;
	}


    @Override
    public View getView(int position, View view, ViewGroup parent) {
    	// A row is filled only as it is inflated, so a recycled row is not reused for another item.
    	View view1 = null;
    	final int i = position;
    	ArrayList<TextView> numbers = new ArrayList<TextView>();
    	RecommendViewHolder2 holder;
        if(view1 == null) {
        	holder = new RecommendViewHolder2(this);
            view1 = LayoutInflater.from(context).inflate(R.layout.fragment_recommend_focus_item, null);
            holder.titleView = (TextView) view1.findViewById(R.id.fragment_recommend_focus_item_title);
            holder.descView = (TextView) view1.findViewById(R.id.fragment_recommend_focus_item_desc);
            holder.desc1View = (TextView) view1.findViewById(R.id.fragment_recommend_focus_item_desc1);
            holder.desc2View = (TextView) view1.findViewById(R.id.fragment_recommend_focus_item_desc2);
            holder.tagLayout = view1.findViewById(R.id.fragment_recommend_focus_item_tag_layout);
            holder.tagView = (TextView) view1.findViewById(R.id.fragment_recommend_focus_item_tag);
            holder.pictureView = (MyImageView) view1.findViewById(R.id.fragment_recommend_focus_item_pic);
            holder.lineView = (ImageView) view1.findViewById(R.id.fragment_recommend_focus_item_line);
            holder.numberView = (TextView) view1.findViewById(R.id.fragment_rd_item_number);
            // Numbers are position plus 2, so position 0 shows "2" and position 4 shows "6".
            holder.numberView.setText((i+2)+"");//序号从2开始
            holder.numberView.setVisibility(showNumber ? View.VISIBLE : View.GONE);
            RecommendData item = items.get(i);
            holder.titleView.setText(item.getTitle());
            // The Bundle tag is the only item data the click listener gets, so it must hold what
            // tracking and navigation read, such as "title".
            view1.setTag(AppUtils.toBundle(items.get(i)));
            view1.setOnClickListener(new RecommendItemClickListener(this));
            // A non-empty subscript switches to the tagged layout. The tag shows the subscript and
            // RecommendViewUtil.setTextWithWrap splits the description across desc1View and
            // desc2View; otherwise the description goes into descView alone.
            if(item.getSubscript() != null && item.getSubscript().length() > 0) {
                holder.desc1View.setVisibility(View.VISIBLE);
                holder.tagLayout.setVisibility(View.VISIBLE);
                holder.descView.setVisibility(View.GONE);
                holder.tagView.setText(item.getSubscript());
                RecommendViewUtil.setTextWithWrap(context, holder.desc1View, holder.desc2View, item.getDescription());
            }else {
                holder.desc1View.setVisibility(View.GONE);
                holder.tagLayout.setVisibility(View.GONE);
                holder.descView.setVisibility(View.VISIBLE);
                holder.descView.setText(item.getDescription());
            }
            // The image is loaded only for a non-empty cover; otherwise the picture view stays as
            // inflated.
            if(item.getCover() != null && item.getCover().length() > 0) {
                holder.pictureView.setImage(item.getCover(), showCover, getImageOptions());
            }
            // The divider line is hidden on every row.
            holder.lineView.setVisibility(View.GONE);
            numbers.add(holder.numberView);
        }
        return view1;
    }

}
