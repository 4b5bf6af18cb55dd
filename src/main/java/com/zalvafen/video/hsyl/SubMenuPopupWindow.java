/*
 * Builds a popup of category buttons for SearchActivity and wraps them into rows that fit the
 * screen width. onInit lays out one button per entry of activity.categories and tags each with its
 * index. onPrepare shows the activity's up arrow before the popup's own preparation. onClick uses
 * the tag to copy the chosen category's name and productId into the activity, then closes the
 * popup. measureLineWidth supplies the row-width estimate used both for wrapping and for
 * alignment.
 */
package com.zalvafen.video.hsyl;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.LinearLayout;

import com.zalvafen.video.hsyl.log.AppUtils;
import com.zalvafen.video.hsyl.log.Logger;
import com.zalvafen.video.hsyl.view.PopupHelper;

/**
 * 弹出窗口
 */
class SubMenuPopupWindow extends PopupHelper implements OnClickListener {

	final SearchActivity activity;
	/**
	 * Set in onInit from the anchor's context; it drives row wrapping, button margins and the left
	 * padding of short rows.
	 */
	private int screenWidth;

	public SubMenuPopupWindow(SearchActivity activity, View view) {
		super(view);
		this.activity = activity;
		Logger.info(this.activity.tag, "SubMenuPopupWindow --> Constructor");
	}

	/**
	 * 计算100%的布局总宽度
	 */
	private int measureLineWidth(ViewGroup viewGroup) {
		// Sums each leading Button's measured width times 2.2 and stops at the first non-Button
		// child; buttons of 40 and 50 give 88 + 110 = 198. The compound += truncates the sum to
		// int after each addition.
		int tempLineWidth = 0;
		double textSizeTimes = 2.2;

		for (int i = 0; i < viewGroup.getChildCount(); i++) {
			if (viewGroup.getChildAt(i) instanceof Button) {
				Button tempButton = (Button) viewGroup.getChildAt(i);
				tempLineWidth += (textSizeTimes * tempButton.getMeasuredWidth());
			} else {
				break;
			}
		}
		Logger.verbose(((SearchActivity) anchorView.getContext()).tag, "Line Measure Widths = " + tempLineWidth);
		return tempLineWidth;
	}

	@Override
	protected void onInit() {
		// PopupHelper's constructor calls this before the field is set: the anchor's screen.
		SearchActivity activity = (SearchActivity) anchorView.getContext();
		Logger.info(activity.tag, "SubMenuPopupWindow --> onCreate");
		screenWidth = AppUtils.getScreenWidth(anchorView.getContext());
		LayoutInflater inflater = (LayoutInflater) anchorView.getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		LinearLayout lineLayout = null;
		boolean addLine = false;

		ViewGroup contentLayout = (ViewGroup) inflater.inflate(
				R.layout.popup_sub_menu, null);

		// Starting empty means every child added below is a row LinearLayout, so lineNum matches
		// the child count.
		contentLayout.removeAllViews();

		android.widget.LinearLayout.LayoutParams lineParams = new android.widget.LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		android.widget.LinearLayout.LayoutParams buttonParams = new android.widget.LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

		// The left margin is one ninetieth of the screen, for example 12 at 1080 wide.
		buttonParams.setMargins(screenWidth / 90, 0, 0, 0);

		Logger.info(activity.tag, "ScreenWidth = " + screenWidth);
		int lineNum = 0;
		int btnWidth;
		int dataSize = activity.categories.size();
		for (int i = 0; i < dataSize; i++) {
			int existingLineCount = contentLayout.getChildCount();
			Button btn = new Button(anchorView.getContext());
			btn.setText(activity.categories.get(i).getProductName());
			btn.setTextColor(anchorView.getContext().getResources()
					.getColor(R.color.black));
			btn.setBackgroundResource(R.drawable.btn_seach_category_bg);
			btn.setGravity(Gravity.CENTER);
			btn.setTextSize(12.5f);
			btn.setTextColor(Color.WHITE);
			// The tag holds the category index that onClick parses back.
			btn.setTag(i);
			// measure(0, 0) passes unspecified specs, so getMeasuredWidth gives the button's
			// natural width before it is attached.
			btn.measure(0, 0);
			btn.setOnClickListener(this);
			btnWidth = btn.getMeasuredWidth();
			// lineNum - 1 is the newest row, the only one that can still take a button.
			if (existingLineCount > 0
					&& contentLayout.getChildAt(lineNum - 1) instanceof LinearLayout) {
				lineLayout = (LinearLayout) contentLayout
						.getChildAt(lineNum - 1);
				int lineWidth = measureLineWidth(lineLayout);

				Logger.verbose(activity.tag, "btnWidth = " + btnWidth
						+ "; Text = " + btn.getText().toString());
				Logger.verbose(activity.tag,
						"ScreenWidth - linetextwidth = "
								+ (screenWidth - lineWidth));
				// Wrap test: at screenWidth 1080 and a row scaled to 770, 310 remain, so a
				// 320-wide button starts a new row and a 300-wide one joins.
				if (btnWidth > (screenWidth - lineWidth)) {
					addLine = true;
					lineLayout = null;
				}
			}
			Logger.verbose(activity.tag, "addLine = " + addLine);
			// A row is created for the first button or after a wrap, and addLine is reset so the
			// next button is tested afresh.
			if (existingLineCount <= 0 || addLine) {

				lineLayout = new LinearLayout(anchorView.getContext());
				lineLayout.setOrientation(LinearLayout.HORIZONTAL);
				lineLayout.setGravity(Gravity.CENTER);
				lineLayout.setBackgroundResource(R.drawable.search_sub_category);
				lineLayout.setPadding(0, 5, 0, 5);
				contentLayout.addView(lineLayout, lineParams);
				lineNum++;
				addLine = false;
			}

			// lineLayout is non-null here because either the last row was reused or a new one was
			// just made.
			lineLayout.addView(btn, buttonParams);
		}
		// Second pass: rows whose scaled width is under 95% of the screen are left-aligned with a
		// small left padding, and fuller rows stay centered.
		for (int i = 0; i < lineNum; i++) {
			if (contentLayout.getChildAt(i) instanceof LinearLayout) {
				lineLayout = (LinearLayout) contentLayout.getChildAt(i);
				// 小于95%
				if (measureLineWidth(lineLayout) < (screenWidth / 20) * 19) {
					// Integer division: at 1080, the limit is (1080 / 20) * 19 = 1026 and the left
					// padding is 1080 / 45 = 24.
					lineLayout.setPadding(screenWidth / 45, 5, 0, 5);
					lineLayout.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
				}
			}
		}

		// With no categories, no rows are added and an empty layout becomes the content.
		setContentView(contentLayout);
	}

	@Override
	protected void onPrepare() {
		// The arrow is shown before PopupHelper prepares the window.
		activity.showArrowUp();
		super.onPrepare();
	}

	@Override
	public void onClick(View v) {
		if (v instanceof Button) {
			// The tag was set in onInit as an Integer; toString followed by parseInt recovers the
			// index into categories.
			int index = Integer.parseInt(((Button) v).getTag().toString());
			activity.categoryLabel.setText(activity.categories.get(index)
					.getProductName());
			activity.productId = activity.categories.get(index).getProductId();
		}
		// The popup closes on any click, including a click on a non-Button view that changed
		// nothing.
		dismiss();
	}
}
