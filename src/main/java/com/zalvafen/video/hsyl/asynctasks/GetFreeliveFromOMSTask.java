/*
 * Both lists are fetched by file path before either table is touched. Each non-empty response is
 * parsed and replaces its table wholesale: deleteAll, then one insert per item with the fields
 * packed into a Bundle. An ApiException from either request skips all writes. It then clears only
 * the free-live-id table, and only when the failure is not ApiException.NO_NETWORK. The task
 * always returns null, and its UI-thread callbacks do nothing beyond the superclass.
 */
package com.zalvafen.video.hsyl.asynctasks;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;

import com.zalvafen.video.hsyl.beans.FreeProductIdListEntity;
import com.zalvafen.video.hsyl.beans.FreeProductIdListEntity.FreeProductItem;
import com.zalvafen.video.hsyl.beans.LiveListEntity;
import com.zalvafen.video.hsyl.beans.ProgramEntity.ProgramVideoBean.ProgramVideo;
import com.zalvafen.video.hsyl.db.FreeLiveIdDao;
import com.zalvafen.video.hsyl.db.FreeProductIdDao;
import com.zalvafen.video.hsyl.log.ApiException;
import com.zalvafen.video.hsyl.log.Logger;
import com.zalvafen.video.hsyl.request.ApiRequestBuilder;
import com.zalvafen.video.hsyl.response.ResponseParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Fetches the free live ids and the free product ids from the OMS and
 * stores them in the local database.
 */
public class GetFreeliveFromOMSTask extends AsyncTask<Bundle, Integer, Bundle> {

	private final String TAG = GetFreeliveFromOMSTask.class.getSimpleName();
	Context context;

	public GetFreeliveFromOMSTask(Context context) {
		this.context = context;
	}

	@Override
	protected Bundle doInBackground(Bundle... params) {

		try {
			// get the freeliveid(视频id)
			String fileStrFreeLiveId = "/clt4/home/clt4/zb/newzbtjlb/index.json";
			String resultFreeLiveId = new ApiRequestBuilder(context)
					.getOmsContent(context, fileStrFreeLiveId);

			// get the freeproductid(活动id)
			String fileStrFreeProductId = "clt4/home/clt4/qt/mfpid/index.json";
			String resultFreeProductId = new ApiRequestBuilder(context)
					.getOmsContent(context, fileStrFreeProductId);

			Logger.debug(TAG, "resultFreeLiveId = " + resultFreeLiveId);
			Logger.debug(TAG, "resultFreeProductId = " + resultFreeProductId);
			
			// 视频Id
			if (!TextUtils.isEmpty(resultFreeLiveId)) {

				LiveListEntity entity = ResponseParser.getInstance()
						.parseLiveList(resultFreeLiveId);
				Logger.debug(TAG, entity.toString());

				List<ProgramVideo> list = new ArrayList<ProgramVideo>();
				list.addAll(entity.getData());

				// Clearing before inserting means rows from earlier runs are not kept alongside
				// the new list.
				FreeLiveIdDao.deleteAll(context);

				for (int i = 0; i < list.size(); i++) {
					Bundle bundle = new Bundle();
					bundle.putString("liveId", list.get(i).getContentId());
					// Concatenating with "" turns a null title or freeliveId into the text "null"
					// rather than null.
					bundle.putString("title", "" + list.get(i).getTitle());
					bundle.putString("freeliveId", ""
							+ list.get(i).getFreeLiveId());

					FreeLiveIdDao.insertFreeLiveId(context, bundle);
				}
			}
			//活动Id
			if (!TextUtils.isEmpty(resultFreeProductId)) {
				FreeProductIdListEntity entity = ResponseParser.getInstance()
						.parseFreeProductIds(resultFreeProductId);
				Logger.debug(TAG, entity.toString());

				List<FreeProductItem> freeList = new ArrayList<FreeProductItem>();
				freeList.addAll(entity.getData());

				FreeProductIdDao.deleteAll(context);
				
				for (int i = 0; i < freeList.size(); i++) {
					Bundle bundle = new Bundle();
					bundle.putString("productid", freeList.get(i).getFreeProductid());
					bundle.putString("productName", "" + freeList.get(i).getFreeProductName());

					FreeProductIdDao.insertFreeProductId(context, bundle);
				}
			}

		} catch (ApiException e) {
			e.printStackTrace();

			// Without a network the stored free live ids are kept. Any other API failure clears
			// them, while the product-id table is never cleared here.
			if (ApiException.NO_NETWORK != e.getCode()) {
				FreeLiveIdDao.deleteAll(context);
			}
		}
		return null;
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
	}

	@Override
	protected void onPostExecute(Bundle result) {
		super.onPostExecute(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
}
