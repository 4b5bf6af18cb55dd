/*
 * Shows one event taken from the first data item of a supplied area, and sends its three buttons
 * to the rules, results and application screens. setRecommendArea has to be called before the view
 * is created, because onCreateView runs initView once and initView reads the area only at that
 * moment. The path, ID and title fields that initView fills are what onClick later passes on as
 * extras. If the area, its list or its first item is absent, the buttons are still wired but those
 * fields stay null.
 */
package com.zalvafen.video.hsyl.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.zalvafen.video.hsyl.ApplyActivity;
import com.zalvafen.video.hsyl.InteractiveRuleActivity;
import com.zalvafen.video.hsyl.LotteryListInfoAcitivity;
import com.zalvafen.video.hsyl.R;
import com.zalvafen.video.hsyl.beans.RecommendArea;
import com.zalvafen.video.hsyl.beans.RecommendData;
import com.zalvafen.video.hsyl.log.Logger;
import com.zalvafen.video.hsyl.view.MyImageView;

import java.util.List;

/**
 * 活动中心二级菜单 与活动一起的集合的活动详情展示
 */
public class EventDetails1Fragment extends BaseFragment implements
		View.OnClickListener {

	private static final String logTag = EventDetails1Fragment.class.getSimpleName();
	private Button rulesButton; // 规则按钮
	private Button winnerListsButton; // 中奖名单或活动结果
	private Button applyButton; // 活动申请按钮
	private RecommendArea recommendArea; // 传参的数据使用
	private String rulesPath; // 活动规则
	private String winnersPath; // 获奖者名单
	private String activityId; // 活动ID
	private String eventTitle; // 活动标题

	/**
	 * 初始化 view控件
	 * 
	 * @param view
	 */
	private void initView(View view) {
		// Any exception from the lookups or setters is caught and logged, so a failure partway
		// through leaves the view partly filled instead of crashing the fragment.
		try {

			MyImageView eventImage = (MyImageView) view.findViewById(R.id.event_image);
			TextView eventTitle = (TextView) view.findViewById(R.id.event_title);
			TextView eventDescription = (TextView) view.findViewById(R.id.event_content);
			rulesButton = (Button) view.findViewById(R.id.event_rules_btn);
			winnerListsButton = (Button) view.findViewById(R.id.event_winner_lists);
			applyButton = (Button) view.findViewById(R.id.event_apply);
			// 三个按钮的单击监听
			rulesButton.setOnClickListener(this);
			winnerListsButton.setOnClickListener(this);
			applyButton.setOnClickListener(this);

			if (recommendArea != null) {
				List<RecommendData> recommendDatas = recommendArea.getData();
				if (recommendDatas != null && recommendDatas.size() > 0) {

					// Only the first entry is shown; any further entries in the list are ignored.
					RecommendData data = recommendDatas.get(0);
					if (data != null) {

						eventImage.setImage(data.getCover(), getPosterWidth(), getPosterHeight()); // 展示图片
						eventTitle.setText(data.getTitle());
						eventDescription.setText(data.getDescription());

						rulesPath = data.getRulepath();
						winnersPath = data.getWinpath();
						activityId = data.getActivityId();
						// The local TextView named eventTitle hides the field in this method, so
						// this. is needed to store the title string in the field that onClick
						// passes on.
						this.eventTitle = data.getTitle();
						updateSignButtons(data);
					}

				}
			}
		} catch (Exception e) {
			Logger.error(logTag,"initView exception: " + e.getMessage());
		}

	}

	/**
	 * 根据是否需要申请切换申请按钮和活动结果按钮
	 * @param data 回传的data数据
	 */
	private void updateSignButtons(RecommendData data) {

		// A sign flag of exactly 1 shows the apply button and hides the results button; any other
		// value, such as 0, does the reverse.
		if (data.getIsSign() == 1) {
			// 活动需要申请
			applyButton.setVisibility(View.VISIBLE); //显示应用
			winnerListsButton.setVisibility(View.GONE); //隐藏 活动结果按钮
		} else {
			// 不需要申请
			applyButton.setVisibility(View.GONE);
			winnerListsButton.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * 传递数据集
	 * @param recommendArea
	 */
	public void setRecommendArea(RecommendArea recommendArea) {
		this.recommendArea = recommendArea;
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.event_rules_btn: // 活动规则按钮点击
			// The rules and results screens open only when their path is non-empty; a tap with a
			// null or empty path does nothing.
			if (rulesPath != null && rulesPath.length() > 0) {
				Intent intent = new Intent(getActivity(),InteractiveRuleActivity.class);
				Bundle bundle2 = new Bundle();
				bundle2.putString("rulepath", rulesPath);
				intent.putExtras(bundle2);
				startActivity(intent);
			}
			break;
		case R.id.event_winner_lists: // 活动中奖名单或者活动结果
			if (winnersPath != null && winnersPath.length() > 0) {
				Intent intent = new Intent(getActivity(), LotteryListInfoAcitivity.class); // 使用的还是中奖名单的activity
				
				Bundle bundle2 = new Bundle();
				// The receiving screen reads these exact keys; "activityID" here and "activityid"
				// for the apply screen differ in case.
				bundle2.putString("url", winnersPath);
				bundle2.putString("activityID", activityId);
				bundle2.putString("title", eventTitle);
				intent.putExtras(bundle2);
				startActivity(intent);
			}

			break;
		case R.id.event_apply: // 活动申请按钮
			

			// Unlike the other two buttons, this opens the application screen without checking
			// activityId, which is still null if no data item was bound.
			Intent intent = new Intent(getActivity(),ApplyActivity.class);
			Bundle bundle2 = new Bundle();
			bundle2.putString("activityid",activityId);
			intent.putExtras(bundle2);
			startActivity(intent);
			break;
		
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.event_details_1_fragment_layout, container, false);

		initView(view);

		return view;
	}

}
