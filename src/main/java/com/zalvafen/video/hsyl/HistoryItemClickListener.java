/*
 * Opens a history entry on click, choosing the target by content type. Types "3" and "2" go
 * through LiveDetailAsyncTask with play type "3". Every other type, including null, opens
 * VideoDetailNewActivity with the content id and a "play_video" auth action.
 */
package com.zalvafen.video.hsyl;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.zalvafen.video.hsyl.asynctasks.LiveDetailAsyncTask;
import com.zalvafen.video.hsyl.beans.HistoryEntity.HistoryBean;
import com.zalvafen.video.hsyl.fragment.RecommendViewUtil;

class HistoryItemClickListener implements AdapterView.OnItemClickListener {

    final HistoryActivity activity;

    HistoryItemClickListener(HistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
        long id) {
        // position indexes activity.historyList directly, so that list must stay in the same order
        // as the adapter's items.
        HistoryBean bean = activity.historyList.get(position);

        if ("3".equals(bean.getContentType()) || "2".equals(bean.getContentType())) {
            Bundle bundle = new Bundle();
            bundle.putString("contentId", bean.getContentId());
            bundle.putString("playType", "3");
            bundle.putString("title", bean.getTitle());

            new LiveDetailAsyncTask(activity.context).execute(bundle);
        }
        else {

            Intent i = new Intent(activity.context, VideoDetailNewActivity.class);
            int tabIndex = 0;

            String contentType = bean.getContentType();
            // An empty or null type skips the tab lookup and sends no "clickParam" extra; a
            // non-numeric type makes parseInt throw NumberFormatException.
            if (!TextUtils.isEmpty(contentType)) {
                tabIndex = RecommendViewUtil.resolveTabIndex(
                    0, Integer.parseInt(contentType));
                if (0 == tabIndex) {
                    tabIndex = 0;
                }
                i.putExtra("clickParam", tabIndex);
            }
			Bundle paramsBundle = new Bundle();
			paramsBundle.putString("auth_action",
					"play_video");
			i.putExtras(paramsBundle);
            i.putExtra("contentId", bean.getContentId());
            activity.context.startActivity(i);
        }

    }

}
