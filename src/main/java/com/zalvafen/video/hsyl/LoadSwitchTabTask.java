/*
 * Background task that loads a detail page's tab navigation and hands it to a
 * VideoDetailNewActivity. doInBackground expects a path string and a Context. It fetches the JSON
 * through ApiRequestBuilder.getOmsContent and parses it with Gson into a
 * NewLiveInteractNavigation, wrapped in a TabListEntity. onPostExecute then calls onRequestSuccess
 * or onRequestFail on the UI thread. Bad arguments and ApiException failures become a code and
 * message on the entity instead of being thrown.
 */
package com.zalvafen.video.hsyl;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.zalvafen.video.hsyl.beans.NewLiveInteractNavigation;
import com.zalvafen.video.hsyl.beans.TabListEntity;
import com.zalvafen.video.hsyl.request.ApiRequestBuilder;
import com.zalvafen.video.hsyl.log.ApiException;
import com.zalvafen.video.hsyl.log.Logger;

public class LoadSwitchTabTask extends AsyncTask<Object, Void, TabListEntity<? extends Object>> {

	VideoDetailNewActivity activity;
	
	public LoadSwitchTabTask(VideoDetailNewActivity activity){
		this.activity=activity;
	}
	
	/**
	 * 参数1 请求路径
	 * <p>
	 * 参数2 {@link Context} 上下文对象
	 */
	@Override
	protected TabListEntity<?> doInBackground(Object... params) {
		return loadTabList(params);
	}

	@Override
	protected void onPostExecute(TabListEntity<? extends Object> result) {
		onTabListLoaded(result);
	}

	protected void onTabListLoaded(TabListEntity<? extends Object> result) {
		// Failure means a null result or any non-zero code, so onRequestFail must accept null.
		if (result == null || (result != null && result.getCode() != 0)) {
			activity.onRequestFail(result);
		}else{
			// The cast holds because loadTabList only ever builds
			// TabListEntity<NewLiveInteractNavigation>.
			activity.onRequestSuccess((TabListEntity<NewLiveInteractNavigation>) result);
		}
	}
	
	@SuppressWarnings("unchecked")
	protected TabListEntity<? extends Object> loadTabList(Object... params) {
		TabListEntity<? extends Object> listEntity = new TabListEntity<NewLiveInteractNavigation>();
		// Fewer than two arguments gives code -1. Arguments beyond the second are ignored.
		if (params == null || (params != null && params.length < 2)) {
			listEntity.setCode(-1);
			listEntity.setMsg("请求参数不全");
		} else {
			String path = (String) params[0];
			if (TextUtils.isEmpty(path)) {
				listEntity.setCode(-1);
				listEntity.setMsg("请求参数 path无效,path = " + path);
			} else {
				Context context = (Context) params[1];
				ApiRequestBuilder requestBuilder = new ApiRequestBuilder(context);
				try {
					final String json = requestBuilder.getOmsContent(context, path);
					Logger.debug("LoadSwitchTabTask", "return json data :"+json);
					if (!TextUtils.isEmpty(json)) {
						NewLiveInteractNavigation navList = new com.google.gson.Gson().fromJson(json,
								NewLiveInteractNavigation.class);
						// The entity is replaced here, so its code is TabListEntity's default. An
						// empty response also gives an entity with no data set.
						listEntity = new TabListEntity<NewLiveInteractNavigation>();
						((TabListEntity<NewLiveInteractNavigation>) listEntity)
								.setData(navList);
					} else {
						listEntity = new TabListEntity<NewLiveInteractNavigation>();
					}
				} catch (ApiException e) {
					Logger.error("LoadSwitchTabTask", e.toString());
					// The exception's own code is copied, so onTabListLoaded reports success only
					// if that code happens to be 0.
					listEntity.setCode(e.getCode());
					listEntity.setMsg(e.getMessage());
				}

			}

		}
		return listEntity;
	}

}
