package com.zalvafen.video.hsyl;

import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zalvafen.video.hsyl.beans.TitleItemBeans;
import com.zalvafen.video.hsyl.view.ChildClickListener;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Rebuilds the info content when a tab is tapped. Each tab view's id is its index in titleItems.
 */
class InfoTabClickListener implements ChildClickListener {

	final InfoHomeActivity activity;

	InfoTabClickListener(InfoHomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onChildClick(View v) {
		// The id indexes both the container children and titleItems, so the two must stay in the
		// same order.
		int clickIndex = v.getId();
		for (int i = 0; i < activity.titleScroll.getContainer().getChildCount(); i++) {
			TextView childTextView = (TextView) activity.titleScroll
					.getContainer().getChildAt(i);
			if (i == clickIndex) {
				childTextView.setSelected(true);
				// Selected tab text is white; the others get a fixed grey.
				childTextView.setTextColor(Color.WHITE);
			} else {
				childTextView.setSelected(false);
				childTextView.setTextColor(-10066330);
			}
		}
		TitleItemBeans selectTitleItemBeans = activity.titleItems
				.get(clickIndex);
		// Without titles only the highlight changes, and the content is left as it is.
		if (activity.titles == null || activity.titles.size() <= 0) {
			return;
		}
		activity.contentLayout.removeAllViews();
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		LayoutInflater inflater = LayoutInflater.from(activity.getBaseContext());
		// Resets paging to page 1 with an unknown total (-1) and empties the lists and adapter, so
		// the new tab loads from scratch.
		activity.pageNum = 1;
		activity.totalCount = -1;
		activity.infos.clear();
		activity.entities.clear();
		activity.infoAdapter = null;
		// Click type 1 builds a paged list whose footer is stamped with the current time. Every
		// other type shows a ViewPager and loads static content through message 3.
		if (1 == selectTitleItemBeans.getClickType()) {
			activity.staticView = inflater.inflate(R.layout.info_listview_layout, null);
			activity.infoListView = (ListView) activity.staticView
					.findViewById(R.id.info_list);
			activity.footerView = LayoutInflater.from(activity).inflate(R.layout.refresh_footer, null);
			((TextView) activity.footerView
					.findViewById(R.id.pull_to_load_updated_at))
					.setText(new SimpleDateFormat("yyyy/MM/dd HH:mm"
							).format(
							new Date(System.currentTimeMillis())));
			activity.infoListView.addFooterView(activity.footerView);
			activity.infoListView.setOnItemClickListener(activity);
			activity.infoListView.setOnScrollListener(activity);
			activity.contentLayout.addView(activity.staticView, params);
			// Message 1 reads clickParam and pageNum, which are both set above.
			activity.clickType = selectTitleItemBeans.getClickType();
			activity.clickParam = selectTitleItemBeans.getClickParam();
			activity.handler.sendEmptyMessage(1);
			return;
		}
		activity.clickType = selectTitleItemBeans.getClickType();
		activity.staticView = inflater.inflate(R.layout.info_static_layout, null);
		activity.staticPager = (ViewPager) activity.staticView
				.findViewById(R.id.info_view_pager);
		activity.pageIndicator = (TextView) activity.staticView
				.findViewById(R.id.info_page);
		activity.contentLayout.addView(activity.staticView, params);
		activity.staticPager.setOnPageChangeListener(activity);
		activity.firstClickParam = selectTitleItemBeans.getClickParam();
		activity.handler.sendEmptyMessage(3);
	}
}
