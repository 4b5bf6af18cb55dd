/*
 * Keeps one episode button selected in VDEpisodesFragment: a click first clears the selection and
 * restores the unselected text colour on every button, then marks the clicked one white and
 * selected and reports its id.
 */
package com.zalvafen.video.hsyl.fragment;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

class EpisodeButtonClickListener implements View.OnClickListener {

    EpisodeButtonClickListener(VDEpisodesFragment fragment) {
        this.fragment = fragment;
    }

    final VDEpisodesFragment fragment;


    @Override
    public void onClick(View v) {
        for (int i = 0; i < fragment.episodeContainer.getChildCount(); i++) {

            // Each child of episodeContainer is a LinearLayout whose first child is the episode
            // button.
            LinearLayout layout = ((LinearLayout) fragment.episodeContainer.getChildAt(i));

            Button bt = (Button) layout.getChildAt(0);

            bt.setSelected(false);

            bt.setTextColor(-6710887);

        }


        // The clicked button's id is what onEpisodeSelected receives as the chosen episode.
        Button button = (Button) v;
        button.setSelected(true);
        button.setTextColor(Color.WHITE);

        //剧集选择改变事件--vd选集
        fragment.onEpisodeSelected(button.getId());


    }

}
