package com.zalvafen.video.hsyl;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.zalvafen.video.hsyl.config.AppConfig;
import com.zalvafen.video.hsyl.log.AppUtils;

import java.util.ArrayList;

import org.apache.http.NameValuePair;

public class AboutActivity extends BaseActivity {

	private TextView copyrightView, versionView;
	private String versionName;
	private TextView channelView;

	@Override
	protected void initLogTag() {
		tag = AboutActivity.class.getSimpleName();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_layout);
		getChannelId();
		try {
			versionName = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			// If the package is not found, the version is left empty, so only the label is shown.
			versionName = "";
		}
		copyrightView = (TextView) findViewById(R.id.tv_copyright);
		versionView = (TextView) findViewById(R.id.tv_versionname);
		channelView=(TextView)findViewById(R.id.tv_channel_no);
		copyrightView.setText(getString(R.string.about_copyright_1)+getString(R.string.about_copyright_2,getChannelId()));
		// For example, versionName 2.1 with suffix beta shows the label followed by 2.1_beta. An
		// empty suffix drops the underscore.
		if(AppConfig.versionSuffix.equals("")){
			versionView.setText(getString(R.string.about_versionname) + versionName);
		}else{
			versionView.setText(getString(R.string.about_versionname) + versionName+"_"+AppConfig.versionSuffix);
		}
	
		// If no channelID entry is found, the channel view keeps its layout text.
		if(!getChannelId().equals("")&&!getChannelId().equals(null)){
			channelView.setText(getChannelId());
		}
		TextView backButton = (TextView) findViewById(R.id.title_back_btn);
		TextView titleView = (TextView) findViewById(R.id.ty_title_tv);
		titleView.setText(getResources().getString(R.string.about_title));
		backButton.setOnClickListener(new CloseListener());
	}

	private class CloseListener implements OnClickListener {
		@Override
		public void onClick(View v) {
			AboutActivity.this.finish();
		}
	}
	
	/**
	 * Returns the value of the first entry whose name is channelID, compared case-insensitively.
	 * It returns an empty string when the list is empty or nothing matches. The list is fetched
	 * again on every call.
	 */
	public String getChannelId() {
		ArrayList list = AppUtils.getChannelInfo(this);
		 System.out.println("list.size() = " + list.size() );
		 String channelID = "";
			for(int i =0; i<list.size();i++) {
				if("channelID".equalsIgnoreCase(((NameValuePair)list.get(i)).getName())) {
					channelID =  ((NameValuePair)list.get(i)).getValue();
					break;
				}
			}
		return channelID;
	}
}
