/*
 * Shows an activity's rules. Each time the activity resumes, GetActivityRuleTask fetches the rules
 * for the "rulepath" extra. showRule then renders the first item's description as HTML, or shows
 * the no-data label when no items came back.
 */
package com.zalvafen.video.hsyl;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zalvafen.video.hsyl.asynctasks.GetActivityRuleTask;
import com.zalvafen.video.hsyl.beans.InteractiveEntity;

/**
 * 活动规则页面
 */
public class InteractiveRuleActivity  extends BaseActivity {

	private Button backButton;
	private TextView titleView;
	private TextView contentView;
	private TextView noDataView;
	@Override
	public void initLogTag() {
		tag = InteractiveRuleActivity.class.getSimpleName();
	}

	/**
	 * A null entity, null data or empty data shows the no-data label. Otherwise the label is
	 * hidden and the first item, if non-null, is rendered with Html.fromHtml.
	 */
	public void showRule(InteractiveEntity entity){
			if(entity != null && entity.getData() != null &&
					entity.getData().size() >= 1){
				noDataView.setVisibility(View.GONE);
				if(entity != null && entity.getData() != null && entity.getData().size() > 0
						&& entity.getData().get(0) != null) {
					contentView.setText(Html.fromHtml(entity.getData().get(0).getDescription()));
				}
			}else{
				noDataView.setVisibility(View.VISIBLE);
			}
		}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.interactive_rule);
		backButton = (Button) findViewById(R.id.interactive_rule_back);
		noDataView = (TextView) findViewById(R.id.interactive_rule_nodata);
		backButton.setOnClickListener(new InteractiveRuleCloseListener(this));
		titleView = (TextView) findViewById(R.id.interactive_rule_title);
		contentView = (TextView) findViewById(R.id.interactive_rule_content);
		if(!TextUtils.isEmpty(getIntent().getStringExtra("title"))) {
			titleView.setText(getIntent().getStringExtra("title"));
		}

		
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Running in onResume refetches the rules every time the screen returns to the foreground.
		// getExtras() is null if the activity was started without extras.
		new GetActivityRuleTask(InteractiveRuleActivity.this).execute(getIntent().getExtras().getString("rulepath"));

	}

}
