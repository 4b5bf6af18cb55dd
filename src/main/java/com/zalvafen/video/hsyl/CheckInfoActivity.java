/*
 * Shows the current debug flags and fixed service endpoints in red text for inspection. onCreate
 * also re-reads the system_debug_on string resource into the static Logger.debugOn, so opening
 * this screen changes that flag for the whole process.
 */
package com.zalvafen.video.hsyl;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.widget.TextView;

import com.zalvafen.video.hsyl.log.Logger;

public class CheckInfoActivity extends BaseActivity {

	private TextView testDataView, inUnitTestView, netDebugView, urlBaseView,
			urlActionReportView, urlPushView, debugView;

	@Override
	public void initLogTag() {
		tag = CheckInfoActivity.class.getSimpleName();
	}

	/**
	 * Must run after setContentView, since every lookup searches the inflated check_info layout.
	 */
	public void bindViews() {
		testDataView = (TextView) findViewById(R.id.testdata);
		inUnitTestView = (TextView) findViewById(R.id.inunittest);
		netDebugView = (TextView) findViewById(R.id.isnetdug);
		urlBaseView = (TextView) findViewById(R.id.urlbase);

		urlActionReportView = (TextView) findViewById(R.id.url_actionreport);

		urlPushView = (TextView) findViewById(R.id.urlpushnew);

		debugView = (TextView) findViewById(R.id.isdebug);

		testDataView.setTextColor(Color.RED);
		inUnitTestView.setTextColor(Color.RED);
		netDebugView.setTextColor(Color.RED);
		urlBaseView.setTextColor(Color.RED);
		urlActionReportView.setTextColor(Color.RED);
		urlPushView.setTextColor(Color.RED);
		debugView.setTextColor(Color.RED);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.check_info);
		bindViews();
		try {
			// Boolean.valueOf gives true only for "true" in any letter case; any other text yields
			// false, and a failure reading the resource also leaves false.
			Logger.debugOn = Boolean.valueOf(getResources().getString(
					R.string.system_debug_on));
		} catch (Exception e) {
			Logger.debugOn = false;
		}
		// Concatenating with an empty string turns each boolean into "true" or "false".
		testDataView.setText("" + Logger.debugOn);
		inUnitTestView.setText("" + Logger.inUnitTest);
		netDebugView.setText("" + Logger.netDebug);
		urlBaseView.setText("https://api.streamhub.example/v2");
		urlActionReportView
				.setText("https://api.streamhub.example/service/log/clientActionLog?");
		urlPushView
				.setText("http://push.streamhub.example:8087/pushService/push/clientreceive.msp");
		debugView.setText("未知");
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public void onStart() {
		Logger.debug(tag, "onStart()");
		super.onStart();
	}

}
