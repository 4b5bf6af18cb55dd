package com.zalvafen.video.hsyl;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

/**
 * The earlier about screen: version name and copyright on the about layout, closed by the back
 * button of its title bar.
 */
public class OldAboutActivity extends BaseActivity {

	@Override
	protected void initLogTag() {
		tag = OldAboutActivity.class.getSimpleName();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_layout);
		String versionName;
		try {
			versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			versionName = "";
		}
		((TextView) findViewById(R.id.ty_title_tv)).setText(R.string.about_title);
		((TextView) findViewById(R.id.tv_versionname)).setText(getString(R.string.about_versionname) + versionName);
		((TextView) findViewById(R.id.tv_copyright)).setText(R.string.about_copyright_1);
		findViewById(R.id.title_back_btn).setOnClickListener(new OldAboutCloseListener(this));
	}
}
