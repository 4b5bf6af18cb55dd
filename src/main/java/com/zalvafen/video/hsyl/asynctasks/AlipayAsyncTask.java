/*
 * Creates a payment order and runs the Alipay checkout. onPreExecute shows a cancellable loading
 * dialog. doInBackground asks the server to create the order, takes its trade number and sign, and
 * builds the signed order string. onPostExecute either shows an error dialog or, once
 * MobileSecurePayHelper reports no update is needed, starts MobileSecurePayer on a looper of its
 * own and reads the status from the pay result. After a confirmed payment, handleAction starts
 * GetVideoInfoAsyncTask with the same Bundle when it carries auth_action.
 */
package com.zalvafen.video.hsyl.asynctasks;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.zalvafen.video.hsyl.R;
import com.zalvafen.video.hsyl.alipay.MobileSecurePayHelper;
import com.zalvafen.video.hsyl.alipay.MobileSecurePayHelper.AlipayUpdateCallBack;
import com.zalvafen.video.hsyl.alipay.MobileSecurePayer;
import com.zalvafen.video.hsyl.log.ApiException;
import com.zalvafen.video.hsyl.log.AppUtils;
import com.zalvafen.video.hsyl.log.Logger;
import com.zalvafen.video.hsyl.request.ApiRequestBuilder;
import com.zalvafen.video.hsyl.response.ResponseParser;
import com.zalvafen.video.hsyl.view.ButtonEventListener;
import com.zalvafen.video.hsyl.view.LoadingDialog;
import com.zalvafen.video.hsyl.view.ShareDialogHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DecimalFormat;

public class AlipayAsyncTask extends AsyncTask<Bundle, Void, Bundle> {

	final String TAG = AlipayAsyncTask.class.getSimpleName();

	/**
	 * Also cast to Activity for the pay call, so it must be an Activity once payment starts.
	 */
	Context context;
	/**
	 * Null when onPreExecute returned early for an invalid context, so every use checks for null.
	 */
	private LoadingDialog progressDialog;

	public AlipayAsyncTask(Context context) {
		this.context = context;
	}

	/**
	 * Builds the order as key="value" pairs joined by &. price is in hundredths: price 1250 with
	 * nums 1 gives 1250 × 0.01 × 1 = 12.5, which the 0.00 pattern formats as "12.50".
	 */
	private String getOrderInfo(String tradeNo, String subject, String body,
			int nums, int price) {
		String orderInfo = "partner=" + "\"YOUR_ALIPAY_PARTNER_ID\"";
		orderInfo += "&seller=" + "\"seller@payments.example\"";
		orderInfo += "&out_trade_no=" + "\"" + tradeNo + "\"";
		orderInfo += "&subject=" + "\"" + subject + "\"";
		orderInfo += "&body=" + "\"" + body + "\"";

		DecimalFormat format = new DecimalFormat("0.00");
		String money = format.format(price * 0.01 * nums);
		orderInfo += "&total_fee=" + "\"" + money + "\"";
		orderInfo += "&notify_url="
				+ "\"http://paymentgw.example/bmspay/msp/alipay/alipayMspNotify.action\"";
		return orderInfo;
	}

	@Override
	protected Bundle doInBackground(Bundle... params) {
		// The argument Bundle doubles as the result: the order string or error fields are added to
		// it, so the keys read here stay available to handleAction later.
		Bundle bundle = params[0];
		String productId = bundle.getString("productId");
		String categoryId = bundle.getString("contentId");
		String productName = bundle.getString("productName");
		String productDesc = bundle.getString("productDesc");
		if (TextUtils.isEmpty(productDesc)) {
			productDesc = productName;
		}
		int nums = 1;
		// purchaseType is held in contentId and only compared with "0"; the Bundle's contentId key
		// is read into categoryId instead.
		String contentId = bundle.getString("purchaseType");
		// fee must be a decimal integer string; a missing or non-numeric value throws before any
		// request is made.
		int price = Integer.valueOf(bundle.getString("fee"));
		int accId = 0;
		// Without both ids no request is sent and null is returned, so onPostExecute only closes
		// the dialog.
		if (TextUtils.isEmpty(productId) || TextUtils.isEmpty(categoryId)) {
			bundle = null;
		} else {
			try {
				// The last argument is empty when purchaseType is "0" and the category id
				// otherwise.
				String json = new ApiRequestBuilder(context).alipayPay(context,
						context.getPackageName(), productId, nums, price,
						productName, productDesc, categoryId, accId,
						"0".equalsIgnoreCase(contentId) ? "" : categoryId);
				
				Logger.info(TAG, "alipayJson = " + json);
				Bundle data = ResponseParser.getInstance().parsePayResult(json);
				// If the parsed result has no out_trade_no, nothing is added to the Bundle. code
				// then reads as 0 and orderInfo is empty, so onPostExecute shows nothing further.
				if (data.containsKey("out_trade_no")) {
					String out_trade_no = data.getString("out_trade_no");
					String sign = data.getString("sign");
					Logger.info(TAG, "tradeNo : " + out_trade_no + ", sign : "
							+ sign);
					// An empty trade number or sign is turned into an ApiException so it takes the
					// same error path as a failed request.
					if (TextUtils.isEmpty(out_trade_no)
							|| TextUtils.isEmpty(sign)) {
						throw new ApiException("订单号或sign为空");
					}
					String orderInfo = getOrderInfo(out_trade_no, productName,
							productDesc, nums, price);
					// The sign is URL-encoded as UTF-8 before being appended with the RSA sign
					// type. This is the only step in the try that can raise
					// UnsupportedEncodingException.
					sign = URLEncoder.encode(sign, "UTF-8");
					orderInfo += "&sign=" + "\"" + sign + "\"" + "&sign_type="
							+ "\"RSA\"";
					Logger.info("alipay orderInfo = ", orderInfo);
					// code 0 together with a non-empty orderInfo is the success signal that
					// onPostExecute tests for.
					bundle.putInt("code", 0);
					bundle.putString("orderInfo", orderInfo);
				}				
			} catch (ApiException e) {
				Logger.warn(TAG,
						"AlipayAsyncTask ERROR = " + e.getCode() + " : "
								+ e.getMessage());
				bundle.putInt("code", e.getCode());
				bundle.putString("msg", e.getMessage());
			} catch (UnsupportedEncodingException e) {
				Logger.warn(TAG, "AlipayAsyncTask ERROR = " + e.getMessage());
				// Encoding failures are reported with code 100, so the error dialog still sees a
				// non-zero code.
				bundle.putInt("code", 100);
				bundle.putString("msg", e.getMessage());
			}
		}
		return bundle;
	}

	/**
	 * Runs from the success dialog's buttons. cancel(true) is called whether or not a follow-up
	 * task was started.
	 */
	final void handleAction(final Bundle bundle) {
		if (bundle.containsKey("auth_action")) {
			GetVideoInfoAsyncTask getVideoInfoAsyncTask = new GetVideoInfoAsyncTask(
					context);
			getVideoInfoAsyncTask.execute(bundle);
		}
		cancel(true);
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
		Logger.warn(TAG, "--> onCancelled");
		// Closes the loading dialog when the task is cancelled, for example from the dialog's own
		// dismiss listener.
		if (progressDialog != null) {
			progressDialog.cancel();
		}
	}

	@SuppressLint("HandlerLeak")
	@Override
	protected void onPostExecute(final Bundle bundle) {
		super.onPostExecute(bundle);
		if (progressDialog != null) {
			progressDialog.cancel();
		}
		if (bundle == null) {
			return;
		}
		// A missing code reads as 0, so only explicitly stored errors reach this dialog.
		if (bundle.getInt("code") != 0) {
			new ShareDialogHelper(context).showConfirmDialog("错误提示",
					bundle.getInt("code") + " : " + bundle.getString("msg"),
					"确定", null);
		} else {
			final String orderInfo = bundle.getString("orderInfo");
			if (!TextUtils.isEmpty(orderInfo)) {

				// Payment starts only after the update check reports that no update is needed;
				// otherwise nothing more happens here.
				new MobileSecurePayHelper(context)
						.updateMobile_sp(new AlipayUpdateCallBack() {
							@Override
							public void onResult(boolean need_update) {
								Logger.debug(TAG, "Alipay is need update : "
										+ need_update);
								if (!need_update) {
									// Looper.prepare gives the calling thread a message queue so
									// the Handler below can be created on it. Looper.loop then
									// blocks that thread while it delivers the pay result to
									// handleMessage.
									Looper.prepare();
									MobileSecurePayer msp = new MobileSecurePayer();
									msp.pay(orderInfo,
											new Handler() {
												@Override
												public void handleMessage(
														Message msg) {
													super.handleMessage(msg);
													String strRet = (String) msg.obj;
													Logger.debug(TAG,
															"alipayResult : "
																	+ strRet);
													// Only what 1 is handled, matching the 1 passed to
													// pay; other messages are logged above and dropped.
													switch (msg.what) {
													case 1: {
														try {
															// Takes the text between "resultStatus={" and
															// "};memo=". If resultStatus= is at index 0, the
															// start is 0 + 14 = 14. A missing end marker makes
															// substring throw, which falls to the catch below.
															int startIndex = strRet
																	.indexOf("resultStatus=");
															startIndex += "resultStatus={"
																	.length();
															int endIndex = strRet
																	.indexOf("};memo=");
															String tradeStatus = strRet
																	.substring(
																			startIndex,
																			endIndex);

															// Only status 9000 gets the success dialog, and
															// every button on it except the neutral one goes on
															// to handleAction.
															if (tradeStatus
																	.equals("9000")) {
																new ShareDialogHelper(
																		context)
																		.showConfirmDialog(
																				context.getString(R.string.warning),
																				context.getString(R.string.subscirbe_result_success),
																				context.getString(R.string.ok),
																				new ButtonEventListener() {

																					@Override
																					public void btnRightClickListener(
																							View v) {
																						handleAction(bundle);
																					}

																					@Override
																					public void btnNeutralClickListener(
																							View v) {

																					}

																					@Override
																					public void btnLeftClickListener(
																							View v) {
																						handleAction(bundle);
																					}

																					@Override
																					public void btnCloseClickListener(
																							View v) {
																						handleAction(bundle);
																					}
																				});
															} else {
																// Any other status is shown to the user as text,
																// with no follow-up action.
																new ShareDialogHelper(
																		context)
																		.showConfirmDialog(
																				context.getString(R.string.warning),
																				"支付失败。交易状态码:"
																						+ tradeStatus,
																				context.getString(R.string.ok),
																				null);
															}
														} catch (Exception e) {
															// Fallback parse: take the text of the first
															// ;-separated part between its first { and its last
															// }. If even that fails, the default message stays.
															String err = "未知错误！";
															String[] s = strRet
																	.split(";");
															try {
																err = s[0].substring(
																		s[0].indexOf("{") + 1,
																		s[0].lastIndexOf("}"));
															} catch (Exception ee) {
																// keep the default message
															}
															new ShareDialogHelper(
																	context)
																	.showConfirmDialog(
																			context.getString(R.string.warning),
																			err,
																			context.getString(R.string.ok),
																			null);
														}
														break;
													}
													}
												}
											}, 1,
											(Activity) context);
									Looper.loop();
								}
							}
						});
			}
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (!AppUtils.isContextValid(context)) {
			return;
		}
		// The dialog is cancellable, so the user can back out of the order request.
		progressDialog = LoadingDialog.showLoading(context,
				context.getString(R.string.get_order_info));
		progressDialog.setCancelable(true);
		progressDialog
				.setOnDismissListener(new DialogInterface.OnDismissListener() {
					@Override
					public void onDismiss(DialogInterface dialog) {
						// Dismissing the dialog while the task is pending or running cancels it;
						// compareTo is non-zero for any status other than FINISHED.
						if (AlipayAsyncTask.this.getStatus().compareTo(
								Status.FINISHED) != 0) {
							AlipayAsyncTask.this.cancel(true);
						}
					}
				});
		progressDialog.show();
	}
}
