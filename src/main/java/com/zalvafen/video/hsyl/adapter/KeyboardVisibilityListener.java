/*
 * Turns large height changes reported through onScrollChanged into timeHandler messages for the
 * adapter, logging every call.
 */
package com.zalvafen.video.hsyl.adapter;

import com.zalvafen.video.hsyl.log.Logger;
import com.zalvafen.video.hsyl.view.ScrollChangedListener;

class KeyboardVisibilityListener implements ScrollChangedListener {
    final AsyncAdapter adapter;

    KeyboardVisibilityListener(AsyncAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onScrollChanged(int w, int h, int oldw, int oldh) {
        Logger.debug("AsyncAdapter", "w-->" + w + "h-->" + h + "oldw-->" + oldw
                + "oldh-->" + oldh);
        // A height change of more than 200 px is reported: 106 when shrinking, 107 when growing.
        if (oldw == 0 || w == 0 || h >= oldh || oldh - h <= 200) {
			// Reached for small changes too; a zero old or new width sends nothing. Example: oldh
			// 700, h 1200 grows by 500, so 107; oldh 1200, h 1100 drops only 100, so nothing.
			if (oldw != 0 && w != 0 && h > oldh && h - oldh > 200) {
                this.adapter.timeHandler.sendEmptyMessage(107);
            }
        } else {
            this.adapter.timeHandler.sendEmptyMessage(106);
        }
    }
}
