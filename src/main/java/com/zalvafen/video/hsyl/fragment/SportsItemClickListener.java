/*
 * Handles clicks on a sports channel item. An upcoming programme (liveType 2) goes to the
 * fragment's handleLiveItem, and then the live list or the recommendation list is refreshed,
 * depending on which view was clicked. For any other item, a playback Bundle is built and a free
 * live id is resolved from FreeLiveIdDao, falling back to the item's own value.
 * LiveInteractActivity starts when a free id is attached or the network is available.
 */
package com.zalvafen.video.hsyl.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.zalvafen.video.hsyl.LiveInteractActivity;
import com.zalvafen.video.hsyl.R;
import com.zalvafen.video.hsyl.beans.RecommendData;
import com.zalvafen.video.hsyl.db.FreeLiveIdDao;
import com.zalvafen.video.hsyl.log.AppUtils;

/**
 * 体育频道监听事件
 * 
 *
 */
class SportsItemClickListener implements View.OnClickListener {
	
	
	public SportsItemClickListener(SportsTvFragment fragment, RecommendData data) {
		this.fragment = fragment;
		extras = null;
        this.item = null;
        extras = AppUtils.toBundle(data);
        this.item = data;
    }

	
	final SportsTvFragment fragment;
	private Bundle extras;
    private RecommendData item;

	@Override
	public void onClick(View v) {

        if (item.getLiveType() == 2) {
            fragment.handleLiveItem(item);

            switch (v.getId()) {
                case R.id.sport_clock_bt:
                case R.id.item_tag:
                    //点击时钟或标签
                    fragment.updateLiveItems();
                    break;

                case R.id.itemvs_tag:
                case R.id.btn_start:
                    //点击对阵标签或开始按钮
                    fragment.updateRecommendations();
                    break;

                default:
                    break;
            }


        } else {
            // Stored on the fragment, so the value is shared by every listener of the same
            // fragment and overwritten on each click.
            fragment.freeLiveId = FreeLiveIdDao.getFreeLiveId(fragment.context, item.getLiveId());
            // An empty id, or one containing the text null, counts as absent and falls back to the
            // item's own freeliveId.
            if (TextUtils.isEmpty(fragment.freeLiveId) || fragment.freeLiveId.contains("null")) {
                fragment.freeLiveId = item.getFreeliveId();
            }
            Bundle bundle = new Bundle();
            bundle.putString("liveid",item.getLiveId());
            bundle.putString("contentId",item.getLiveId());
            bundle.putString("productId",item.getProductId());

            // liveType 1 sends ptype 3; liveType 0 sends ptype 2 plus a pId made of the formatted
            // start and end times joined by a dash; other types send no ptype.
            if(item.getLiveType() == 1){
                bundle.putString("ptype", "3");
            }else if(item.getLiveType() == 0){
                bundle.putString("ptype", "2");
                bundle.putString("pId", AppUtils.formatTime(item.getStartTime()) +"-"+AppUtils.formatTime(item.getEndTime()));
            }

            bundle.putString("resolution","1");
            bundle.putString("title", item.getTitle());
            bundle.putString("liveName",item.getLiveName());
            bundle.putBoolean("recommend",true);
            bundle.putString("messageName",item.getMessagename());
            bundle.putString("lotteryId",item.getLotteryid());
            bundle.putString("lotteryName",item.getLotteryname());
            bundle.putString("activityId",item.getActivityId());
            bundle.putString("activityName",item.getActivityId());
            bundle.putString("startTime", item.getStartTime());
            bundle.putString("endTime",item.getEndTime());
            // 判断freeliveId
            if (!TextUtils.isEmpty(fragment.freeLiveId) && !fragment.freeLiveId.contains("null") &&
                    "3".equalsIgnoreCase(bundle.getString("ptype"))) {
                // freeliveId is attached only for ptype 3, so only liveType 1 items can start
                // without the network check.
                bundle.putString("freeliveId", fragment.freeLiveId);
            }

            // With neither a free id nor network, the click does nothing.
            if (bundle.containsKey("freeliveId") || AppUtils.isNetworkAvailable(fragment.context)) {
                Intent intent = new Intent(fragment.context, LiveInteractActivity.class);
                intent.putExtra("liveId", item.getLiveId());
                intent.putExtra("productId", item.getProductId());
                // auth_action is put before the Bundle is copied into the Intent, so it travels
                // with the other extras.
                bundle.putString("auth_action", "play_video");
                intent.putExtras(bundle);
                fragment.context.startActivity(intent);
            }

        }

	}
	
}
