/*
 * Loads one more section of a ComplexActivity in the background and adds it to the activity's list
 * fragment. pageIndex counts the pages shown and pageCount the total. onPreExecute sets loading,
 * and loadMoreItems advances pageIndex and fetches that page's section. onMoreItemsLoaded shows it
 * and, unless it was the last page, posts code 3 so that the handler starts the next one.
 */
package com.zalvafen.video.hsyl;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;

import com.zalvafen.video.hsyl.request.ApiRequestBuilder;
import com.zalvafen.video.hsyl.log.AppCacheManager;
import com.zalvafen.video.hsyl.log.Logger;
import com.zalvafen.video.stats.StatsReporter;

import java.util.ArrayList;
import java.util.List;

class ComplexMoreDataTask extends AsyncTask
{
    ComplexMoreDataTask(ComplexActivity complexactivity)
    {
        super();
        activity = complexactivity;
    }

    protected List loadMoreItems(Void avoid[])
    {
        List list = new ArrayList();
        try
        {
            // pageIndex is advanced before the fetch and rolled back if the fetch fails or the
            // activity is no longer active. Example: pageIndex 0 becomes 1 and the loop reads only
            // bundles[0]; once it passes pageCount nothing is fetched and the list stays empty.
            activity.itemCount = ++activity.pageIndex;
            if(activity.itemCount <= activity.pageCount)
            {
                ApiRequestBuilder apirequestbuilder = new ApiRequestBuilder(activity);
                // one section is loaded per page
                for(int i = (activity.itemCount - 1) * 1; i < (activity.itemCount - 1) * 1 + 1 && i < activity.bundles.size(); i++)
                {
                    String path = activity.bundles.get(i).getString("path");
                    Bundle bundle = new Bundle();
                    bundle.putInt("index", activity.bundles.get(i).getInt("index"));
                    String json = apirequestbuilder.getOmsContentWithPath(activity, path, activity.getIntent().getStringExtra("recommendid"));
                    bundle.putString("path", path);
                    Logger.verbose(activity.tag, (new StringBuilder(String.valueOf(path))).append("\n").append(json).toString());
                    bundle.putString("json", json);
                    list.add(bundle);
                }

            }
        }
        catch(Exception exception)
        {
            // cancel(true) makes AsyncTask call onCancelled instead of onPostExecute, so loading
            // is cleared by the handler's code 6 step.
            activity.itemCount = --activity.pageIndex;
            cancel(true);
            activity.handler.sendEmptyMessage(6);
            Logger.error(activity.tag, (new StringBuilder("getMore exception: ")).append(exception.getMessage()).toString());
        }
        return list;
    }

    protected void onMoreItemsLoaded(List list)
    {
        super.onPostExecute(list);
        if(activity.isActive)
        {
            // The first page replaces what was shown: code 1 scrolls to the top and ends the
            // header refresh, and the cache, the fragments and the scroll view are reset.
            if(activity.pageIndex <= 1)
            {
                Message message = activity.handler.obtainMessage();
                message.what = 1;
                activity.handler.sendMessage(message);
                AppCacheManager.getInstance(activity.getBaseContext()).clear();
                activity.listFragment.clearFragments();
                activity.scrollView.reset();
            }
            
            activity.listFragment.setContent(activity.pageIndex, activity.pageCount, list);
            if(activity.pageIndex == activity.pageCount)
            {
                activity.refreshView.disableFooterRefresh();
                activity.refreshView.hideFooter();
                activity.refreshing = false;
            } else
            {
                // Code 3 is handled after this method returns, when loading is already false, so
                // pages load one after another until the last. refreshing stays true until then,
                // which keeps code 0 from starting a reload.
                activity.handler.sendEmptyMessage(3);
            }
            activity.refreshView.onFooterRefreshComplete();

            activity. loading = false;
            
            activity.scrollView.refresh();
            StatsReporter.onEventEnd(90003, (new StringBuilder("cPg:")).append(activity.pageIndex).append("|").append(activity.tag).toString());
        } else
        {
            activity.itemCount = --activity.pageIndex;
        }
        
    }

    protected Object doInBackground(Object aobj[])
    {
        return loadMoreItems((Void[])aobj);
    }

    protected void onPostExecute(Object obj)
    {
        onMoreItemsLoaded((List)obj);
    }

    protected void onPreExecute()
    {
        super.onPreExecute();
        activity. loading = true;
        StatsReporter.onEventStart(90003, (new StringBuilder("cPg:")).append(activity.pageIndex).append("|").append(activity.tag).toString());
    }

    final ComplexActivity activity;
}
