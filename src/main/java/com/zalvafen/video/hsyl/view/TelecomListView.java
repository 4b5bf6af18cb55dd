package com.zalvafen.video.hsyl.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.zalvafen.video.hsyl.adapter.BaseListAdapter;

/**
 * ListView that loads the images of the rows in view and cancels those that scroll away, through
 * its ListScrollListener. An outside scroll listener set with setOnScrollListener gets the same
 * events after it.
 */
public class TelecomListView extends ListView {

	/** The adapter when it is a BaseListAdapter (its data is what gets loaded), else null. */
	BaseListAdapter adapter;
	private final ListScrollListener scrollListener;
	private OnScrollListener outerScrollListener;

	public TelecomListView(Context context) {
		super(context);
		scrollListener = new ListScrollListener(this);
		super.setOnScrollListener(new ScrollForwarder());
	}

	public TelecomListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		scrollListener = new ListScrollListener(this);
		super.setOnScrollListener(new ScrollForwarder());
	}

	@Override
	public void setAdapter(ListAdapter listAdapter) {
		super.setAdapter(listAdapter);
		adapter = listAdapter instanceof BaseListAdapter ? (BaseListAdapter) listAdapter : null;
	}

	@Override
	public void setOnScrollListener(OnScrollListener listener) {
		outerScrollListener = listener;
	}

	/**
	 * Back to initial loading: the next scroll event loads every row in view, as after new data.
	 */
	public void reset() {
		scrollListener.reset();
	}

	/**
	 * Loads the images of the rows in view again, for example when the screen comes back.
	 */
	public void refresh() {
		scrollListener.loadVisibleItems();
	}

	/** Passes scroll events to the loading listener, then to the outside one. */
	private class ScrollForwarder implements OnScrollListener {
		@Override
		public void onScrollStateChanged(android.widget.AbsListView view, int scrollState) {
			scrollListener.onScrollStateChanged(view, scrollState);
			if (outerScrollListener != null) {
				outerScrollListener.onScrollStateChanged(view, scrollState);
			}
		}

		@Override
		public void onScroll(android.widget.AbsListView view, int firstVisibleItem, int visibleItemCount,
				int totalItemCount) {
			scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
			if (outerScrollListener != null) {
				outerScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
			}
		}
	}
}
