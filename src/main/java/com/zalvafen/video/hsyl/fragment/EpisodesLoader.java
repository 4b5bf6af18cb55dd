/*
 * Runs on a background thread to fetch every episode of the fragment's current content and fill
 * the fragment's episode list. It sends a programSearch request filtered by contentid, parses the
 * JSON reply, converts each entry of info.data to a VideoDetailItem with Gson, numbers the entries
 * and shares the list with the hosting VideoDetailActivity. The fragment's handler gets empty
 * message 0 from the finally block after success, an early return or a caught exception alike.
 */
package com.zalvafen.video.hsyl.fragment;

import com.zalvafen.video.hsyl.VideoDetailActivity;
import com.zalvafen.video.hsyl.beans.VideoDetailItem;
import com.zalvafen.video.hsyl.log.Logger;
import com.zalvafen.video.hsyl.request.ApiRequestBuilder;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

class EpisodesLoader extends Thread {
    final VDEpisodesFragment episodesFragment;

    EpisodesLoader(VDEpisodesFragment vDEpisodesFragment) {
        episodesFragment = vDEpisodesFragment;
    }

    @Override
    public void run() {
        try {
            ApiRequestBuilder requestBuilder = new ApiRequestBuilder(episodesFragment.getActivity());
            List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
            params.add(new BasicNameValuePair("contentid", episodesFragment.videoDetail.getContentId()));
            // Asks for page 1 with up to 1000 results, returning only the contentId and productId
            // fields.
            String json = requestBuilder.programSearch(episodesFragment.getActivity(),
                    "1", 1, 1000, params,
                    new String[]{"contentId", "productId"});
            Logger.info(episodesFragment.TAG, json + "");
            if (json != null && json.length() > 0) {
                JSONObject response = new JSONObject(json);
                // A missing or nonzero code ends the run without touching the list, and the
                // finally block still signals the handler.
                if ((response.isNull("code")) || response.getInt("code") != 0) {
                    return;
                }

                if (response.isNull("info")) {
                    return;
                }

                JSONObject info = response.getJSONObject("info");
                if (info.isNull("total")) {
                    return;
                }

                // total first comes from the server and is replaced by the real list size once
                // parsing ends.
                episodesFragment.total = info.getInt("total");
                if (episodesFragment.total > 0 && !info.isNull("data")) {
                    JSONArray data = info.getJSONArray("data");
                    int index = 0;
                    while (index < data.length()) {
                        String itemJson = data.getJSONObject(index).toString();
                        VideoDetailItem item = new com.google.gson.Gson().fromJson(itemJson, VideoDetailItem.class);
                        episodesFragment.episodes.add(item);
                        ++index;
                    }

                    // Items are appended to the existing list, so this size also counts any
                    // entries that were already there.
                    episodesFragment.total = episodesFragment.episodes.size();
                    // episodes are numbered in reverse order of the list
                    int i = 0;
                    // Example: with 3 items, indices 0, 1 and 2 get show numbers "3", "2" and "1".
                    while (i < episodesFragment.episodes.size()) {
                        episodesFragment.episodes.get(i)
                                .setShowNum(episodesFragment.episodes.size() - i + "");
                        ++i;
                    }

                    ((VideoDetailActivity) episodesFragment.getActivity()).episodeItems =
                            episodesFragment.episodes;
                }

            }
        } catch (Exception e) {
            Logger.error(episodesFragment.TAG, "getData exception: " + e.getMessage());
        } finally {
            episodesFragment.handler.sendEmptyMessage(0);
        }
    }
}
