/*
 * Fetches the list of section bundles for a ComplexActivity on a background thread and hands it
 * back on the UI thread. loadComplexData requests the list with the activity's clickParam and its
 * recommendid extra. It then reads the first section's own content to see whether the activity
 * shows that section directly. showComplexData closes the loading dialog through handler code 2
 * and stores the list with setBundles.
 */
package com.zalvafen.video.hsyl;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;

import com.zalvafen.video.hsyl.beans.RecommendArea;
import com.zalvafen.video.hsyl.request.ApiRequestBuilder;
import com.zalvafen.video.hsyl.response.ResponseParser;
import com.zalvafen.video.hsyl.log.Logger;

import java.util.List;

class ComplexDataTask extends AsyncTask
{
    public ComplexDataTask(ComplexActivity complexactivity, Context context1)
    {
        super();
        activity = complexactivity;
        tag = "GetComplextDataTask";
        context = context1;
    }

    /**
     * Any exception is logged and the list is returned as far as it got, so it can be null.
     * Example: three bundles whose first area has code 12 leave two for setBundles, and a single
     * such bundle leaves an empty list.
     */
    protected List loadComplexData(Void avoid[])
    {
        ApiRequestBuilder apirequestbuilder = new ApiRequestBuilder(context);
        List list = null;
        try
        {
            String json = apirequestbuilder.getOmsContentWithPath(context, activity.clickParam, activity.getIntent().getStringExtra("recommendid"));
            Logger.info("GetComplextDataTask", json);
            list = ResponseParser.getInstance().parseBundleList(json);
            
            if(list!=null && list.size()>0){
            	String path = ((Bundle)list.get(0)).getString("path");
            	String areaJson = apirequestbuilder.getOmsContentWithPath(activity, path, activity.getIntent().getStringExtra("recommendid"));
            	if(areaJson!=null && areaJson.length()>0){
            	 RecommendArea recommendarea = new com.google.gson.Gson().fromJson(areaJson, RecommendArea.class);
                 // area code 12 is shown by the activity itself instead of as a list section
                 if(recommendarea != null && recommendarea.getAreaCode() == 12)
                 {
                     list.remove(0);
                     activity.populateItems(recommendarea);
                 }
            	}
            }
            
        }
        catch(Exception exception)
        {
            Logger.error("GetComplextDataTask", (new StringBuilder("GetComplextDataTask exception: ")).append(exception.getMessage()).toString());
        }
        return list;
    }

    protected void showComplexData(List list)
    {
            super.onPostExecute(list);
            activity.handler.sendEmptyMessage(2);
            // An empty list is passed on as null, so setBundles sees either null or at least one
            // bundle.
            if(list != null && list.size() > 0)
                activity.setBundles(list);
            else
                activity.setBundles(null);
    }

    protected Object doInBackground(Object aobj[])
    {
        return loadComplexData((Void[])aobj);
    }

    protected void onPostExecute(Object obj)
    {
        showComplexData((List)obj);
    }

    protected void onPreExecute()
    {
        super.onPreExecute();
    }

    final ComplexActivity activity;
    private Context context;
    private final String tag;
}
