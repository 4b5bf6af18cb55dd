/*
 * Turns a tap on a channel row into a play request. It copies the tapped item's ids, title and
 * cover from the owning adapter into a Bundle. It then looks up a free live id for that content
 * and calls AuthAsyncTask.PlayAuth with or without that id.
 */
package com.zalvafen.video.hsyl.view.adp;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.zalvafen.video.hsyl.asynctasks.AuthAsyncTask;
import com.zalvafen.video.hsyl.db.FreeLiveIdDao;

class ChannelItemClickListener implements View.OnClickListener {
final ChannelSwitchAdapter owner;
private final int position;

ChannelItemClickListener(ChannelSwitchAdapter switchAdapter,int position) {
	this.owner = switchAdapter;
	this.position = position;
}
	@Override
	public void onClick(View v) {
		Bundle args = new Bundle();
		args.putString("auth_action", "comment_play_video");
		// The content id goes under "liveid", "contentId" and "liveId", the same keys
		// ChannelSwitchAdapter checks when choosing which row is selected.
		args.putString("liveid", owner.items.get(position).getContentId());
		args.putString("productId", owner.items.get(position).getProductId());
		args.putString("contentId", owner.items.get(position).getContentId());
		args.putString("liveId", owner.items.get(position).getContentId());
		args.putString("title", owner.items.get(position).getTitle());
		args.putString("cover", owner.items.get(position).getCover());
		args.putString("ptype","3");
		args.putBoolean("refreshSchedule", true);
		args.putBoolean("refreshInteract", true);
	    String freeliveid=FreeLiveIdDao.getFreeLiveId(owner.context,owner.items.get(position).getContentId());
	    // An id counts only when it is non-empty and does not contain the text "null"; otherwise
	    // no "freeliveId" key is added and the two-argument PlayAuth is used.
	    if(!TextUtils.isEmpty(freeliveid)&&!freeliveid.contains("null")){
	    	args.putString("freeliveId", freeliveid);
	    	 AuthAsyncTask.PlayAuth(owner.context, args,freeliveid,"");
	    }else{
	    	 AuthAsyncTask.PlayAuth(owner.context, args);
	    }
	}

}
