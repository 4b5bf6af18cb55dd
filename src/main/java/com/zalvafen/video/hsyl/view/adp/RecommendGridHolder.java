/*
 * Caches a grid cell's image and title views between binds.
 */
package com.zalvafen.video.hsyl.view.adp;

import android.widget.TextView;

import com.zalvafen.video.hsyl.view.MyImageView;

class RecommendGridHolder {
		public MyImageView image;
		public TextView title;
}
