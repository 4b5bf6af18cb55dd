package com.zalvafen.video.hsyl;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnDismissListener;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.SmsManager;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.zalvafen.video.hsyl.asynctasks.GetDataByImisIDTask;
import com.zalvafen.video.hsyl.beans.ActionReport;
import com.zalvafen.video.hsyl.beans.ClientLoginEntity;
import com.zalvafen.video.hsyl.beans.SmsRegConfigEntity;
import com.zalvafen.video.hsyl.request.ApiRequestBuilder;
import com.zalvafen.video.hsyl.log.AppUtils;
import com.zalvafen.video.hsyl.log.Logger;
import com.zalvafen.video.hsyl.view.LoadingDialog;
import com.zalvafen.video.hsyl.view.ShareDialogHelper;

/**
 * Description: 
 * 短信点对点快速注册
 *
 */
public class AKeyRegisterActivity extends BaseActivity implements OnClickListener {

	/**
	 * These are static so the static handler can reach them. They always point at the most
	 * recently created instance, which onCreate sets.
	 */
	static Button registerButton;
	static AKeyRegisterActivity instance;
	static LoadingDialog progressDialog;
	private TextView titleView, backButton,retryView;
	ApiRequestBuilder sessionHelper;
	boolean workerRunning;
	AKeyRegisterThread worker;
	ClientLoginEntity loginEntity;
	int repeatCount = 0;
	/**
	 * Both values are replaced from the config item in restoreState; otherwise these defaults
	 * stay.
	 */
	int period = 2000;
	static String sendAction = "SMS_SEND_ACTIOIN";
	static String deliveredAction = "SMS_DELIVERED_ACTION";


	private AKeyRegisterActivity$mServiceReceiver sendReceiver;
	private AKeyRegisterActivity$mServiceReceiver deliveredReceiver;

	private void initViews() {
		titleView = (TextView) findViewById(R.id.ty_title_tv);
		titleView.setText(getResources().getString(R.string.register_one_key));
		backButton = (TextView) findViewById(R.id.title_back_btn);
		progressDialog = LoadingDialog.showLoading(instance, instance.getString(R.string.user_onekey_register));
		backButton.setOnClickListener(this);
		registerButton = (Button) findViewById(R.id.register_button);
		retryView=(TextView)findViewById(R.id.tv_retry);
		titleView.setOnClickListener(this);
		registerButton.setOnClickListener(this);
		retryView.setOnClickListener(this);
		progressDialog.setCancelable(true);
		// The dialog is cancelable, so dismissing it by any means re-enables the register button.
		progressDialog.setOnDismissListener(new OnDismissListener() {

			@Override
			public void onDismiss(DialogInterface dialog) {
				registerButton.setEnabled(true);
			}

		});
	}

	/**
	 * Takes the messages of GetDataByImisIDTask (what 2) and AKeyRegisterThread (what 0 and 1), so
	 * it is the AKeyRegisterHandler that handles those; mHandler only read a data "error" none of
	 * them sets.
	 */
	public static Handler handler = new AKeyRegisterHandler();

	@SuppressLint("HandlerLeak")
	static class mHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			if (msg != null) {
				int error = msg.getData().getInt("error");
				if(error==2){
					progressDialog.dismiss();
					registerButton.setEnabled(true);
				}
			}
		}
	}

	/**
	 * Stops any live worker before starting a new one, so this method leaves at most one
	 * AKeyRegisterThread of its own running. workerRunning is cleared before the interrupt so the
	 * old thread can see it should stop, then set true for the new one.
	 */
	private void restartWorker() {
		if (worker != null && worker.isAlive()) {
			workerRunning = false;
			worker.interrupt();
			worker = null;
		}
		workerRunning = true;
		worker = new AKeyRegisterThread(this);
		worker.start();
	}

	@Override
	protected void initLogTag() {
		tag = AKeyRegisterActivity.class.getSimpleName();
	}

	/**
	 * Sends the registration SMS to the number from getSpon(). The body is the business code, a
	 * fixed code, the MNC and the IMSI, joined by commas. The worker is restarted only if building
	 * and sending the message throws nothing. On any exception a toast is shown and the button is
	 * re-enabled instead.
	 */
	public void sendRegisterSms(Context context, SmsRegConfigEntity.SmsRegConfigItem item) {
		String order = "";
		SmsManager smsManager = SmsManager.getDefault();
		try {
			order = item.getBusinessCode() + "," + "107020410015" + "," + item.getMnc() + "," + AppUtils.getImsi(instance);
			String server = item.getSpon();
			Intent sendIntent = new Intent(sendAction);
			Intent deliveryIntent = new Intent(deliveredAction);
			// Both pending intents use request code 0 but different actions, so each broadcast
			// reaches the receiver registered for its action in onResume.
			PendingIntent pi = PendingIntent.getBroadcast(getApplicationContext(), 0, sendIntent, 0);
			PendingIntent sendpi = PendingIntent.getBroadcast(getApplicationContext(), 0, deliveryIntent, 0);
			smsManager.sendTextMessage(server, null, order, pi, sendpi);
			Logger.debug(tag, "msg-->" + order);
			restartWorker();
		} catch (Exception e) {
			ShareDialogHelper helper = new ShareDialogHelper(context);
			helper.showToast(instance.getString(R.string.dialog_content_sms_sendFailer), Toast.LENGTH_SHORT);
			registerButton.setEnabled(true);
			Logger.error(tag, "send msg exception");
		}
	}

	/**
	 * Does nothing unless the bundle holds an "item". If it does, its period and repeat total are
	 * applied and the SMS is sent again at once. savedInstanceState must not be null.
	 */
	public void restoreState(Bundle savedInstanceState) {
		if (savedInstanceState.getParcelable("item") != null) {
			SmsRegConfigEntity.SmsRegConfigItem item = (SmsRegConfigEntity.SmsRegConfigItem) savedInstanceState.getParcelable("item");
			period = item.getPeriod();
			repeatCount = item.getRepeatTotal();
			sendRegisterSms(instance, item);
		}
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.register_button:
			// A SIM state of 1 takes the toast path, and nothing is requested or sent.
			if(AppUtils.getSimState(this) == 1){
				ShareDialogHelper helper = new ShareDialogHelper(this);
				helper.showToast(getString(R.string.toast_no_sim_or_mian_sim_null), Toast.LENGTH_SHORT);
			}else{
				if (!progressDialog.isShowing()) {
					progressDialog.show();
				}
				// The button stays disabled until the dialog is dismissed, the handler sees error
				// 2, or sending throws.
				registerButton.setEnabled(false);
				ActionReport report = new ActionReport(50, null);
				BaseApplication.getInstance().getActionReports().add(report);
				GetDataByImisIDTask getData = new GetDataByImisIDTask(instance);
				getData.setHandler(handler);
				getData.execute();
			}
			break;
		case R.id.title_back_btn:
			AKeyRegisterActivity.this.finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.key_register);
		instance = this;
		sessionHelper = new ApiRequestBuilder(this);
		initViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Logger.info(tag, "onDestroy");
		// This is the same teardown as restartWorker, without starting a new thread.
		if (worker != null && worker.isAlive()) {
			workerRunning = false;
			worker.interrupt();
			worker = null;
		}
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		Logger.info(tag, "onPause");
		unregisterReceiver(sendReceiver);
		unregisterReceiver(deliveredReceiver);
	}

	@Override
	protected void onResume() {
		super.onResume();
		Logger.info(tag, "onResume");
		// Receivers are recreated on every resume and unregistered in onPause, so SMS results are
		// only handled while the activity is in the foreground.
		IntentFilter filter = new IntentFilter(sendAction);
		sendReceiver = new AKeyRegisterActivity$mServiceReceiver(this);
		registerReceiver(sendReceiver, filter);
		IntentFilter filter2 = new IntentFilter(deliveredAction);
		deliveredReceiver = new AKeyRegisterActivity$mServiceReceiver(this);
		registerReceiver(deliveredReceiver, filter2);
	}
}
