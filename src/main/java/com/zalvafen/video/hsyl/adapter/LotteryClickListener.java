/*
 * Handles clicks on a lottery control of AsyncAdapter. While the adapter has prizes remaining, it
 * starts a GetLotteryResultTask with the adapter's activityId and type "1", reporting through the
 * adapter's timeHandler. Otherwise it only shows a short toast.
 */
package com.zalvafen.video.hsyl.adapter;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.zalvafen.video.hsyl.asynctasks.GetLotteryResultTask;

class LotteryClickListener implements View.OnClickListener {
    final AsyncAdapter adapter;

    LotteryClickListener(AsyncAdapter asyncadapter) {
        adapter = asyncadapter;
    }

    public void onClick(View view) {
        // Only a count of exactly zero stops the draw; any other value starts the task.
        if (adapter.remainingPrizes != 0) {
            Bundle bundle = new Bundle();
            bundle.putString("activityID", adapter.activityId);
            bundle.putString("type", String.valueOf(1));
            (new GetLotteryResultTask(adapter.context, adapter.timeHandler)).execute(new Bundle[] {
                bundle
            });
            return;
        } else {
            Toast.makeText(adapter.context, "\u6B21\u6570\u7528\u5B8C", Toast.LENGTH_SHORT).show();
            return;
        }
    }
}
