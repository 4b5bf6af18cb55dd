/*
 * Writes the current time into the refresh-time view of SearchResultFragment's result list when a
 * scroll comes to rest with the final item visible. onScroll does nothing.
 */
package com.zalvafen.video.hsyl;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

import java.text.SimpleDateFormat;
import java.util.Date;

class ScrollLoadListener implements OnScrollListener {
	final SearchResultFragment fragment;

	ScrollLoadListener(SearchResultFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onScrollStateChanged(AbsListView listview, int scrollState) {

		switch (scrollState) {
		// Only the idle state is handled; the other scroll states fall through the switch
		// untouched.
		case OnScrollListener.SCROLL_STATE_IDLE:
			// 当滑动停止时
			if (listview.getLastVisiblePosition() == ((listview.getCount()) - 1)) {

				// 刷新时间
				SimpleDateFormat sDateFormat = new SimpleDateFormat(
						"yyyy/MM/dd HH:mm");
				// getCount includes every row the list holds, so with 25 rows the stamp is written
				// only when the last visible position is 24. The text has minute precision in the
				// default locale and time zone.
				String date = sDateFormat.format(new Date(System
						.currentTimeMillis()));
				fragment.resultList.getRefreshTimeView().setText(date);
			}
			break;
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

	}

}
