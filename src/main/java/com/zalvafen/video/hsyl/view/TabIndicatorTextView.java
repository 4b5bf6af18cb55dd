/*
 * Tab label for a TabPageIndicator that keeps its own index and is never wider than the
 * indicator's maximum tab width.
 */
package com.zalvafen.video.hsyl.view;

import android.content.Context;
import android.widget.TextView;

import com.zalvafen.video.hsyl.R;

class TabIndicatorTextView extends TextView {
	/**
	 * The position of this tab in the indicator.
	 */
	int index;
	final TabPageIndicator indicator;
	public TabIndicatorTextView(TabPageIndicator indicator, Context context) {
		super(context, null, R.attr.vpiTabPageIndicatorStyle);
		this.indicator = indicator;
	}
	
	public int getIndex() {
		return index;
	}
	
	@Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // A maxTabWidth of zero or less means no limit; otherwise a wider tab is measured again at
        // exactly that width, so a 260-pixel tab with a 200 limit becomes 200.
        if (indicator.maxTabWidth > 0 && getMeasuredWidth() > indicator.maxTabWidth) {
            super.onMeasure(MeasureSpec.makeMeasureSpec(indicator.maxTabWidth, MeasureSpec.EXACTLY), heightMeasureSpec);
        }
    }
}
