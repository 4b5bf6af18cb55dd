/*
 * Subscribes to a product on a background thread and then steers the user by the result code.
 * Subscribe fills the caller's Bundle with product fields and starts the task. onPreExecute shows
 * a cancelable loading dialog, and doInBackground sends the subscribe request and merges the
 * parsed result into that same Bundle. onPostExecute then hands the Bundle to AlipayAsyncTask,
 * shows a success dialog or shows an error dialog. The success-dialog buttons funnel into
 * handleAction, whose actionHandled flag lets only the first call start GetVideoInfoAsyncTask and
 * finish the login screen.
 */
package com.zalvafen.video.hsyl.asynctasks;

import android.app.Activity;
import android.content.Context;
import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.zalvafen.video.hsyl.LoginAndRegisterActivity;
import com.zalvafen.video.hsyl.NotificationActivity;
import com.zalvafen.video.hsyl.R;
import com.zalvafen.video.hsyl.beans.AuthProductEntity;
import com.zalvafen.video.hsyl.beans.CCG;
import com.zalvafen.video.hsyl.request.ApiRequestBuilder;
import com.zalvafen.video.hsyl.response.ResponseParser;
import com.zalvafen.video.hsyl.log.ApiException;
import com.zalvafen.video.hsyl.log.AppUtils;
import com.zalvafen.video.hsyl.log.Logger;
import com.zalvafen.video.hsyl.ui.activity.LoadingActivity;
import com.zalvafen.video.hsyl.view.ButtonEventListener;
import com.zalvafen.video.hsyl.view.LoadingDialog;
import com.zalvafen.video.hsyl.view.OrderDialogListener;
import com.zalvafen.video.hsyl.view.ShareDialogHelper;

import android.content.DialogInterface;

/**
 * 产品订购异步任务类
 */

public class ProductSubscribeTask extends AsyncTask<Bundle, Integer, Bundle> {
	private final String TAG = ProductSubscribeTask.class.getSimpleName();

	Context context;

	private LoadingDialog progressDialog;

	/**
	 * Gate for the CCG order dialog. Only while this is true can a Bundle carrying a CCG whose
	 * getIsCCG() is 1 open showFlowOrder instead of the plain success dialog.
	 */
	private boolean isOpenCCG = false;

	/**
	 * Set by the first handleAction call, so later button presses or the NotificationActivity
	 * shortcut do nothing.
	 */
	private boolean actionHandled = false;
	
	public ProductSubscribeTask(Context context) {
		this.context = context;
	}

	/**
	 * Mutates verifyInfo in place, adding the product's id, name, description, fee and purchase
	 * type under the keys that doInBackground and later tasks read, then runs a new task on it.
	 * The caller should already have put contentId into the Bundle.
	 */
	public static void Subscribe(Context ctx, Bundle verifyInfo,
			AuthProductEntity.AuthProductInfo productInfo) {
		verifyInfo.putString("productId", productInfo.getProductID());
		verifyInfo.putString("productName", productInfo.getProductName());
		verifyInfo.putString("productDesc", productInfo.getProductDesc());
		verifyInfo.putString("fee", productInfo.getFee());
		verifyInfo.putString("purchaseType", productInfo.getPurchaseType());
		new ProductSubscribeTask(ctx).execute(verifyInfo);
	}

	/**
	 * Runs at most once per task. Only a Bundle holding auth_action goes on to
	 * GetVideoInfoAsyncTask; with or without that key, a LoginAndRegisterActivity context is
	 * finished.
	 */
	final void handleAction(final Bundle bundle) {
		if (actionHandled) {
			return;
		}
		actionHandled = true;
		Logger.debug(TAG, bundle.containsKey("auth_action")
				+ " $$$$$$$");
		if (bundle.containsKey("auth_action")) {
			new GetVideoInfoAsyncTask(context).execute(bundle);						
		}
		cancel(true);
		if (LoginAndRegisterActivity.class.isInstance(context)) {
			((LoginAndRegisterActivity)context).finish();
		}
	}

	@Override
	protected Bundle doInBackground(Bundle... params) {
		Bundle bundle = params[0];
		if (null == bundle) {
			return null;
		} else {
			String contenId = bundle.getString("contentId");
			String productId = bundle.getString("productId");
			String purchaseType = bundle.getString("purchaseType");

			// Request failures become code and msg entries instead of propagating, so
			// onPostExecute sees a result code on this path.
			try {
				String subjson = new ApiRequestBuilder(context).subscribe(context,productId,
						contenId, purchaseType);
				Logger.verbose(TAG, "subjson = " + subjson);
				if (!TextUtils.isEmpty(subjson)) {
					bundle.putAll(ResponseParser.getInstance().parseResultCode(
							subjson));
				}else{
					// An empty response cancels the task, so onCancelled runs and onPostExecute,
					// with its dialogs, is skipped.
					cancel(true);
				}
			} catch (ApiException e) {
				Logger.error(TAG, e.toString());
				bundle.putInt("code", e.getCode());
				bundle.putString("msg", e.getMessage());
			}
		}

		return bundle;
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
		Logger.info(TAG, "--> onCancelled");
		if (null != progressDialog) {
			progressDialog.dismiss();
		}
	}

	@Override
	protected void onPostExecute(final Bundle bundle) {
		super.onPostExecute(bundle);
		if (null != progressDialog) {
			progressDialog.dismiss();
		}
		// Three outcomes by code: 709997 goes to AlipayAsyncTask, 0 is success, and anything else
		// is an error.
		if (709997 == bundle.getInt("code")) {
			new AlipayAsyncTask(context).execute(bundle);
		} else if (bundle.getInt("code") == 0) {
//订购为1时启动CCG对话框
			CCG info = null;
			if(bundle.getParcelable("ccg")!=null)
			{
				
				info = bundle.getParcelable("ccg");
			}
			if(isOpenCCG && info !=null && 1 == info.getIsCCG()){
				// getPrice() is divided as an integer, so a price of 1999 is shown as "19".
				new ShareDialogHelper(context).showFlowOrder(info.getTitle(), String.valueOf(info.getPrice()/100), AppUtils.getDeviceId(context), info.getIntroduce(),
						new OrderDialogListener() {
							
							@Override
							public void btnOKOrderOnClickListener(Dialog dialog, View view) {
								dialog.dismiss();
								// The order button passes the Bundle to CcgOrderTask and does not
								// call handleAction, so actionHandled stays false.
								new CcgOrderTask(context).execute(bundle);
							}
							
							@Override
							public void btnOKOnClickListener(Dialog dialog, View view) {
								dialog.dismiss();
								handleAction(bundle);
							}
							
							@Override
							public void btnCloseClickListener(Dialog dialog, View view) {
								dialog.dismiss();
								handleAction(bundle);
							}
						},true);
				// In a NotificationActivity the follow-up runs at once while the dialog is still
				// showing; the flag then turns any later button press into a no-op.
				if (NotificationActivity.class.isInstance(context)) {
					handleAction(bundle);
				}
			}else{
				new ShareDialogHelper(context).showConfirmDialogWithCancel(
						context.getString(R.string.warning),
						context.getString(R.string.subscirbe_result_success),
						context.getString(R.string.ok), new ButtonEventListener() {
							@Override
							public void btnRightClickListener(View v) {
								handleAction(bundle);
							}

							@Override
							public void btnLeftClickListener(View v) {
								handleAction(bundle);
							}

							@Override
							public void btnCloseClickListener(View v) {
								handleAction(bundle);
							}

							@Override
							public void btnNeutralClickListener(View v) {
							}
						},true);	
				if (NotificationActivity.class.isInstance(context)) {
					handleAction(bundle);
				}			
			}

		} else {
			// Whether or not a dialog appears, the context is finished below if it is a
			// LoadingActivity or a LoginAndRegisterActivity.
			if (ApiException.NO_NETWORK == bundle.getInt("code")) {
//926 时不弹出对话框
			} else {
				new ShareDialogHelper(context).showConfirmDialog(
						context.getString(R.string.warning),
						bundle.getInt("code") + " : " + bundle.getString("msg"),
						context.getString(R.string.ok), new ButtonEventListener() {
							@Override
							public void btnRightClickListener(View v) {
							}

							@Override
							public void btnLeftClickListener(View v) {
							}

							@Override
							public void btnCloseClickListener(View v) {
							}

							@Override
							public void btnNeutralClickListener(View v) {
							}
						});
			}
			/*
			 * 隐藏界面或杀死LoadingActivity
			 */
			if (LoadingActivity.class.isInstance(context)) {
				((LoadingActivity) context).finish();
			}
			if (LoginAndRegisterActivity.class.isInstance(context)) {
				((LoginAndRegisterActivity)context).finish();
			}
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// The context is cast to Activity here and below, so the task must be created with an
		// Activity.
		Logger.info(TAG, "packageName-->"
				+ ((Activity) context).getComponentName());
		progressDialog = LoadingDialog.showLoading(context,
				context.getString(R.string.product_ording));
		if (!((Activity) context).isFinishing()) {
			progressDialog.show();
		}
		progressDialog.setCancelable(true);
		progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

			@Override
			public void onDismiss(DialogInterface dialog) {
				// Dismissing the dialog, including with the back key since it is cancelable,
				// cancels a task that has not finished, which ends it in onCancelled instead of
				// onPostExecute.
				if (ProductSubscribeTask.this.getStatus().compareTo(Status.FINISHED) != 0) {
					ProductSubscribeTask.this.cancel(true);
				}
			}
		});
		
	}

}
