/*
 * On any touch, removes the parentId key from the adapter's replyParams if present; it returns
 * false either way, so the touch is never consumed here.
 */
package com.zalvafen.video.hsyl.adapter;

import android.view.MotionEvent;
import android.view.View;

class ParentIdClearTouchListener implements View.OnTouchListener {
    final AsyncAdapter adapter;

    ParentIdClearTouchListener(AsyncAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (this.adapter.replyParams.containsKey("parentId")) {
            this.adapter.replyParams.remove("parentId");
            return false;
        }
        return false;
    }
}
