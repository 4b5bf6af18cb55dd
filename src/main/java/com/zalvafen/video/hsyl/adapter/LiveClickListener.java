/*
 * Handles taps on live-broadcast rows built by VarietyAdapter2. A clickType of 1 sends the item's
 * cover target, packed by builderBundle, to RecommendViewUtil.dealWithClickType. Any other value
 * runs handleLiveAction, which uses the item's live type to cancel or book a reminder, updating
 * the action button to match, or to open the live. Reminders are found in MessageDao by a title
 * built from the start time and item title, plus the live id.
 */
package com.zalvafen.video.hsyl.adapter;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zalvafen.video.hsyl.R;
import com.zalvafen.video.hsyl.beans.RecommendData;
import com.zalvafen.video.hsyl.db.MessageDao;
import com.zalvafen.video.hsyl.fragment.RecommendViewUtil;
import com.zalvafen.video.hsyl.log.AppUtils;

class LiveClickListener implements View.OnClickListener {
	final VarietyAdapter2 adapter;
	private Bundle args = null;
	private RecommendData data = null;
	private int clickType;
	/**
	 * Stays null when the three-argument constructor is used; handleLiveAction writes to it for
	 * live type 2, so that path needs the four-argument constructor.
	 */
	private TextView actionView;
	public LiveClickListener(VarietyAdapter2 adapter,RecommendData data,int clickType) {
		this.adapter = adapter;
		args = AppUtils.toBundle(data);
		this.data = data;
		this.clickType = clickType;
	}
	public LiveClickListener(VarietyAdapter2 adapter,RecommendData data,int clickType,TextView actionButton) {
		this.adapter = adapter;
		args = AppUtils.toBundle(data);
		this.data = data;
		this.clickType = clickType;
		this.actionView = actionButton;
	}

	@Override
	public void onClick(View view) {
		if(clickType==1){
			RecommendViewUtil.dealWithClickType(adapter.context, builderBundle(data));
		}else{
			this.handleLiveAction(data,actionView);	
		}
	}
	
	
	private void handleLiveAction(RecommendData data, TextView actionView) {
		AppUtils.trackEvent(10036, "新直播-" + adapter.title,data.getTitle());
		// Must match the string VarietyAdapter2 builds for the same lookup: start time "20:00" and
		// title "Final" give "20:00直播：Final".
		String messageTitle = data.getStartTime() + "直播：" + data.getTitle();
		if (data.getLiveType() == 2 && MessageDao.isMessageExists(adapter.context, messageTitle, data.getLiveId())) {// 点击项目中的“取消提醒”时触发此处逻辑
			AppUtils.cancelLiveRemind(adapter.context, data);
			// 修改界面显示切换为“预约”
			String id = MessageDao.getMessageId(adapter.context, messageTitle, data.getLiveId());
			MessageDao.deleteMessageById(adapter.context, id);
			actionView.setBackgroundResource(R.drawable.home_sport_clock_bg);
			actionView.setTextColor(Color.BLACK);
			actionView.setText(adapter.context.getString(R.string.home_book_tixing));
		} else if (data.getLiveType() == 2) {// 点击项目中的“预约”时触发此处逻辑
			AppUtils.addLiveRemind(adapter.context, data);
			// 修改界面显示切换为“取消提醒”
			actionView.setBackgroundResource(R.drawable.livepaly_btn_down);
			actionView.setTextColor(adapter.context.getResources().getColor(R.color.red));
			actionView.setText(R.string.new_vision_remove_remind);
			Bundle bundle = AppUtils.toBundle(data);
			int sDefaultLiveType = bundle.getInt("liveType");
			// The follow-on bundle turns live type 2 into 1 and passes any other value unchanged.
			bundle.putInt("liveType",  sDefaultLiveType== 2 ? 1 : sDefaultLiveType);
			RecommendViewUtil.dealWithClickType(adapter.context, bundle);
		} else if (data.getLiveType() == 1) {// 点击项目中的“进入直播”时触发此处逻辑
			Bundle bundle = AppUtils.toBundle(data);
			RecommendViewUtil.dealWithClickType(adapter.context, bundle);
		}
	}
	/**
	 * Sets the item's live type from its start and end times before packing. This changes the same
	 * RecommendData the adapter holds, so later binds of that row see the new type. The click
	 * fields come from the cover-specific getters, not the item's own.
	 */
	public Bundle  builderBundle(RecommendData data){
		data.setLiveType(AppUtils.getLiveState(data.getStartTime(), data.getEndTime()));//动态获取类型
		Bundle bundle = new Bundle();
		bundle.putInt("clickType", data.getCoverClickType());
		bundle.putString("clickParam", data.getCoverParam());
		bundle.putString("contentId", data.getCovercontentId());
		bundle.putString("productId", data.getCoverproductId());
		bundle.putString("liveId", data.getLiveId());
		bundle.putString("freeliveId", data.getFreeliveId());// 免费直播Id
		bundle.putInt("liveType", data.getLiveType());// 直播标志
		bundle.putString("title", data.getTitle());
		bundle.putString("name", data.getName());
		bundle.putString("liveName", data.getLiveName());
		bundle.putString("startTime", data.getStartTime());
		bundle.putString("endTime", data.getEndTime());

		bundle.putString("path", data.getPath());
		bundle.putString("description", data.getDescription());
		bundle.putString("cover", data.getCover());
		bundle.putString("ver", data.getVer());
		bundle.putString("freeflag", data.getFreeflag());//免费是否可用flag
		bundle.putString("messageId", data.getLmessageid());
		bundle.putString("messageName", data.getMessagename());
		
		bundle.putString("lotteryId", data.getLotteryid());
		bundle.putString("lotteryName", data.getLotteryname());
		bundle.putString("activityId", data.getActivityid());
		bundle.putString("activityName", data.getActivityname());
		
		bundle.putString("recommendid", data.getRecommendid());//推荐位id
		return bundle;
	}
}
