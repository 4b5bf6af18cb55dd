/*
 * Opens the target of a tapped message in MessageListActivity, chosen by the message type. Types 0
 * and 2 build a Bundle of click and live fields for RecommendViewUtil.dealWithClickType, and type
 * 1 opens MessageDetailActivity with the message. Type 3 opens an interactive detail screen or
 * MainActivity's tab 3, depending on the click type. A message with a push id whose type is not 1
 * also starts a PushReportTask thread.
 */
package com.zalvafen.video.hsyl;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.zalvafen.video.hsyl.beans.MessageBean;
import com.zalvafen.video.hsyl.fragment.RecommendViewUtil;
import com.zalvafen.video.hsyl.log.AppUtils;
import com.zalvafen.video.hsyl.log.Logger;

class MessageItemClickListener implements AdapterView.OnItemClickListener {
    final MessageListActivity activity;

    MessageItemClickListener(MessageListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MessageBean msg = activity.messages.get(position);
        Logger.error(MessageListActivity.TAG, "msg.getPushID()=" + msg.getPushId());
        // The push report runs on its own thread so the network call does not block the click.
        // Type 1 opens MessageDetailActivity, which reports the read push itself.
        if (msg != null && msg.getPushId() != null && msg.getType() != 1) {
            new Thread(new PushReportTask(this, msg)).start();
        }
        // Types are compared as strings, so type 0 matches "0"; the message's own click type and
        // parameter are passed on.
        if ("0".equals(String.valueOf(msg.getType()))) {
            Bundle b = new Bundle();
            b.putInt("clickType", msg.getClickType());
            b.putString("clickParam", msg.getClickParam());
            b.putString("contentId", msg.getContentId());
            b.putString("liveId", msg.getContentId());
            // productId is left out when empty, unlike the type 2 branch, which always sets it.
            if (!TextUtils.isEmpty(msg.getProductId()))
                b.putString("productId", msg.getProductId());
            b.putString("title", msg.getTitle());
            b.putString("liveName", msg.getLive_title());
            // The live type is fixed at 2 here; type 2 messages work it out from their start and
            // end times instead.
            b.putInt("liveType", 2);
            b.putString("startTime", msg.getStartTime());
            b.putString("endTime", msg.getEndTime());

            RecommendViewUtil.dealWithClickType(activity.context, b);
        } else if ("2".equals(String.valueOf(msg.getType()))) {
            // Parse the startTime and endTime;
            int liveState = AppUtils.getLiveState(msg.getStartTime(), msg.getEndTime());
            Bundle b = new Bundle();
            // Type 2 messages always use click type 0 with parameter "1", whatever the message
            // holds.
            b.putInt("clickType", 0);
            b.putString("clickParam", "1");
            b.putString("contentId", msg.getContentId());
            b.putString("productId", msg.getProductId());
            b.putString("liveId", msg.getContentId());
            b.putString("title", msg.getTitle());
            b.putString("liveName", msg.getLive_title());
            b.putString("startTime", msg.getStartTime());
            b.putString("endTime", msg.getEndTime());
            b.putInt("liveType", liveState);
            RecommendViewUtil.dealWithClickType(activity.context, b);
        } else if ("1".equals(String.valueOf(msg.getType()))) {
            Intent intent = new Intent(activity, MessageDetailActivity.class);
            intent.putExtra("message", msg);
            activity.startActivity(intent);

        } else if ("3".equals(String.valueOf(msg.getType()))) {
            if (2 == msg.getClickType()) {
                Logger.info(MessageListActivity.TAG, "Skip to InteractiveDetailActivity");
                Intent intent = new Intent(activity, InteractiveDetailActivity.class);
                intent.putExtra("url", msg.getClickParam());
                // The click type goes out as a string extra, here "2".
                intent.putExtra("clickType", msg.getClickType() + "");
                activity.startActivity(intent);
            } else if (msg.getClickType() == 0) { // 互动列表;
                Logger.info(MessageListActivity.TAG, "Skip to InteractiveListActivity");

                Intent intent = new Intent(activity, MainActivity.class);
                activity.startActivity(intent);
                // The tab is selected on the instance MainActivity.getInstance returns, right
                // after startActivity queues the launch.
                MainActivity.getInstance().selectTab(3);
            }
        }
    }
}
