/*
 * Caches the container, icon and title views of one section row.
 */
package com.zalvafen.video.hsyl.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class SectionHolder {
	LinearLayout container;
	ImageView iconView;
	TextView titleView;
}
