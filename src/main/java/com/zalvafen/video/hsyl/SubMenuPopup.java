/*
 * Builds the category popup for MovieListActivity. onInit creates one button per entry in the
 * activity's categories and packs the buttons into horizontal rows, starting a new row when the
 * estimated row width leaves too little room. A second pass left-aligns rows shorter than nineteen
 * twentieths of the screen width. Each button's tag is its category index, which onClick uses to
 * set the activity's categoryId, ask the activity's handler to reload, and close the popup.
 */
package com.zalvafen.video.hsyl;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.zalvafen.video.hsyl.beans.CategoryItemInfo;
import com.zalvafen.video.hsyl.log.AppUtils;
import com.zalvafen.video.hsyl.log.Logger;
import com.zalvafen.video.hsyl.view.PopupHelper;

/**
 * 分类子菜单弹窗：按屏幕宽度把分类按钮排成多行.
 */
class SubMenuPopup extends PopupHelper implements
		View.OnClickListener {
	MovieListActivity activity;

	private int screenWidth;

	/**
	 * Default constructor.
	 * 
	 * @param movieListActivity
	 *            Owning activity.
	 * @param anchor
	 *            Anchor view.
	 */
	public SubMenuPopup(MovieListActivity movieListActivity, View anchor) {
		super(anchor);
		this.activity = movieListActivity;
		Logger.info(activity.tag,
				"SubMenuPopupWindow --> Constructor");
	}

	/**
	 * Sums the scaled widths of the row's leading Button children and stops at the first child
	 * that is not a Button; an empty row gives 0. The widths are only valid after measure has been
	 * called on each button in onInit.
	 */
	private int measureLineWidth(ViewGroup line) {
		int lineChildCount = line.getChildCount();
		int lineTextWidth = 0;

		for (int i = 0; i < lineChildCount; i++) {
			if (!(line.getChildAt(i) instanceof Button)) {
				break;
			} else {
				// 每个按钮按测量宽度的 2.2 倍计入行宽
				lineTextWidth = (int) (lineTextWidth + 2.2 * ((Button) line.getChildAt(i))
						.getMeasuredWidth());
			}
		}

		Logger.debug(activity.tag,
				"Line Measure Widths = " + lineTextWidth);

		return lineTextWidth;
	}

	@Override
	protected void onInit() {
		// Runs from PopupHelper's constructor, before the constructor sets the activity: the
		// anchor's screen is that activity.
		activity = (MovieListActivity) anchorView.getContext();
		Logger.info(activity.tag,
				"SubMenuPopupWindow --> onCreate");
		int BUTTON_WIDTH = 0;
		ViewGroup root = null;
		LayoutInflater inflater = (LayoutInflater) anchorView.getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		LinearLayout top = null;
		int lineIndex = 0;
		boolean addLine = false;
		this.screenWidth = AppUtils.getScreenWidth(anchorView.getContext());

		root = (ViewGroup) inflater.inflate(R.layout.popup_sub_menu, null);
		root.removeAllViews();

		LinearLayout.LayoutParams mLayoutParamsMatchWrap = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		LinearLayout.LayoutParams btnLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		// Margins and padding scale with the screen width: on a 1080-pixel screen, each button
		// gets a 12-pixel left margin.
		btnLayoutParams.setMargins(this.screenWidth / 90, 0, 0, 0);
		Logger.info(activity.tag, "ScreenHeight = "
				+ this.screenWidth);

		for (int i = 0, j = activity.categories.size(); i < j; i++) {
			addLine = false;
			top = null;
			// The child count is read afresh for each button. After the loop, lineIndex therefore
			// equals the number of rows built, and with no categories it stays 0.
			lineIndex = root.getChildCount();
			Button btn = new Button(anchorView.getContext());
			btn.setText(activity.categories.get(i).getProductName());
			btn.setTextColor(anchorView.getContext().getResources()
					.getColor(R.color.black));
			btn.setBackgroundResource(R.drawable.btn_seach_category_bg);

			btn.setGravity(Gravity.CENTER);
			btn.setTextSize(12.5f);
			btn.setTextColor(Color.WHITE);
			btn.setTag(i);
			btn.measure(0, 0);
			btn.setOnClickListener(SubMenuPopup.this);

			BUTTON_WIDTH = btn.getMeasuredWidth();

			if (lineIndex > 0 && root.getChildAt(lineIndex - 1) instanceof LinearLayout) {
				top = (LinearLayout) root.getChildAt(lineIndex - 1);
				int lineTextWidth = this.measureLineWidth(top);
				
				Logger.debug(activity.tag, "btnWidth = "
						+ BUTTON_WIDTH + "; Text = "
						+ btn.getText().toString());
				Logger.debug(activity.tag,
						"ScreenWidth - linetextwidth = "
								+ (this.screenWidth - lineTextWidth));
				// Example with 100-pixel buttons on a 1080-pixel screen: four buttons estimate
				// 880, so a fifth fits because 100 is below 200. Five buttons estimate 1100, so
				// the sixth starts a new row.
				if (BUTTON_WIDTH > screenWidth - lineTextWidth) {
					addLine = true;
					top = null;
				}
			}
			Logger.debug(activity.tag, "addLine = " + addLine);
			// A new row is made for the first button or after an overflow; otherwise top still
			// holds the last row.
			if (lineIndex <= 0 || addLine) {
				top = new LinearLayout(anchorView.getContext());
				top.setOrientation(LinearLayout.HORIZONTAL);
				top.setGravity(Gravity.CENTER);
				top.setBackgroundResource(R.drawable.search_sub_category);

				top.setPadding(0, 5, 0, 5);

				root.addView(top, mLayoutParamsMatchWrap);
				lineIndex++;
			}

			top.addView(btn, btnLayoutParams);

		}

		for (int i = 0; i < lineIndex; i++) {
			if (root.getChildAt(i) instanceof LinearLayout)
			{
				LinearLayout temp = (LinearLayout) root.getChildAt(i);
				// On a 1080-pixel screen, integer division gives 54 × 19 = 1026. Rows estimated
				// narrower than that get 24 pixels of left padding and are aligned left instead of
				// centred.
				if (this.measureLineWidth(temp) < (this.screenWidth / 20) * 19) {
					temp.setPadding(this.screenWidth / 45, 5, 0, 5);
					temp.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
				}
			}

		}

		this.setContentView(root);
	}

	@Override
	public void onClick(View v) {
		if (v instanceof Button) {
			// The tag set in onInit is the category's index, so parsing it back selects the same
			// entry in activity.categories.
			int chooseIndex = Integer.parseInt(((Button) v).getTag().toString());
			activity.categoryId = activity.categories.get(chooseIndex)
					.getProductId();
			// Message 0 restarts the grid at page 1 for the new category.
			activity.handler.sendEmptyMessage(0);
		}
		this.dismiss();
	}

}
