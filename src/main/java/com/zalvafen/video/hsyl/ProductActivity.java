package com.zalvafen.video.hsyl;

import android.content.Intent;
import android.os.Bundle;

/**
 * The programmes of one product (extra "productid"), opened from a recommended package on the
 * subscriptions screen. It is the programme grid of MovieListActivity, filtered by the product.
 */
public class ProductActivity extends MovieListActivity {

	@Override
	public void initLogTag() {
		tag = ProductActivity.class.getSimpleName();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		filterByProduct(this);
		super.onCreate(savedInstanceState);
	}

	/**
	 * Turns the "productid" extra into the list's clickParam condition. MovieListTask reads the
	 * k=v pairs of clickParam only when they are joined with '&', hence the trailing one.
	 */
	static void filterByProduct(MovieListActivity activity) {
		Intent intent = activity.getIntent();
		String productId = intent.getStringExtra("productid");
		if (!intent.hasExtra("clickParam") && productId != null) {
			intent.putExtra("clickParam", "productid=" + productId + "&");
		}
		if (!intent.hasExtra("title")) {
			intent.putExtra("title", activity.getString(R.string.title_subscription));
		}
	}
}
