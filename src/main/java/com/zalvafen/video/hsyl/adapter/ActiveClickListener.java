/*
 * Opens InteractiveDetailActivity for a tapped cover, passing the String in the view's tag as url,
 * plus the click type and title captured at construction.
 */
package com.zalvafen.video.hsyl.adapter;

import android.content.Intent;
import android.view.View;

import com.zalvafen.video.hsyl.InteractiveDetailActivity;

class ActiveClickListener implements View.OnClickListener {
	final ActiveAdapter adapter;
	private final String clickType;
	private final String title;
	
	ActiveClickListener(ActiveAdapter adapter,String clickType,String title) {
		this.adapter = adapter;
		this.clickType = clickType;
		this.title = title;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(adapter.context,InteractiveDetailActivity.class);
		// The tag must be a String or null, or the cast throws.
		intent.putExtra("url", (String)view.getTag());
		intent.putExtra("clickType", clickType);
		intent.putExtra("title", title);
		adapter.context.startActivity(intent);
	}
	
}
