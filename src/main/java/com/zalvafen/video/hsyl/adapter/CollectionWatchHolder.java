/*
 * Caches the child views of one watch-list row so a recycled row skips the findViewById lookups.
 */
package com.zalvafen.video.hsyl.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zalvafen.video.hsyl.view.MyImageView;

class CollectionWatchHolder {

	View line;
	TextView watchedTime;
	CheckBox checkBox;
	MyImageView image;
	TextView title;
	TextView brief;

}
