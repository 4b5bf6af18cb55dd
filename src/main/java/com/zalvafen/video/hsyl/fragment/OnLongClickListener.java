package com.zalvafen.video.hsyl.fragment;

import android.view.View;

/**
 * Has the same signature as View.OnLongClickListener but is a separate type.
 */
public interface OnLongClickListener {
	public boolean onLongClick(View v);
}
