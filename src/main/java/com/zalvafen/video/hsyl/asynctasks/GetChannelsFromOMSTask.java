package com.zalvafen.video.hsyl.asynctasks;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;

import com.zalvafen.video.hsyl.beans.LiveListEntity;
import com.zalvafen.video.hsyl.beans.ProgramEntity.ProgramVideoBean.ProgramVideo;
import com.zalvafen.video.hsyl.db.LiveChannelTable;
import com.zalvafen.video.hsyl.log.ApiException;
import com.zalvafen.video.hsyl.log.Logger;
import com.zalvafen.video.hsyl.request.ApiRequestBuilder;
import com.zalvafen.video.hsyl.response.ResponseParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Start-up load of the live channel list from the OMS into the LiveChannels table, which the
 * channel list, the channel switch grid and the channel covers are read from.
 */
public class GetChannelsFromOMSTask extends AsyncTask<Void, Integer, Integer> {

	private final String TAG = GetChannelsFromOMSTask.class.getSimpleName();

	/** OMS file of all live channels: {"data":[{liveId, freeLiveId, title, liveCategoryId, ...}]}. */
	static final String CHANNELS_PATH = "/clt4/home/clt4/zb/channels/index.json";

	private Context context;

	public GetChannelsFromOMSTask(Context context) {
		this.context = context;
	}

	/**
	 * Returns the number of channels stored, or -1 when the list could not be loaded. The table is
	 * replaced only once a new list has been parsed, so a failed load keeps the old channels.
	 */
	@Override
	protected Integer doInBackground(Void... params) {
		try {
			String json = new ApiRequestBuilder(context).getOmsContent(context, CHANNELS_PATH);
			Logger.debug(TAG, "channels = " + json);
			if (TextUtils.isEmpty(json)) {
				return -1;
			}
			LiveListEntity entity = ResponseParser.getInstance().parseLiveList(json);
			List<ProgramVideo> channels = new ArrayList<ProgramVideo>();
			if (entity.getData() != null) {
				channels.addAll(entity.getData());
			}

			LiveChannelTable.clearChannels(context);
			for (ProgramVideo channel : channels) {
				Bundle bundle = new Bundle();
				bundle.putString("liveCategoryId", String.valueOf(channel.getLiveCategoryId()));
				bundle.putString("liveId", channel.getContentId());
				bundle.putString("cover", channel.getCover());
				bundle.putString("title", channel.getTitle());
				bundle.putString("liveCategoryName", channel.getCategoryName());
				bundle.putString("freeliveId", channel.getFreeLiveId());
				bundle.putInt("iconindex", channel.getIconindex());
				LiveChannelTable.insertChannel(context, bundle);
			}
			return channels.size();
		} catch (ApiException e) {
			Logger.error(TAG, e.toString());
			return -1;
		}
	}

	@Override
	protected void onPostExecute(Integer count) {
		super.onPostExecute(count);
		Logger.debug(TAG, "live channels stored: " + count);
	}
}
