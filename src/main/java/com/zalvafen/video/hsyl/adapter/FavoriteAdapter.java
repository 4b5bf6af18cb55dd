/*
 * Lists FavoriteBean entries as rows with cover, title, time range and checkbox, in one of two
 * modes set by setMode. In mode 0 each row's alert frame shows when the bean asks for it and is
 * tagged with the row position. FavoriteViewHolder uses that tag to find the bean its play, detail
 * and delete buttons act on. In any other mode checkboxes appear and FavoriteCheckListener stores
 * each tick in the bean.
 */
package com.zalvafen.video.hsyl.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zalvafen.video.hsyl.R;
import com.zalvafen.video.hsyl.beans.FavoriteEntity.FavoriteInfo.FavoriteBean;
import com.zalvafen.video.hsyl.beans.RecommendData;
import com.zalvafen.video.hsyl.log.AppUtils;
import com.zalvafen.video.hsyl.log.Logger;

import java.util.ArrayList;
import java.util.List;

public class FavoriteAdapter extends BaseAdapter {

	/** log tag */
	public static final String TAG = FavoriteAdapter2.class.getSimpleName();

	private List<RecommendData> recommendData = new ArrayList<RecommendData>();
	Context context;
	/**
	 * 底图模式：普通模式，编辑模式
	 */
	private int mode = 0;
	/**
	 * May be null, in which case getCount is 0 and no row is built; setFavorites replaces it and
	 * redraws.
	 */
	List<FavoriteBean> favorites;

	public FavoriteAdapter(Context context) {
		this(context, null);
	}

	public FavoriteAdapter(Context context, List<FavoriteBean> favorites) {
		this.context = context;
		this.favorites = favorites;
	}

	public void setMode(int mode) {
		this.mode = mode;
		notifyDataSetChanged();
	}

	public void setFavorites(List<FavoriteBean> favorites) {
		this.favorites = favorites;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return favorites == null ? 0 : favorites.size();
	}

	@Override
	public Object getItem(int position) {
		// A null list or an out-of-range position gives null rather than an exception.
		if (favorites != null && position >= 0 && favorites.size() - 1 >= position) {
			return favorites.get(position);
		} else {
			return null;
		}
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View view, ViewGroup arg2) {

		FavoriteViewHolder fvh;
		
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.favorite_live_item, null);
			fvh = new FavoriteViewHolder(this, view);
			view.setTag(fvh);
		} else {
			fvh = (FavoriteViewHolder) view.getTag();
		}
		Logger.debug("dev", recommendData.toString());
		FavoriteBean bean = favorites.get(position);
		//设置封面
		fvh.getCoverView().setImage(bean.getCover());
		
		// The listener is replaced before setChecked so the change callback on a recycled row
		// updates this row's bean.
		fvh.checkBox.setOnCheckedChangeListener(new FavoriteCheckListener(this, bean));
		fvh.checkBox.setChecked(bean.isSelected);
		
		//标题
		fvh.getTitleView().setText(bean.getTitle());
		//时间
		if(!TextUtils.isEmpty(bean.getStartTime()) && !TextUtils.isEmpty(bean.getEndTime())){
			fvh.getTimeView().setText(AppUtils.formatTimeRange(bean.getStartTime(), bean.getEndTime()));
		}else{
			// Cleared when either time is empty so a recycled row does not keep the previous
			// entry's time.
			fvh.getTimeView().setText("");
		}
		//布局设置
		if(0 == mode){
			fvh.checkBox.setVisibility(View.GONE);
			fvh.getAlertFrame().setVisibility(bean.isAlertShow() ? View.VISIBLE : View.GONE);
			// Set only in mode 0, where the frame and its buttons are visible and can be tapped.
			fvh.getAlertFrame().setTag(Integer.valueOf(position));
		}else{
			fvh.checkBox.setVisibility(View.VISIBLE);
			fvh.getAlertFrame().setVisibility(View.GONE);
		}
		
		return view;
	}

}
