package com.zalvafen.video.hsyl.view.adp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalvafen.video.hsyl.R;
import com.zalvafen.video.hsyl.beans.RecommendData;
import com.zalvafen.video.hsyl.fragment.RecommendViewUtil;
import com.zalvafen.video.hsyl.log.AppUtils;
import com.zalvafen.video.hsyl.view.MyImageView;

import java.util.List;

/**
 * Grid of channel cards: each card shows an item's cover and title, and a tap opens the item by
 * its click type.
 */
public class CardAdapter extends RecommendItemsAdapter {

	public CardAdapter(Context context, List<RecommendData> items) {
		super(context, items);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RecommendGridHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.live_recomemnd_gridview_item, null);
			holder = new RecommendGridHolder();
			holder.image = (MyImageView) convertView.findViewById(R.id.live_recommend_item_img);
			holder.title = (TextView) convertView.findViewById(R.id.channel_right_item_tv);
			convertView.setTag(holder);
		} else {
			holder = (RecommendGridHolder) convertView.getTag();
		}
		final RecommendData item = items.get(position);
		holder.image.setImage(item.getCover());
		holder.title.setText(item.getTitle());
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				RecommendViewUtil.dealWithClickType(context, AppUtils.toBundle(item));
			}
		});
		return convertView;
	}
}
