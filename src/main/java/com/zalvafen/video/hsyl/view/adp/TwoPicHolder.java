/*
 * Caches the image, name and container views of a row's left and right cells for
 * TwoPicAdapter.getView.
 */
package com.zalvafen.video.hsyl.view.adp;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvafen.video.hsyl.view.MyImageView;

class TwoPicHolder {
	public MyImageView leftImage, rightImage;
	public TextView leftName, rightName;
	public RelativeLayout leftLayout, rightLayout;
}
