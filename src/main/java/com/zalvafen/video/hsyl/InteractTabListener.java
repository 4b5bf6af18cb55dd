package com.zalvafen.video.hsyl;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.RelativeLayout;

import com.zalvafen.video.hsyl.callback.BundleListener;
import com.zalvafen.video.hsyl.fragment.RecommendViewUtil;
import com.zalvafen.video.hsyl.log.AppUtils;
import com.zalvafen.video.hsyl.log.Logger;

class InteractTabListener implements BundleListener {

	final LiveInteractActivity activity;

	InteractTabListener(LiveInteractActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDataReceived(Bundle bundle) {
		Logger.debug(activity.tag, "bundle-->" + bundle.toString());
		// Ignored once the activity is no longer valid.
		if (AppUtils.isContextValid(activity.context)) {
			// The int under "clickParam" is stored back as a string under the same key, replacing
			// it before dealWithClickType reads the bundle.
			int clickType = bundle.getInt("clickParam");
			bundle.putString("parentContentid",
					bundle.getString("parentContentid"));
			bundle.putBoolean("from_live_interactive", true);
			bundle.putString("clickParam",
					String.valueOf(clickType));
			FragmentManager supportFragmentManager = activity
					.getSupportFragmentManager();
			FragmentTransaction transaction = supportFragmentManager
					.beginTransaction();
			// The player is removed and its layout emptied. The layout keeps its current height as
			// a minimum so the area does not collapse before finish.
			transaction.remove(activity.videoPlayerFragment);
			int height = ((RelativeLayout) activity
					.findViewById(R.id.live_interact_player_layout)).getHeight();
			((RelativeLayout) activity
					.findViewById(R.id.live_interact_player_layout)).removeAllViews();
			((RelativeLayout) activity
					.findViewById(R.id.live_interact_player_layout)).setMinimumHeight(height);
			// Allowing state loss keeps the commit from throwing after state has been saved.
			transaction.commitAllowingStateLoss();
			RecommendViewUtil.dealWithClickType(activity.context, bundle);
			activity.finish();
		}
	}
}
