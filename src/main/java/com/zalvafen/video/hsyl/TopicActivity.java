/*
 * Inflates the topic_activity layout and keeps its ll_main LinearLayout in mainLayout; onCreate
 * does nothing else.
 */
package com.zalvafen.video.hsyl;

import android.os.Bundle;
import android.widget.LinearLayout;

public class TopicActivity extends BaseActivity {

	private final String[] viewLabels = new String[] {"View1", "View2", "View3",
	    "View4", "View5", "View6"};

	private LinearLayout mainLayout;
	@Override
	public void initLogTag() {
		tag = TopicActivity.class.getSimpleName();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.topic_activity);
		mainLayout = (LinearLayout) findViewById(R.id.ll_main);
	}


}
