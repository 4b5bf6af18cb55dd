package com.zalvafen.video.hsyl.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One news item on the news home pages: an optional picture, then the title, a short summary and
 * the source line, one under the other. The picture stays hidden until setImg is called.
 */
public class InfoView extends LinearLayout {

	private MyImageView imageView;
	private TextView titleView;
	private TextView contentView;
	private TextView sourceView;

	public InfoView(Context context) {
		super(context);
		init(context);
	}

	public InfoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		setOrientation(VERTICAL);
		int padding = dip(6);

		imageView = new MyImageView(context);
		imageView.setScaleType(MyImageView.ScaleType.CENTER_CROP);
		imageView.setVisibility(View.GONE);
		// 16:9 under the full width; the height is set once the width is known (onSizeChanged).
		addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		titleView = new TextView(context);
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		titleView.setTextColor(Color.BLACK);
		titleView.setTypeface(Typeface.DEFAULT_BOLD);
		titleView.setSingleLine(true);
		titleView.setEllipsize(TextUtils.TruncateAt.END);
		titleView.setPadding(padding, padding, padding, 0);
		addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		contentView = new TextView(context);
		contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		contentView.setTextColor(0xff666666);
		contentView.setMaxLines(3);
		contentView.setEllipsize(TextUtils.TruncateAt.END);
		contentView.setPadding(padding, padding / 2, padding, 0);
		addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		sourceView = new TextView(context);
		sourceView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		sourceView.setTextColor(0xff999999);
		sourceView.setSingleLine(true);
		sourceView.setPadding(padding, padding / 2, padding, padding);
		addView(sourceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	private int dip(int value) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
				getResources().getDisplayMetrics());
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		LayoutParams params = (LayoutParams) imageView.getLayoutParams();
		int imageHeight = w * 9 / 16;
		if (w != oldw && params.height != imageHeight) {
			params.height = imageHeight;
			// A layout pass is running; the new height applies on the next one.
			post(new Runnable() {
				@Override
				public void run() {
					requestLayout();
				}
			});
		}
	}

	public void setTitle(String title) {
		titleView.setText(title);
	}

	public void setContent(String content) {
		contentView.setText(content);
	}

	/**
	 * @param source the source and time line
	 */
	public void setSource(String source) {
		sourceView.setText(source);
	}

	/**
	 * Shows the picture and loads it from the URL.
	 */
	public void setImg(String url) {
		imageView.setVisibility(View.VISIBLE);
		imageView.setImage(url);
	}
}
