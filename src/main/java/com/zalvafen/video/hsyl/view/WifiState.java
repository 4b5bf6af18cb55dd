package com.zalvafen.video.hsyl.view;

import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.wifi.WifiManager;
import android.util.AttributeSet;
import android.view.View;

/**
 * Wi-Fi status icon: while connected its background shows the signal as 0 to 3 arcs; when not,
 * WifiStateReceiver clears it. It listens to the system's Wi-Fi broadcasts while attached to a
 * window.
 */
public class WifiState extends View {

	private WifiStateReceiver receiver;
	private int signalLevel;
	private boolean connected;

	public WifiState(Context context) {
		super(context);
	}

	public WifiState(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Shows a new signal level (0 to 3); it is drawn while connected.
	 */
	public void setSignalLevel(int level) {
		signalLevel = level;
		if (connected) {
			setBackground(new SignalDrawable(level));
		}
	}

	/**
	 * Shows the icon for a connected network at the last known signal level.
	 */
	public void showConnected() {
		connected = true;
		setBackground(new SignalDrawable(signalLevel));
	}

	@Override
	public void setBackgroundResource(int resid) {
		// The receiver clears the icon this way when the network is lost.
		connected = false;
		super.setBackgroundResource(resid);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		WifiManager wifiManager = (WifiManager) getContext().getApplicationContext()
				.getSystemService(Context.WIFI_SERVICE);
		if (wifiManager != null && wifiManager.getConnectionInfo() != null) {
			signalLevel = WifiManager.calculateSignalLevel(wifiManager.getConnectionInfo().getRssi(), 4);
		}
		receiver = new WifiStateReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction(WifiManager.RSSI_CHANGED_ACTION);
		// Sticky: the current connection state arrives at once.
		filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
		getContext().registerReceiver(receiver, filter);
	}

	@Override
	protected void onDetachedFromWindow() {
		if (receiver != null) {
			getContext().unregisterReceiver(receiver);
			receiver = null;
		}
		super.onDetachedFromWindow();
	}

	/**
	 * Three arcs over a dot, the first level arcs drawn solid and the rest faint.
	 */
	private static class SignalDrawable extends Drawable {
		private final int level;
		private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		private final RectF oval = new RectF();

		SignalDrawable(int level) {
			this.level = level;
			paint.setStyle(Paint.Style.STROKE);
		}

		@Override
		public void draw(Canvas canvas) {
			float w = getBounds().width();
			float h = getBounds().height();
			float size = Math.min(w, h);
			float cx = getBounds().left + w / 2;
			float cy = getBounds().top + (h + size) / 2;
			float step = size / 4;
			paint.setStrokeWidth(step / 2);
			paint.setStyle(Paint.Style.FILL);
			paint.setAlpha(255);
			canvas.drawCircle(cx, cy - step / 4, step / 4, paint);
			paint.setStyle(Paint.Style.STROKE);
			for (int i = 1; i <= 3; i++) {
				float r = step * i;
				oval.set(cx - r, cy - r, cx + r, cy + r);
				paint.setAlpha(i <= level ? 255 : 60);
				canvas.drawArc(oval, 225, 90, false, paint);
			}
		}

		@Override
		public void setAlpha(int alpha) {
		}

		@Override
		public void setColorFilter(ColorFilter colorFilter) {
			paint.setColorFilter(colorFilter);
		}

		@Override
		public int getOpacity() {
			return PixelFormat.TRANSLUCENT;
		}
	}
}
