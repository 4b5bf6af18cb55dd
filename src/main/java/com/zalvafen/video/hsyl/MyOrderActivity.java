package com.zalvafen.video.hsyl;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.zalvafen.video.hsyl.beans.ActionReport;
import com.zalvafen.video.hsyl.beans.AuthProductEntity.AuthProductInfo;
import com.zalvafen.video.hsyl.log.Logger;
import com.zalvafen.video.hsyl.view.ShareDialogHelper;

import java.util.ArrayList;

/**
 * Order choice for paid content. AuthAsyncTask starts it on code 136 with its result bundle as
 * extras (AuthProductList, statusCode, msg, orderType, ccg and the play parameters) after setting
 * context to the screen that asked. It has no view of its own: it shows the order dialog over
 * that screen, or the monthly VIP dialog when orderType is 1, and the second confirmation where a
 * product asks for it. The chosen product is ordered through ProductSubscribeTask running on the
 * asking screen, so the result and the play that follows appear there; this screen closes.
 */
public class MyOrderActivity extends BaseActivity {

	/** The screen that asked for the order; set by AuthAsyncTask before starting this one. */
	public static Context context;

	/** The screen the order runs on: context, or this screen when none was set. */
	static Context appContext;

	ShareDialogHelper dialogHelper;

	/** The products offered, from the extras. */
	ArrayList<AuthProductInfo> productList;

	/** The authorisation bundle (play parameters) the order is placed with. */
	Bundle userId;

	@Override
	protected void initLogTag() {
		tag = MyOrderActivity.class.getSimpleName();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		appContext = context != null ? context : this;
		dialogHelper = new ShareDialogHelper(this);
		userId = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
		productList = userId.getParcelableArrayList("AuthProductList");
		Logger.info(tag, "statusCode = " + userId.getInt("statusCode") + ", msg = " + userId.getString("msg")
				+ ", orderType = " + userId.getInt("orderType"));

		if (productList == null || productList.isEmpty()) {
			String msg = userId.getString("msg");
			dialogHelper.showToast(TextUtils.isEmpty(msg) ? getString(R.string.resultnull) : msg,
					Toast.LENGTH_SHORT);
			finish();
			return;
		}
		if (userId.getInt("orderType") == 1) {
			AuthProductInfo info = productList.get(0);
			dialogHelper.showVipOrder(info, new SubscribeDialogListener(this, info));
		} else {
			dialogHelper.showOrderDialog(productList, new OrderSubscribeDialogListener(this));
		}
	}

	@Override
	protected void onDestroy() {
		if (appContext == this) {
			appContext = null;
		}
		super.onDestroy();
	}

	/**
	 * Records the user's answer for a product: an order is queued as an action report on the
	 * content; a refusal is only logged.
	 */
	void updateSubscription(Bundle verifyInfo, AuthProductInfo info, boolean subscribe) {
		Logger.info(tag, "updateSubscription " + (info != null ? info.getProductID() : null) + " : " + subscribe);
		if (subscribe) {
			BaseApplication.getInstance().getActionReports()
					.add(new ActionReport(ActionReport.ActionType.ORDER, verifyInfo.getString("contentId")));
		}
	}
}
