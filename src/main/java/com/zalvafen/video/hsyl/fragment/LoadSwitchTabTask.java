/*
 * Background loader for switch-tab navigation: doInBackground takes a path and a Context, fetches
 * content with ApiRequestBuilder.getOmsContent and parses it with Gson into a
 * NewLiveInteractNavigation held in a TabListEntity. Bad input and ApiException become a code and
 * message on the returned entity instead of an exception. onPostExecute then sends a null or
 * non-zero-code result to the fragment's onLoadFailed and any other result to onTabsLoaded.
 */
package com.zalvafen.video.hsyl.fragment;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.zalvafen.video.hsyl.beans.BaseEntity;
import com.zalvafen.video.hsyl.beans.NewLiveInteractNavigation;
import com.zalvafen.video.hsyl.beans.TabListEntity;
import com.zalvafen.video.hsyl.request.ApiRequestBuilder;
import com.zalvafen.video.hsyl.log.ApiException;
import com.zalvafen.video.hsyl.log.Logger;

public class LoadSwitchTabTask extends AsyncTask<Object, Void, TabListEntity<? extends Object>> {

    final AreacodeSwitchTabFragment fragment;

    public  LoadSwitchTabTask(AreacodeSwitchTabFragment fragment){
        this.fragment=fragment;
    }

    @Override
    protected TabListEntity<? extends Object> doInBackground(Object... params) {
        return loadTabs(params);
    }

    protected TabListEntity<? extends Object> loadTabs(Object params[]) {
        TabListEntity<Object> result = new TabListEntity<Object>();
        // Fewer than two params gives code -1 with an "incomplete parameters" message and no
        // request.
        if (params == null || (params != null && params.length < 2)) {
            result.setCode(-1);
            result.setMsg("请求参数不全");
        } else {
            // Params must come in order, a String path then a Context; other types throw
            // ClassCastException.
            String path = (String) params[0];
            if (TextUtils.isEmpty(path)) {
                result.setCode(-1);
                result.setMsg("请求参数 path无效,path = " + path);
            } else {
                Context context = (Context) params[1];
                ApiRequestBuilder builder = new ApiRequestBuilder(context);
                try {
                    String data = builder.getOmsContent(context, path);
                    Logger.info("LoadSwitchTabTask",
                            "return json data :" + data);
                    // An empty response still yields a fresh entity, just without data.
                    if (!TextUtils.isEmpty(data)) {
                        Gson baseParser = new Gson();
                        NewLiveInteractNavigation navigation = baseParser
                                .fromJson(data,
                                        NewLiveInteractNavigation.class);
                        result = new TabListEntity<Object>();
                        result.setData(navigation);
                    } else {
                        result = new TabListEntity<Object>();
                    }

                } catch (ApiException e) {
                    // The exception's code and message are copied onto the result so showTabs
                    // reports the failure.
                    Logger.error("LoadSwitchTabTask", e.toString());
                    result.setCode(e.getCode());
                    result.setMsg(e.getMessage());
                }
            }
        }

        return result;
    }

    protected void showTabs(TabListEntity<? extends Object> result) {
        // Only a non-null result with code 0 counts as success; code -1 from missing params, for
        // example, goes to onLoadFailed.
        if (result == null || (result != null && result.getCode() != 0)) {
            fragment.onLoadFailed((BaseEntity) result);
        } else {
            fragment.onTabsLoaded((TabListEntity) result);
        }
    }

    @Override
    protected void onPostExecute(TabListEntity<? extends Object> result) {
        showTabs(result);
    }

}
