/*
 * Handles a tap on one city cell built by CityExpandableAdapter. It saves the chosen city to
 * preferences, returns it to the calling activity as a result, and closes that activity.
 */
package com.zalvafen.video.hsyl.view.adp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.zalvafen.video.hsyl.beans.Province.CityBeans;

import java.util.List;

class CityClickListener implements View.OnClickListener {
	final CityExpandableAdapter adapter;
	private final List cities;

	CityClickListener(CityExpandableAdapter adapter, List cities) {
		this.adapter = adapter;
		this.cities = cities;
	}

	public void onClick(View v) {
		// CityExpandableAdapter set each cell's id to the city's index in this list, so the id
		// picks the city.
		int id = v.getId();
		CityBeans city = (CityBeans) cities.get(id);
		// The adapter's context must be an Activity, because the cast fails otherwise.
		SharedPreferences spref = ((Activity) adapter.context).getSharedPreferences(
				"WEATHER", Context.MODE_PRIVATE);
		spref.edit().putString("now_city_name", city.getName()).commit();
		spref.edit().putString("now_city_id", city.getId()).commit();
		Intent intent = ((Activity) adapter.context).getIntent();
		intent.putExtra("id", city.getId());
		intent.putExtra("cityname", city.getName());
		((Activity) adapter.context).setResult(1, intent);
		((Activity) adapter.context).finish();
	}
}
