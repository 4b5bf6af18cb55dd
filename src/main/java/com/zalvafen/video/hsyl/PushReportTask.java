/*
 * Sends the push id of a tapped list message to the server on the thread that
 * MessageItemClickListener starts, using that listener's activity as the request context.
 */
package com.zalvafen.video.hsyl;

import com.zalvafen.video.hsyl.beans.MessageBean;
import com.zalvafen.video.hsyl.log.ApiException;
import com.zalvafen.video.hsyl.log.Logger;
import com.zalvafen.video.hsyl.request.ApiRequestBuilder;

class PushReportTask implements Runnable {
    final MessageItemClickListener listener;
    private final MessageBean msg;

    PushReportTask(MessageItemClickListener listener, MessageBean msg) {
        this.listener = listener;
        this.msg = msg;
    }

    @Override
    public void run() {
        String json;
        try {
            Logger.debug(MessageListActivity.TAG, "msg.getPushID()=" + msg.getPushId());
            json = new ApiRequestBuilder(listener.activity).logForPush(
                    listener.activity, msg.getPushId());
            Logger.debug(MessageListActivity.TAG, "pushReport--json=" + json);
        } catch (ApiException e) {
            // Failures are only logged, so a lost report has no effect on the tap.
            Logger.error(MessageListActivity.TAG, "pushReport erroe=" + e.getMessage());
        }
    }
}
