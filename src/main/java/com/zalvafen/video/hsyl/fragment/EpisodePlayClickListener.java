/*
 * Starts playback of an episode chosen in VDEpisodesFragment. The clicked button's id is used as
 * the episode index, the selection moves to that button, and a Bundle with the episode's ids, its
 * title and the whole episode list goes to AuthAsyncTask.PlayAuth.
 */
package com.zalvafen.video.hsyl.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.zalvafen.video.hsyl.asynctasks.AuthAsyncTask;
import com.zalvafen.video.hsyl.beans.VideoDetailItem;

import java.util.ArrayList;

class EpisodePlayClickListener implements View.OnClickListener {

    EpisodePlayClickListener(VDEpisodesFragment fragment) {
        this.fragment = fragment;
    }

    final VDEpisodesFragment fragment;


    @Override
    public void onClick(View v) {
        // 按钮 id 即剧集下标
        int id = v.getId();
        // The selection changes only when a different episode is clicked; clicking the selected
        // one again goes straight to playing it again.
        if (id != fragment.selectedIndex) {
            if (fragment.selectedButton != null)
                fragment.selectedButton.setSelected(false);
            fragment.selectedIndex = id;
            v.setSelected(true);
            fragment.selectedButton = (Button) v;
        }


        Bundle bundle = new Bundle();

        // selectedIndex must be a valid index into episodes, e.g. button id 3 plays the fourth
        // item.
        VideoDetailItem item = fragment.episodes.get(fragment.selectedIndex);
        bundle.putString("productId", item.getProductId());
        bundle.putString("contentId", item.getContentId());
        bundle.putString("auth_action", "play_video");
        bundle.putString("title", item.getTitle());
        bundle.putBoolean("episodevisiable", true);
        bundle.putParcelableArrayList("episodes", (ArrayList) fragment.episodes);
        // 剧集播放
        AuthAsyncTask.PlayAuth(fragment.getActivity(), bundle);
    }

}
