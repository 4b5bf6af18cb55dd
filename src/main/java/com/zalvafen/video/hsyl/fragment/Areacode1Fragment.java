package com.zalvafen.video.hsyl.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvafen.video.hsyl.R;
import com.zalvafen.video.hsyl.beans.RecommendArea;
import com.zalvafen.video.hsyl.beans.RecommendData;
import com.zalvafen.video.hsyl.callback.BundleListener;
import com.zalvafen.video.hsyl.callback.SimpleListener;
import com.zalvafen.video.hsyl.log.AppUtils;
import com.zalvafen.video.hsyl.view.MyImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Area code 1: an endless banner carousel of all the area's items, with the current item's title
 * and a dot per item. It moves on by itself every 5 s; a tap opens the item.
 */
public class Areacode1Fragment extends BaseFragment {

	protected static String TAG = Areacode1Fragment.class.getSimpleName();

	private static final long SCROLL_DELAY = 5000;

	RecommendArea recommendResponse;
	BundleListener itemClickListener;
	SimpleListener scrollCallback;

	TextView titleView;
	/** The pager; the adapter adds and removes the pages on it. */
	ViewGroup viewContainer;
	List<RelativeLayout> pageViews = new ArrayList<RelativeLayout>();
	List<View> dotViews = new ArrayList<View>();

	/** Page last selected, set by the page listener. */
	int currentPage;
	/** Page whose dot is shown selected. */
	int lastPosition;

	private ViewPager viewPager;
	private final Handler scrollHandler = new Handler();
	private final Runnable scrollTask = new Runnable() {
		@Override
		public void run() {
			if (viewPager != null && pageViews.size() > 1) {
				viewPager.setCurrentItem(currentPage + 1, true);
			}
			scrollHandler.postDelayed(this, SCROLL_DELAY);
		}
	};

	public void setData(RecommendArea area, BundleListener listener, SimpleListener scrollCallback) {
		this.recommendResponse = area;
		this.itemClickListener = listener;
		this.scrollCallback = scrollCallback;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_recomement_new0_live_viewpager, container, false);
		rootView.findViewById(R.id.home_gridview).setVisibility(View.GONE);
		if (recommendResponse == null || recommendResponse.getData() == null
				|| recommendResponse.getData().isEmpty()) {
			rootView.setVisibility(View.GONE);
			return rootView;
		}
		List<RecommendData> items = recommendResponse.getData();

		// The banner keeps the first item's width:height at full width.
		View bannerLayout = rootView.findViewById(R.id.rlkv_layout);
		ViewGroup.LayoutParams params = bannerLayout.getLayoutParams();
		params.height = items.get(0).getWidth() > 0 && items.get(0).getHeight() > 0
				? getPosterWidth() * items.get(0).getHeight() / items.get(0).getWidth()
				: getPosterHeight();
		bannerLayout.setLayoutParams(params);

		viewPager = (ViewPager) rootView.findViewById(R.id.vpkvmanger);
		viewContainer = viewPager;
		titleView = (TextView) rootView.findViewById(R.id.tvkvtitle);
		LinearLayout dots = (LinearLayout) rootView.findViewById(R.id.lldot);
		pageViews.clear();
		dotViews.clear();

		for (int i = 0; i < items.size(); i++) {
			RecommendData item = items.get(i);
			RelativeLayout page = (RelativeLayout) inflater.inflate(R.layout.fragment_kv_item, null);
			((MyImageView) page.findViewById(R.id.fragment_kv_image)).setImage(item.getCover(),
					getImageLoader(), getImageOptions());
			TextView tag = (TextView) page.findViewById(R.id.fragment_kv_tag);
			String corner = item.getSubscript() != null && item.getSubscript().length() > 0 ? item.getSubscript()
					: liveStateText(item);
			if (corner.length() == 0) {
				tag.setVisibility(View.GONE);
			} else {
				tag.setText(corner);
			}
			Bundle bundle = AppUtils.toBundle(item);
			page.setOnClickListener(new Areacode1BannerClickListener(this, bundle));
			page.setOnTouchListener(new Areacode1TouchListener(this));
			pageViews.add(page);

			ImageView dot = new ImageView(getActivity());
			dot.setBackgroundResource(i == 0 ? R.drawable.icon_yuan_selected : R.drawable.icon_yuan);
			LinearLayout.LayoutParams dotParams = new LinearLayout.LayoutParams(10, 10);
			dotParams.setMargins(3, 0, 3, 0);
			dots.addView(dot, dotParams);
			dotViews.add(dot);
		}
		titleView.setText(items.get(0).getTitle());

		viewPager.setAdapter(new Areacode1PagerAdapter(this));
		viewPager.setOnPageChangeListener(new Areacode1PageChangeListener(this));
		if (pageViews.size() > 1) {
			// A whole multiple of the page count, so the pager starts on the first item and can
			// be swiped both ways.
			int start = pageViews.size() * 50;
			lastPosition = start;
			currentPage = start;
			viewPager.setCurrentItem(start);
		}
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		scrollHandler.removeCallbacks(scrollTask);
		scrollHandler.postDelayed(scrollTask, SCROLL_DELAY);
	}

	@Override
	public void onPause() {
		super.onPause();
		scrollHandler.removeCallbacks(scrollTask);
	}
}
