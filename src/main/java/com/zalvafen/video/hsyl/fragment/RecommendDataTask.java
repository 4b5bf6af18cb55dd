/*
 * Background task that loads two recommendation lists for the fragment's content, one after the
 * other. It first requests liked programs for the content type and appends them to
 * recommendItems1. It then requests related programs and appends them to recommendItems0, each
 * request limited to page 1 with 6 items and the image, product and category fields. After each
 * request it publishes a layout id, which onProgressUpdate passes on the UI thread to the
 * fragment's refreshTab accessor. Each request has its own try block, so an ApiException in the
 * first still lets the second run.
 */
package com.zalvafen.video.hsyl.fragment;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.zalvafen.video.hsyl.R;
import com.zalvafen.video.hsyl.beans.VideoEntity;
import com.zalvafen.video.hsyl.log.ApiException;
import com.zalvafen.video.hsyl.log.Logger;
import com.zalvafen.video.hsyl.request.ApiRequestBuilder;
import com.zalvafen.video.hsyl.response.ResponseParser;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

class RecommendDataTask extends AsyncTask<String, Integer, Integer> {
    final VDRecommendFragment recommendFragment;

    RecommendDataTask(VDRecommendFragment vDRecommendFragment) {
        recommendFragment = vDRecommendFragment;
    }

    @Override
    protected Integer doInBackground(String... params) {
        ApiRequestBuilder requestBuilder = new ApiRequestBuilder(recommendFragment.context);

        try {
            List<BasicNameValuePair> likeParams = new ArrayList<BasicNameValuePair>();
            likeParams.add(new BasicNameValuePair("contentType", recommendFragment.contentType));
            String likeJson = requestBuilder.likeProgram(recommendFragment.context,
                    likeParams, recommendFragment.contentId, recommendFragment.productId,
                    1, 6,
                    new String[]{"imgM6", "imgM7", "productId", "categoryId"},
                    1);
            Logger.debug(recommendFragment.TAG, "getLikeProgram json = " + likeJson);
            if (!TextUtils.isEmpty(likeJson)) {
                VideoEntity entity = ResponseParser.getInstance()
                        .parseAs(likeJson, VideoEntity.class);
                Logger.debug(recommendFragment.TAG, entity.toString());
                recommendFragment.recommendItems1.addAll(entity.getInfo().getData());
            }

            // Published even when the reply is empty, and skipped when an ApiException is thrown
            // earlier in this block.
            this.publishProgress(new Integer[]{R.layout.vd_recommend_fragment});
        } catch (ApiException e) {
            Logger.error(recommendFragment.TAG, e.toString());
        }

        try {
            String relatedJson = requestBuilder.getRelatedProgram(recommendFragment.context,
                    recommendFragment.contentId, recommendFragment.productId,
                    1, 6,
                    new String[]{"imgM6", "imgM7", "productId", "categoryId"},
                    1);
            Logger.debug(recommendFragment.TAG, "getRelatedProgram json = " + relatedJson);
            if (!TextUtils.isEmpty(relatedJson)) {
                VideoEntity entity = ResponseParser.getInstance()
                        .parseAs(relatedJson, VideoEntity.class);
                Logger.debug(recommendFragment.TAG, entity.toString());
                recommendFragment.recommendItems0.addAll(entity.getInfo().getData());
            }

            // The two requests publish different layout ids: vd_recommend_fragment after the liked
            // list and vd_recommend_fragment_item after the related list.
            this.publishProgress(new Integer[]{R.layout.vd_recommend_fragment_item});
        } catch (ApiException e) {
            Logger.error(recommendFragment.TAG, e.toString());
        }

        // The result is always -1, and this class defines no onPostExecute.
        return Integer.valueOf(-1);
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
        VDRecommendFragment.accessRefreshTab(recommendFragment, values[0].intValue());
    }
}
