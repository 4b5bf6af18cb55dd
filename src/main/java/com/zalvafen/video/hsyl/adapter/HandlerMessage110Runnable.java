/*
 * Runnable that only sends empty message 110 to the owning adapter's timeHandler each time it
 * runs.
 */
package com.zalvafen.video.hsyl.adapter;

class HandlerMessage110Runnable implements Runnable {
    final AsyncAdapter adapter;

    HandlerMessage110Runnable(AsyncAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        this.adapter.timeHandler.sendEmptyMessage(110);
    }
}
