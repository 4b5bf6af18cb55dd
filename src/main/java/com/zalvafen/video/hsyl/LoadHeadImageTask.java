package com.zalvafen.video.hsyl;

import android.os.AsyncTask;
import android.support.v4.app.FragmentTransaction;

import com.zalvafen.video.hsyl.beans.RecommendArea;
import com.zalvafen.video.hsyl.callback.BundleListener;
import com.zalvafen.video.hsyl.callback.SimpleListener;
import com.zalvafen.video.hsyl.fragment.AttachAdvertiseFragment;
import com.zalvafen.video.hsyl.log.Logger;
import com.zalvafen.video.hsyl.request.ApiRequestBuilder;

/**
 * 加载广告区数据并显示的任务.
 */
class LoadHeadImageTask extends AsyncTask {

	final OneKeyRegisterSuccessByMailActivity activity;
	

	LoadHeadImageTask( OneKeyRegisterSuccessByMailActivity oneKeyRegisterSuccessByMailActivity ) {
		super();
		this.activity = oneKeyRegisterSuccessByMailActivity;
	}

	/**
	 * Runs in the background through doInBackground. Any exception cancels the task, so AsyncTask
	 * calls onCancelled instead of onPostExecute and no advertise is shown.
	 */
	protected String fetchJson(Void... args) {
		String json = "";
		try {
			ApiRequestBuilder helper = new ApiRequestBuilder(
					activity.context);
			json = helper.getOmsContent(
			activity.context,
			"/clt4/home/clt4/qt/khdtg/tpw/index.json");
		} catch (Exception e) {
			this.cancel(true);
			Logger.error(activity.tag,
					"getMore exception: " + e.getMessage());
		}

		return json;
	}

	protected void showAdvertise(String result) {
		super.onPostExecute(result);
		BundleListener mBundleListener = new HomeAdvertiseBundleCallback(this);
		Logger.info("TAG", "key_json" + result);
		SimpleListener mSimpleListener = new HomeAdvertiseDismissCallback(this);
		com.google.gson.Gson jParser = new com.google.gson.Gson();
		RecommendArea area = jParser.fromJson(result, RecommendArea.class);
		// Only an area whose code is 74 adds the fragment. Any other code leaves
		// llyt_advertise_attach_area empty.
		if (area.getAreaCode() == 74) {
			AttachAdvertiseFragment newFragment = new AttachAdvertiseFragment();
			newFragment.init(area, mBundleListener, mSimpleListener);
			FragmentTransaction transaction1 = activity.getSupportFragmentManager()
					.beginTransaction();
			transaction1.add(R.id.llyt_advertise_attach_area, newFragment);
			// The commit goes through even after the activity has saved its state, at the cost of
			// losing the fragment on restore.
			transaction1.commitAllowingStateLoss();
		}
	}

	@Override
	protected Object doInBackground(Object... params) {
		return fetchJson(java.util.Arrays.copyOf(params, params.length, Void[].class));
	}

	@Override
	protected void onPostExecute(Object result) {
		showAdvertise((String) result);
	}

}
