/*
 * Caches the views of one seven-tile row in SevenPicAdapter: a layout, an image and a name per
 * slot, plus the dot indicator row.
 */
package com.zalvafen.video.hsyl.view.adp;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvafen.video.hsyl.view.MyImageView;

class SevenPicViewHolder {

	/**
	 * Slot n holds the tile for dataN of the row's SevenRecommendData. The layout carries the
	 * Bundle tag and the click listener.
	 */
	public RelativeLayout firstLayout;
	public RelativeLayout secondLayout;
	public RelativeLayout thirdLayout;
	public RelativeLayout fourthLayout;
	public RelativeLayout fifthLayout;
	public RelativeLayout sixthLayout;
	public RelativeLayout seventhLayout;

	public MyImageView firstImage;
	public MyImageView secondImage;
	public MyImageView thirdImage;
	public MyImageView fourthImage;
	public MyImageView fifthImage;
	public MyImageView sixthImage;
	public MyImageView seventhImage;

	public TextView firstName;
	public TextView secondName;
	public TextView thirdName;
	public TextView fourthName;
	public TextView fifthName;
	public TextView sixthName;
	public TextView seventhName;

	/**
	 * Receives one dot per group when the row view is first inflated. Later getView calls only
	 * change which dot is highlighted.
	 */
	public LinearLayout dotLayout;
}
