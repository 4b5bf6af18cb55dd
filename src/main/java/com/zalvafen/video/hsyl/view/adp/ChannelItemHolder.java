/*
 * Caches a channel row's title view so recycled rows skip findViewById.
 */
package com.zalvafen.video.hsyl.view.adp;

import android.widget.TextView;

class ChannelItemHolder {
		public TextView title;
}
