package com.zalvafen.video.hsyl;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.zalvafen.video.hsyl.log.AppUtils;

import java.util.ArrayList;

import org.apache.http.NameValuePair;

/**
 * A diagnostic screen that lists device and client details; the back button is its only control.
 */
public class BackdoorActivity extends BaseActivity {
	private Button backButton;
	private TextView infoView1, infoView2, infoView3, infoView4, infoView5, infoView6;

	@Override
	protected void initLogTag() {
		tag = BackdoorActivity.class.getSimpleName();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.backdoor_layout);
		backButton = (Button) findViewById(R.id.backdoor_back);
		backButton.setOnClickListener(new BackdoorFinishListener(this));
		String versionCode = "";
		infoView1 = (TextView) findViewById(R.id.backdoor_msg_tv1);
		infoView2 = (TextView) findViewById(R.id.backdoor_msg_tv2);
		infoView3 = (TextView) findViewById(R.id.backdoor_msg_tv3);
		infoView4 = (TextView) findViewById(R.id.backdoor_msg_tv4);
		infoView5 = (TextView) findViewById(R.id.backdoor_msg_tv5);
		infoView6 = (TextView) findViewById(R.id.backdoor_msg_tv6);
		// The channel shown is the value of the first channel-info entry, whatever its name.
		// AboutActivity instead looks up the entry named channelID. An empty list leaves the field
		// blank.
		final ArrayList list = AppUtils.getChannelInfo(this);
		if (!list.isEmpty()) {
			versionCode = ((NameValuePair) list.get(0)).getValue();
		}
		infoView1.setText("终端型号: " + AppUtils.getDeviceModel());
		// Shown as width*height, for example 720*1280.
		infoView2.setText("分辨率: " + AppUtils.getScreenWidth(this) + "*" + AppUtils.getScreenHeight(this));
		infoView3.setText("系统平台: " + AppUtils.getOsVersion());
		infoView4.setText("客户端版本（build号）: " + AppUtils.getClientVersion(this));
		infoView5.setText("渠道号: " + versionCode);
		infoView6.setText("客户端id: "+ AppUtils.getUuid(this));
	}
}
