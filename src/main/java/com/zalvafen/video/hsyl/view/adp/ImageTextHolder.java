/*
 * Holds the image and title views of one image-text row so they can be reused.
 */
package com.zalvafen.video.hsyl.view.adp;

import android.widget.TextView;

import com.zalvafen.video.hsyl.view.MyImageView;

class ImageTextHolder {
	public MyImageView image;
	public TextView title;
}
