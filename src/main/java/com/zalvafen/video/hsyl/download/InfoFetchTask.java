/*
 * Fetches program details for a video before its download starts, then starts the service with the
 * intent it was given. doInBackground asks ApiRequestBuilder for the himgM7, description and
 * length fields of info.contentId and writes them onto the shared info object. onPostExecute then
 * starts the service. If the request or parsing throws, the exception is swallowed, the fields
 * keep their previous values, and the service still starts.
 */
package com.zalvafen.video.hsyl.download;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.zalvafen.video.hsyl.log.Logger;
import com.zalvafen.video.hsyl.request.ApiRequestBuilder;

import org.json.JSONObject;

class InfoFetchTask extends AsyncTask<Void, Void, Void>
{
    private final Context context;

    private final DownloadInfo info;

    private final Intent intent;

    InfoFetchTask(Context context, DownloadInfo info, Intent intent)
    {
        this.context = context;
        this.info = info;
        this.intent = intent;
    }

    @Override
    protected Void doInBackground(Void... params)
    {
        try
        {
            // 完成业务请求
            ApiRequestBuilder builder = new ApiRequestBuilder(context);
            String pinfo = builder.getProgramInfo(context,
                                                  info.contentId,
                                                  new String[] { "himgM7", "description", "length" });
            Logger.debug(DownloadHelper.TAG, "getPinfo : " + pinfo);

            // The text is parsed only if it contains "info". The fields are assigned in order, so
            // a missing key stops at that point, and only the fields before it are set.
            if (pinfo.contains("info"))
            {
                JSONObject result = new JSONObject(pinfo);
                JSONObject response = result.optJSONObject("info");
                info.description = response.getString("description");
                info.length = response.getString("length");
                info.iconUrl = response.getString("himgM7");
            }
        }
        catch (Exception e)
        {}
        return null;
    }

    @Override
    protected void onPostExecute(Void result)
    {
        // onPostExecute runs on the UI thread after the background work, so the service starts
        // only once info has been updated.
        launchService(result);
    }

    /**
     * A protected hook, so a subclass can change how the prepared intent is launched.
     */
    protected void launchService(Void result)
    {
        context.startService(intent);
    }
}
