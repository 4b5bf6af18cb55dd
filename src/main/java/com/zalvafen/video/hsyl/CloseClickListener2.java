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
	 * Activity.RESULT_OK is returned with an empty Intent before the screen closes.
	 */
	public void onClick(View paramView) {
		((Activity) this.activity.context).setResult(Activity.RESULT_OK, new Intent());
		((Activity) this.activity.context).finish();
	}
}
