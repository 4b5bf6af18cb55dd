package com.zalvafen.video.hsyl;

import android.os.Bundle;

/**
 * The programmes of a subscribed product that is not an aggregate (extra "productid"), opened
 * from the subscriptions screen. Like ProductActivity it is the programme grid of
 * MovieListActivity, filtered by the product.
 */
public class MomcheeActivity extends MovieListActivity {

	@Override
	public void initLogTag() {
		tag = MomcheeActivity.class.getSimpleName();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		ProductActivity.filterByProduct(this);
		super.onCreate(savedInstanceState);
	}
}
