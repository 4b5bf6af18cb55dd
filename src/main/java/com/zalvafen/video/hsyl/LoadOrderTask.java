package com.zalvafen.video.hsyl;

import android.os.AsyncTask;

import com.zalvafen.video.hsyl.beans.OrderEntity;
import com.zalvafen.video.hsyl.log.ApiException;
import com.zalvafen.video.hsyl.log.Logger;
import com.zalvafen.video.hsyl.request.ApiRequestBuilder;
import com.zalvafen.video.hsyl.response.ResponseParser;
import com.zalvafen.video.hsyl.view.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * 加载订单异步任务
 * 
 */
class LoadOrderTask extends AsyncTask<Void, Void, Map<String, Object>> {

	/** 所在组件 */
	final OrderActivity activity;

	/** 加载对话框 */
	LoadingDialog loadingDialog;

	/**
	 * 构造函数
	 * 
	 * @param a
	 *            所在组件
	 */
	LoadOrderTask(OrderActivity a) {
		activity = a;
	}

	/**
	 * 获取订单
	 * 
	 * @param params
	 *            请求参数
	 * 
	 * @return 解析结果
	 */
	protected Map<String, Object> loadOrderInBackground(Void... params) {

		Map<String, Object> bundle = new HashMap<String, Object>();
		// Stays null if the request throws, so the catch block must create an entity to carry the
		// error.
		OrderEntity order = null;
		try {
			ApiRequestBuilder builder = new ApiRequestBuilder(OrderActivity.appContext);
			String jsonResult = builder.getUserSubscription(OrderActivity.appContext);
			Logger.info(activity.tag, "getUserSubscription jsonResult = " + jsonResult);
			order = ResponseParser.getInstance().parseOrder(jsonResult);
		} catch (ApiException e) {
			// After an ApiException the "order" entry is always a non-null entity holding the
			// error code and message.
			if (null == order) {
				order = new OrderEntity();
			}
			order.setCode(e.getCode());
			order.setMsg(e.getMessage());
		}

		// The result map always has the "order" key; handleOrderResult reads it from here.
		bundle.put("order", order);
		return bundle;
	}

	/**
	 * 处理加载结果
	 * 
	 * @param result
	 *            加载结果
	 */
	protected void onOrderLoaded(Map<String, Object> result) {
		// The dialog is closed before handing over the result, so the result handler can show its
		// own dialogs.
		if (loadingDialog != null) {
			loadingDialog.cancel();
		}
		activity.handleOrderResult(result);
		super.onPostExecute(result);
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see android.os.AsyncTask#doInBackground(Object[])
	 */
	@Override
	protected Map<String, Object> doInBackground(Void... params) {
		return loadOrderInBackground(params);
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see android.os.AsyncTask#onCancelled()
	 */
	@Override
	protected void onCancelled() {
		if (loadingDialog != null) {
			loadingDialog.cancel();
		}
		super.onCancelled();
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see android.os.AsyncTask#onPostExecute(Object)
	 */
	@Override
	protected void onPostExecute(Map<String, Object> result) {
		onOrderLoaded(result);
	}

	/**
	 * @see android.os.AsyncTask#onPreExecute()
	 */
	@Override
	protected void onPreExecute() {
		String title = "";
		String message = activity.getResources().getString(R.string.loading_data);
		// Cancelling this dialog cancels the task. AsyncTask then calls onCancelled instead of
		// onPostExecute, which also closes the dialog.
		loadingDialog = LoadingDialog.showLoading(OrderActivity.appContext, title, message, true);
		loadingDialog.setOnCancelListener(new OrderLoadCancelListener(this));
		loadingDialog.show();
		super.onPreExecute();
	}
}
