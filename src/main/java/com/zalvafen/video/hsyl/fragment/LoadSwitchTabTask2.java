/*
 * Loads LiveSwitchTabFragment's tab navigation off the UI thread. doInBackground expects a path
 * String and a Context, fetches JSON through ApiRequestBuilder, parses it with Gson into
 * NewLiveInteractNavigation and wraps it in a TabListEntity. onPostExecute then calls onTabsLoaded
 * on success or onLoadFailed otherwise. Failures are reported through the entity's code and
 * message, not by throwing.
 */
package com.zalvafen.video.hsyl.fragment;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.zalvafen.video.hsyl.beans.BaseEntity;
import com.zalvafen.video.hsyl.beans.NewLiveInteractNavigation;
import com.zalvafen.video.hsyl.beans.TabListEntity;
import com.zalvafen.video.hsyl.log.ApiException;
import com.zalvafen.video.hsyl.log.Logger;
import com.zalvafen.video.hsyl.request.ApiRequestBuilder;

public class LoadSwitchTabTask2 extends AsyncTask<Object, Void, TabListEntity<? extends Object>> {

    public LoadSwitchTabTask2(LiveSwitchTabFragment fragment) {
        this.fragment = fragment;
    }

    final LiveSwitchTabFragment fragment;

    @Override
    protected TabListEntity<? extends Object> doInBackground(Object... params) {
        return loadTabList(params);
    }

    @Override
    protected void onPostExecute(TabListEntity<? extends Object> result) {
        showTabList(result);
    }

    /**
     * 加载 频道页面 的频道总数据
     *
     * @param params
     * @return TabListEntity<? extends Object>
     */
    protected TabListEntity<? extends Object> loadTabList(Object... params) {
        //定义返回值
        TabListEntity<? extends Object> tabListEntity = new TabListEntity<Object>();

        //参数判断
        if (params == null || (params != null && params.length < 2)) {
            // Fewer than two params gives code -1 with a message, which showTabList treats as a
            // failure.
            tabListEntity.setCode(-1);
            tabListEntity.setMsg("请求参数不全");

        } else {

            //获取入参
            String path = (String) params[0];
            // params[0] must be a String and params[1] a Context, or these casts throw.
            if (TextUtils.isEmpty(path)) {
                tabListEntity.setCode(-1);
                tabListEntity.setMsg("请求参数 path无效,path = " + path);
            } else {
                Context context = (Context) params[1];
                ApiRequestBuilder apiRequestBuilder = new ApiRequestBuilder(context);

                try {
                    //调接口
                    String json = apiRequestBuilder.getOmsContent(context, path);
                    Logger.info("LoadSwitchTabTask", "return json data :" + json);
                    // An empty response yields a fresh entity with no data; whether it counts as
                    // success depends on TabListEntity's default code.
                    if (TextUtils.isEmpty(json)) {
                        tabListEntity = new TabListEntity<Object>();
                    } else {
                        Gson jsonParser = new Gson();
                        NewLiveInteractNavigation model = jsonParser.fromJson(json, NewLiveInteractNavigation.class);

                        TabListEntity<Object> newEntity = new TabListEntity<Object>();
                        newEntity.setData(model);
                        tabListEntity = newEntity;
                    }
                } catch (ApiException e) {
                    try {
                        throw e;
                    } catch (ApiException e1) {
                        Logger.error("LoadSwitchTabTask", e1.toString());
                        // The ApiException's code and message are copied into the entity so that
                        // onPostExecute can report them on the UI thread.
                        tabListEntity.setCode(e.getCode());
                        tabListEntity.setMsg(e.getMessage());
                    }
                }

            }

        }

        return tabListEntity;
    }

    /**
     * 显示频道标签
     *
     * @param tabListEntity void
     */
    protected void showTabList(TabListEntity<? extends Object> tabListEntity) {
        // Only code 0 counts as success; a null result also goes to onLoadFailed, passed on as
        // null.
        if (tabListEntity == null || (tabListEntity != null && tabListEntity.getCode() != 0)) {
            //标签总数据异常
            fragment.onLoadFailed((BaseEntity) tabListEntity);
        } else {
            //成功
            fragment.onTabsLoaded((TabListEntity<NewLiveInteractNavigation>) tabListEntity);


        }
    }

}
