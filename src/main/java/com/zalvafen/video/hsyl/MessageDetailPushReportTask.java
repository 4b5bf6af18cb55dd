/*
 * Reports the push id of the message shown in MessageDetailActivity to the server. The request
 * runs synchronously inside run, so whichever thread runs this task does the network work.
 */
package com.zalvafen.video.hsyl;

import com.zalvafen.video.hsyl.log.ApiException;
import com.zalvafen.video.hsyl.log.Logger;
import com.zalvafen.video.hsyl.request.ApiRequestBuilder;

class MessageDetailPushReportTask implements Runnable {
    final MessageDetailActivity activity;

    MessageDetailPushReportTask(MessageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        String json;
        try {
            Logger.debug(activity.tag, "msg.getPushID()=" + activity.message.getPushId());
            json = new ApiRequestBuilder(activity).logForPush(activity,
                    activity.message.getPushId());
            Logger.debug(activity.tag, "pushReport--json=" + json);
        } catch (ApiException e) {
            // A failed report is only logged; nothing is retried or shown.
            Logger.error(activity.tag, "pushReport erroe=" + e.getMessage());
        }
    }
}
