package com.zalvafen.video.hsyl;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class CloseClickListener2 implements View.OnClickListener {
	final CityListActivity activity;

	CloseClickListener2(CityListActivity paramCityListActivity) {
		this.activity = paramCityListActivity;
	}

	/**
	 * Result -1 is Activity.RESULT_OK, returned with an empty Intent before the screen closes.
	 */
	public void onClick(View paramView) {
		((Activity) this.activity.context).setResult(-1, new Intent());
		((Activity) this.activity.context).finish();
	}
}
