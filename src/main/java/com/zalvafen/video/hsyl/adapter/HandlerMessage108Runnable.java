/*
 * Sends empty message 108 to the adapter's timeHandler, then sets the adapter's refreshFlag to 1.
 */
package com.zalvafen.video.hsyl.adapter;

class HandlerMessage108Runnable implements Runnable {
    final AsyncAdapter adapter;

    HandlerMessage108Runnable(AsyncAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        this.adapter.timeHandler.sendEmptyMessage(108);
        this.adapter.refreshFlag = 1;
    }
}
