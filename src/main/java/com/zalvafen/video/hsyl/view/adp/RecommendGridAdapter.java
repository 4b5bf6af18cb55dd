/*
 * Shows recommendations in a three-column grid. Each cell gets a cover image, a title and a
 * background chosen from its position. Its width is computed from the screen so that three cells
 * fill a row, less 12 dp.
 */
package com.zalvafen.video.hsyl.view.adp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalvafen.video.hsyl.R;
import com.zalvafen.video.hsyl.beans.RecommendData;
import com.zalvafen.video.hsyl.log.AppUtils;
import com.zalvafen.video.hsyl.view.MyImageView;

import java.util.ArrayList;
import java.util.List;

public class RecommendGridAdapter extends BaseAdapter {

	private List<RecommendData> items = new ArrayList<RecommendData>();
	private Context context;
	public RecommendGridAdapter(Context context,List<RecommendData> items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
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
		RecommendGridHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.live_recomemnd_gridview_item, null);
			holder = new RecommendGridHolder();
			holder.image = (MyImageView) convertView
					.findViewById(R.id.live_recommend_item_img);
			holder.title = (TextView) convertView.findViewById(R.id.channel_right_item_tv);
			convertView.setTag(holder);
		} else {
			holder = (RecommendGridHolder) convertView.getTag();
		}
		// The last cell always gets live_bj3; the others cycle live_bj, live_bj2, live_bj3 by
		// position modulo 3. Example: with 5 items, positions 0 to 4 get bj, bj2, bj3, bj, bj3.
		if(position==items.size()-1){
			convertView.setBackgroundResource(R.drawable.live_bj3);
		}else if(position%3==0){
			convertView.setBackgroundResource(R.drawable.live_bj);
		}else if(position%3==1){
			convertView.setBackgroundResource(R.drawable.live_bj2);
		}else if(position%3==2){
			convertView.setBackgroundResource(R.drawable.live_bj3);
		}
		holder.image.setImage(items.get(position).getCover());
		holder.image.setUseAnima(false);
		holder.title.setText(items.get(position).getTitle());
		// three columns across the screen; the image takes 56% of a column's width
		 int screenWidth =(AppUtils.getScreenWidth(context) -
				  AppUtils.dipToPx(12))/3; int height=screenWidth*102/100; 
		 // The image is made square at 56% of the cell width. Example: on a 1080 px screen where
		 // 12 dp is 36 px, (1080-36)/3 gives 348 px per cell and 348*56/100 gives a 194 px image.
		 ViewGroup.LayoutParams lp=holder.image.getLayoutParams();
		 lp.width=(screenWidth*56/100); 
		 lp.height=lp.width; 
	     holder.image.setLayoutParams(lp); 
		 // The cell itself takes exactly the computed column width and whatever height its content
		 // needs.
		 convertView.setLayoutParams(new AbsListView.LayoutParams(screenWidth,AbsListView.LayoutParams.WRAP_CONTENT)); 
		 return convertView; 
	}
}
