package com.zalvafen.video.hsyl.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zalvafen.video.hsyl.beans.TitleItemBeans;

import java.util.List;

/**
 * A horizontally scrolling row of title tabs, one TextView per TitleItemBeans. Each tab's id is
 * its index in the item list, and a tap on tab i goes to listener i of the list given to
 * setItemClickListener (ScrollChildClickListener).
 */
public class MyHorizontalScrollView extends HorizontalScrollView {

	/** The row holding the tabs. */
	ViewGroup container;

	/** One ChildClickListener per tab, by index; read at click time. */
	List<ChildClickListener> childClickListeners;

	/** The list ScrollSelectionHandler moves (message 1 selects position arg1); null while none is linked. */
	ListView listView;

	private final ScrollChildClickListener childClickListener = new ScrollChildClickListener(this);

	/** Background resource of each tab, 0 for none. */
	private int itemBackground = 0;

	private int textColor = 0xff666666;

	public MyHorizontalScrollView(Context context) {
		super(context);
		addContainer(context);
	}

	public MyHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// A row given in the layout is used as it is; otherwise one is made.
		if (getChildCount() > 0 && getChildAt(0) instanceof ViewGroup) {
			container = (ViewGroup) getChildAt(0);
		} else {
			addContainer(getContext());
		}
	}

	private void addContainer(Context context) {
		LinearLayout row = new LinearLayout(context);
		row.setOrientation(LinearLayout.HORIZONTAL);
		row.setGravity(Gravity.CENTER_VERTICAL);
		addView(row, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
		container = row;
	}

	/**
	 * Replaces the tabs with one per item, in list order. An item of type 2 starts selected.
	 */
	public void setTitleItems(List<TitleItemBeans> items) {
		container.removeAllViews();
		if (items == null) {
			return;
		}
		int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
				getResources().getDisplayMetrics());
		for (int i = 0; i < items.size(); i++) {
			TitleItemBeans item = items.get(i);
			TextView tab = new TextView(getContext());
			tab.setId(i);
			tab.setText(item.getName());
			tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			tab.setTextColor(textColor);
			tab.setGravity(Gravity.CENTER);
			tab.setSingleLine(true);
			tab.setPadding(padding, 0, padding, 0);
			if (itemBackground != 0) {
				tab.setBackgroundResource(itemBackground);
			}
			tab.setSelected(item.getType() == 2);
			tab.setOnClickListener(childClickListener);
			container.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.MATCH_PARENT));
		}
	}

	/**
	 * @param listeners listener i handles taps on tab i; the list is read at click time, so it may
	 *            be filled later
	 */
	public void setItemClickListener(List<ChildClickListener> listeners) {
		childClickListeners = listeners;
	}

	/**
	 * The row holding the tabs; child i is tab i.
	 */
	public ViewGroup getContainer() {
		return container;
	}

	/**
	 * Sets the background resource of each tab, present and later.
	 */
	public void setBackground(int resId) {
		itemBackground = resId;
		for (int i = 0; i < container.getChildCount(); i++) {
			container.getChildAt(i).setBackgroundResource(resId);
		}
	}

	/**
	 * Sets the text color of each tab, present and later.
	 */
	public void setTextColor(int color) {
		textColor = color;
		for (int i = 0; i < container.getChildCount(); i++) {
			View child = container.getChildAt(i);
			if (child instanceof TextView) {
				((TextView) child).setTextColor(color);
			}
		}
	}
}
