/*
 * Background thread that loads the item list for the fragment's content. It sends a programSearch
 * filtered by contentid. Only when the reply has code 0, an info object with a positive total and
 * a data array does it parse each entry with Gson into a VideoDetailItem, append it to the
 * fragment's items and share that list with the hosting VideoDetailActivity. It then sends message
 * 0 to the fragment's handler.
 */
package com.zalvafen.video.hsyl.fragment;

import com.zalvafen.video.hsyl.VideoDetailActivity;
import com.zalvafen.video.hsyl.beans.VideoDetailItem;
import com.zalvafen.video.hsyl.log.Logger;
import com.zalvafen.video.hsyl.request.ApiRequestBuilder;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

class ListLoader extends Thread {
    final VDListFragment listFragment;

    ListLoader(VDListFragment vDListFragment) {
        listFragment = vDListFragment;
    }

    @Override
    public void run() {
        try {
            ApiRequestBuilder requestBuilder = new ApiRequestBuilder(listFragment.getActivity());
            ArrayList<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
            params.add(new BasicNameValuePair("contentid", listFragment.videoDetail.getContentId()));
            // Asks for page 1 with up to 1000 results, requesting the description, image,
            // category, content, product and length fields.
            String json = requestBuilder.programSearch(listFragment.getActivity(),
                    "1", 1, 1000, params,
                    new String[]{"description", "himgM7", "categoryId", "contentId", "productId", "length"});
            Logger.info(listFragment.TAG, json + "");
            if (json != null && json.length() > 0) {
                JSONObject response = new JSONObject(json);
                if (!response.isNull("code") && response.getInt("code") == 0) {
                    if (!response.isNull("info")) {
                        JSONObject info = response.getJSONObject("info");
                        if (!info.isNull("total") && info.getInt("total") > 0) {
                            if (!info.isNull("data")) {
                                JSONArray data = info.getJSONArray("data");
                                int index = 0;
                                while (index < data.length()) {
                                    String itemJson = data.getJSONObject(index).toString();
                                    VideoDetailItem item = new com.google.gson.Gson().fromJson(itemJson, VideoDetailItem.class);
                                    listFragment.items.add(item);
                                    ++index;
                                }

                                ((VideoDetailActivity) listFragment.getActivity()).episodeItems = listFragment.items;
                            }
                        }
                    }
                }
            }

            // Sent after any reply, even an empty or rejected one, but not when the request or
            // parsing throws, because control then jumps to the catch block.
            listFragment.handler.sendEmptyMessage(0);
        } catch (Exception e) {
            Logger.error(listFragment.TAG, "getData exception: " + e.getMessage());
        }
    }
}
