/*
 * Caches the title, cover, category and action button views of one winner row.
 */
package com.zalvafen.video.hsyl.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 视图容器类。
 * 
 */
final class WinnerHolder {
	TextView titleView;
	ImageView coverImage;
	TextView categoryView;
	Button actionButton;
}
