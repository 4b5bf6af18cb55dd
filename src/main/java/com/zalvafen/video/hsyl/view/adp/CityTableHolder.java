/*
 * Caches the table of an inflated city child view so a recycled view skips findViewById.
 */
package com.zalvafen.video.hsyl.view.adp;

import android.widget.TableLayout;

class CityTableHolder {
	TableLayout table;
}
