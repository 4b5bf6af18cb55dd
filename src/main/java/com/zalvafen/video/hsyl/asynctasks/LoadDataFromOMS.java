/*
 * Fetches a JSON document for the given path in the background, parses it into an IndexPath and
 * passes it, with the caller's data type, to the activity's handleResult on the UI thread. The
 * activity receives null when the body is empty or the request throws ApiException, so
 * handleResult has to accept null.
 */
package com.zalvafen.video.hsyl.asynctasks;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.zalvafen.video.hsyl.BaseActivity;
import com.zalvafen.video.hsyl.beans.IndexPath;
import com.zalvafen.video.hsyl.log.ApiException;
import com.zalvafen.video.hsyl.log.Logger;
import com.zalvafen.video.hsyl.request.ApiRequestBuilder;
import com.zalvafen.video.hsyl.response.ResponseParser;

public class LoadDataFromOMS extends AsyncTask<Object, Object, IndexPath> {
    private String mPath;
    private BaseActivity mActivity;
    private final String TAG = "LoadDataFromOMS";
    private int mDataType;
   

    public LoadDataFromOMS(String path, BaseActivity context, int type) {
        this.mPath = path;
        this.mActivity = context;
        this.mDataType = type;
       
    }

    @Override
    protected IndexPath doInBackground(Object... args) {
        try {
            ApiRequestBuilder builder = new ApiRequestBuilder(mActivity.getBaseContext());
            String json = builder.getOmsContent(mActivity.getBaseContext(), mPath);
            Logger.info(TAG, "json = " + json);
            if (!TextUtils.isEmpty(json)) {
                // Only a non-empty body is parsed; a null or empty body falls through to the null
                // return.
                return ResponseParser.getInstance().parseAsUnchecked(json, IndexPath.class);
            }

        } catch (ApiException apiEx) {
            apiEx.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(IndexPath result) {
    	mActivity.handleResult(result, mDataType);
    }

}
