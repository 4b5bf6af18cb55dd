/*
 * Caches the single cover image view of one recommendation grid cell.
 */
package com.zalvafen.video.hsyl.adapter;

import com.zalvafen.video.hsyl.view.MyImageView;

class RecommendGridHolder {
		MyImageView image;
}
