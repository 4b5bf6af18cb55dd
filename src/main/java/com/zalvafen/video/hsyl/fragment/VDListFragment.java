/*
 * Episode-list tab of the detail page. onCreateView inflates the layout and starts a ListLoader.
 * initViews, reached from inside the package through accessInitViews, counts pages at six items
 * each, sizes the ViewPager to match and attaches a VDListFragmentAdapter with a page-change
 * listener. refreshDots rebuilds the page-indicator row with one dot per page, from the pageCount
 * that initViews set.
 */
package com.zalvafen.video.hsyl.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zalvafen.video.hsyl.R;
import com.zalvafen.video.hsyl.beans.VideoDetailItem;
import com.zalvafen.video.hsyl.log.AppUtils;
import com.zalvafen.video.hsyl.view.adp.VDListFragmentAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 详情页<br>
 * 选集标签
 */
public class VDListFragment extends Fragment {
	public static final String TAG = VDListFragment.class.getSimpleName();

	View rootView;
	// 布局控件的数据
	VideoDetailItem videoDetail;
	/**
	 * Starts empty; initViews counts pages from whatever the list holds at the moment it runs.
	 */
	List<VideoDetailItem> items = new ArrayList<VideoDetailItem>();

	// 控件
	private ViewPager viewPager;
	LinearLayout dotLayout;
	/**
	 * Number of pager pages. initViews sets it and refreshDots reads it.
	 */
	private int pageCount;

	// Handler
	Handler handler = new ListFragmentHandler(this);

	/**
	 * 刷新圆点,显示正确数量
	 */
	final void refreshDots() {
		// While pageCount is still 0 nothing changes: that covers both the time before initViews
		// runs and an empty list.
		if (pageCount > 0) {
			dotLayout.removeAllViews();
			// A single page needs no indicator, so the dot row is hidden.
			if (pageCount == 1) {
				dotLayout.setVisibility(View.GONE);
			} else {
				dotLayout.setVisibility(View.VISIBLE);
				for (int i = 0; i < pageCount; i++) {
					// Each dot needs an attached activity as its Context; while the fragment is
					// detached, that dot is skipped.
					if (getActivity() != null) {
						ImageView iv = new ImageView(getActivity());
						LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
								LinearLayout.LayoutParams.WRAP_CONTENT,
								LinearLayout.LayoutParams.WRAP_CONTENT);
						// The first dot starts out with dot03. Every later dot uses dot04 and sits
						// 5 scaled units to the right of the one before it.
						if (i == 0) {
							iv.setImageResource(R.drawable.dot03);
						} else {
							params.setMargins((int) (5 * AppUtils
									.getScreenScale(getActivity())), 0, 0, 0);
							iv.setImageResource(R.drawable.dot04);
						}
						dotLayout.addView(iv, params);
					}
				}
			}
		}
	}

	/**
	 * 初始化控件
	 * 
	 * @param v
	 */
	private void initViews(final View v) {
		viewPager = (ViewPager) v.findViewById(R.id.fragment_vd_list_vp);
		dotLayout = (LinearLayout) v.findViewById(R.id.fragment_vd_list_dot);
		// 初始化viewPager
		int itemCount = items.size();
		// Ceiling of itemCount / 6: 13 items give 2 + 1 = 3 pages, 12 give 2, and 0 give 0.
		pageCount = itemCount / 6 + (itemCount % 6 == 0 ? 0 : 1);
		int height = 0;
		if (pageCount > 1) {
			// With more than one page, the pager height is fixed at 338 scaled units.
			height = (int) (338d * AppUtils.getScreenScale(getActivity()));
		} else if (pageCount == 1) {
			// One page is sized to its items: for 3 items, 2*50 + 80 + 6/1.5 = 184, multiplied by
			// the screen scale. itemCount*2 is integer math before the double division.
			height = (int) (AppUtils.getScreenScale(getActivity())
					* ((itemCount - 1) * 50 + 80 + itemCount * 2 / 1.5d));
		}
		// Height stays 0 only when the list is empty, so in that case both the pager and the dots
		// are hidden.
		if (height == 0) {
			viewPager.setVisibility(View.GONE);
			dotLayout.setVisibility(View.GONE);
		} else {
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, height);
			viewPager.setLayoutParams(layoutParams);
		}

		// Without items no adapter is set, so the pager stays empty.
		if (items.size() > 0) {
			VDListFragmentAdapter adapter = new VDListFragmentAdapter(
					getActivity(), items);
			viewPager.setAdapter(adapter);
			viewPager.setOnPageChangeListener(new ListPageChangeListener(this));
		}
	}

	/**
	 * 供同包的类调用 initViews
	 */
	static void accessInitViews(VDListFragment fragment, View view) {
		fragment.initViews(view);
	}

	/**
	 * 启动加载数据的线程
	 */
	private void loadData() {
		new ListLoader(this).start();
	}

	/**
	 * 设置Item
	 * 
	 * @param videoDetail
	 */
	public void setVideoDetail(VideoDetailItem videoDetail) {
		this.videoDetail = videoDetail;
	}

	// -------------------------------
	// FragmentMethod
	// -------------------------------
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_vd_list, container, false);
		// Loading restarts every time the view is created, after the root view exists.
		loadData();
		return rootView;
	}

}
