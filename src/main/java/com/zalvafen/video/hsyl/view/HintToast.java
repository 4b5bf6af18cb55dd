package com.zalvafen.video.hsyl.view;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

/**
 * A short hint shown near the bottom of the screen as white text on a dark strip.
 */
public class HintToast extends Toast {

	private final TextView textView;

	public HintToast(Context context) {
		super(context);
		textView = new TextView(context);
		textView.setTextColor(Color.WHITE);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		textView.setBackgroundColor(0xcc000000);
		textView.setGravity(Gravity.CENTER);
		int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
				context.getResources().getDisplayMetrics());
		textView.setPadding(padding * 2, padding, padding * 2, padding);
		setView(textView);
	}

	/**
	 * Shows the text.
	 *
	 * @param text the hint
	 * @param duration Toast.LENGTH_SHORT (0) or Toast.LENGTH_LONG (1)
	 */
	public void show(String text, int duration) {
		textView.setText(text);
		setDuration(duration);
		show();
	}
}
