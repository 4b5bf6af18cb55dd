/*
 * Caches a directory row's icon, path label and checkbox for view recycling.
 */
package com.zalvafen.video.hsyl.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

class DirViewHolder {

	ImageView logo;
	TextView dirName;
	CheckBox checkBox;
	
}
