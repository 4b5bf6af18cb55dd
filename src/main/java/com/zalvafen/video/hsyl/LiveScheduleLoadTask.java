/*
 * Fetches what is currently airing for each live favorite and hands the schedules to the favorites
 * screen. The background step joins the content ids from activity.liveFavorites into one request.
 * It parses the reply and stores the result in activity.liveSchedules. onPostExecute then passes
 * that field to activity.updateLiveInfo. The String result is always null.
 */
package com.zalvafen.video.hsyl;

import android.os.AsyncTask;

import com.zalvafen.video.hsyl.response.ResponseParser;
import com.zalvafen.video.hsyl.beans.LiveScheduleEntity;
import com.zalvafen.video.hsyl.request.ApiRequestBuilder;
import com.zalvafen.video.hsyl.log.ApiException;
import com.zalvafen.video.hsyl.log.AppUtils;
import com.zalvafen.video.hsyl.log.Logger;

import java.util.ArrayList;

//求得直播数据列表节目名称
class LiveScheduleLoadTask extends AsyncTask<String, Integer, String> {

    final FavoriteActivity activity;

    LiveScheduleLoadTask(FavoriteActivity activity) {
        this.activity = activity;
    }

    @Override
    protected String doInBackground(String... params) {
        return loadLiveSchedule(params);
    }

    protected String loadLiveSchedule(String... params) {
        ApiRequestBuilder api = new ApiRequestBuilder(activity);

        Logger.debug("devtag", "mFavorites1.size()" + activity.liveFavorites.size());

        // The ids keep the order of liveFavorites, so the request lists them in favorite order.
        String[] contentIds = new String[activity.liveFavorites.size()];
        for (int i = 0; i < activity.liveFavorites.size(); i++) {
            contentIds[i] = activity.liveFavorites.get(i).getContentId();
        }

        if (contentIds == null || (contentIds != null && contentIds.length <= 0)) {
            cancel(true);
        }

        try {
            String jsonRespond = api.getNowProgram(activity,
                    AppUtils.joinIds(contentIds));

            LiveScheduleEntity entity = ResponseParser.getInstance().parseLiveSchedule(
                    jsonRespond);

            Logger.debug("devtag", "liveNow" + jsonRespond);

            // On ApiException this field keeps its previous value, and updateLiveInfo receives
            // that value.
            activity.liveSchedules = (ArrayList) entity.getInfo();
        }
        catch (ApiException e) {
            e.printStackTrace();
            Logger.debug("devtag", "TVexception");
        }
        return null;
    }

    @Override
    protected void onPostExecute(String result) {
        showLiveSchedule(result);
    }

    protected void showLiveSchedule(String result) {
        super.onPostExecute(result);

        // Runs on the UI thread after the background step, so it sees the liveSchedules value
        // written there.
        activity.updateLiveInfo(activity.liveSchedules);
    }

}
