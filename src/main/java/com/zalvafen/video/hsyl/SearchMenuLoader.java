package com.zalvafen.video.hsyl;

import com.zalvafen.video.hsyl.log.ApiException;
import com.zalvafen.video.hsyl.log.Logger;
import com.zalvafen.video.hsyl.request.ApiRequestBuilder;
import com.zalvafen.video.hsyl.response.ResponseParser;

/**
 * 菜单加载任务
 * 
 */
class SearchMenuLoader implements Runnable {
	/** 所在组件 */
	final SearchActivity activity;
	
	/**
	 * 构造函数
	 * 
	 * @param a
	 *            所在组件
	 */
	SearchMenuLoader(SearchActivity a) {
		activity = a;
	}
	
	/**
	 * {@inheritDoc}
	 * 
	 * @see Runnable#run()
	 */
	@Override
	public void run() {
		try {
			ApiRequestBuilder request = new ApiRequestBuilder(SearchActivity.appContext);
			String subMenes = request.getOmsContent(SearchActivity.appContext, "/clt4/brand/hsyl/khudv5/3/index.json");

			Logger.debug(activity.tag, " subMenes =  " + subMenes);
			// entity is stored before message 1 so initCategories sees it. On ApiException
			// no message is sent and categories stay as they were.
			activity.entity = ResponseParser.getInstance().parseCategoryItem(subMenes);
			activity.messageHandler.sendEmptyMessage(1);
		} catch (ApiException e) {
			e.printStackTrace();
			Logger.error(activity.tag, e.toString());
		}
	}
}
