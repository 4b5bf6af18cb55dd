/*
 * Loads the user's subscriptions in the background and fills the activity's orderList, then
 * notifies orderAdapter. The OrderEntity travels to the UI thread inside a map under the key
 * "order". After an ApiException the entity carries the exception's code and message, but the UI
 * step looks only at the entity's list.
 */
package com.zalvafen.video.hsyl;

import android.os.AsyncTask;

import com.zalvafen.video.hsyl.beans.OrderEntity;
import com.zalvafen.video.hsyl.beans.OrderEntity.OrderBean;
import com.zalvafen.video.hsyl.log.ApiException;
import com.zalvafen.video.hsyl.log.Logger;
import com.zalvafen.video.hsyl.request.ApiRequestBuilder;
import com.zalvafen.video.hsyl.response.ResponseParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class LoadSubscriptionTask extends AsyncTask<Void,Integer,Map<String,Object>>{

	final UserCenterNewActivity activity;

	LoadSubscriptionTask(UserCenterNewActivity activity) {
		super();
		this.activity = activity;
	}
	
	protected Map<String,Object> fetchSubscription(Void... params) {
		Map<String,Object> result = new HashMap<String,Object>();
		String jsonResult;
		OrderEntity order = null;
		try {
			ApiRequestBuilder builder = new ApiRequestBuilder(UserCenterNewActivity.context);
			jsonResult = builder.getUserSubscription(UserCenterNewActivity.context);
			Logger.info(activity.tag, "getUserSubscription jsonResult = "
					+ jsonResult);

			order = ResponseParser.getInstance().parseOrder(jsonResult);
			
		} catch (ApiException e) {
			if (order == null)
				order = new OrderEntity();
			order.setCode(e.getCode());
			order.setMsg(e.getMessage());
		}
		result.put("order", order);
		return result;
	}

	protected void onSubscriptionLoaded(Map<String,Object> user) {
		super.onPostExecute(user);
		// The cast relies on fetchSubscription always putting an OrderEntity under "order".
		OrderEntity order = (OrderEntity) user.get("order");
		List<OrderBean> list = order.getInfo();

		// A null or empty list leaves orderList's previous entries in place. orderAdapter is
		// notified either way.
		if (list != null && list.size() != 0) {

			if (activity.orderList == null) {
				activity.orderList = new ArrayList<OrderBean>();
			}
			activity.orderList.clear();
			activity.orderList.addAll(list);
		}

		activity.orderAdapter.notifyDataSetChanged();
	}
	
	@Override
	protected Map<String,Object> doInBackground(Void... params) {

		return fetchSubscription(params);
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
	}

	@Override
	protected void onPostExecute(Map<String,Object> user) {
		onSubscriptionLoaded(user);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
}
