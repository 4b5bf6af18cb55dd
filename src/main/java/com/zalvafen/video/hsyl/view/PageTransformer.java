/*
 * Draws a page's transformation onto a canvas for its scroll position.
 */
package com.zalvafen.video.hsyl.view;

import android.graphics.Canvas;

public interface PageTransformer {
	void transformPage(Canvas canvas, float position);
}
