/*
 * Feeds SportsTvFragment two lists of RecommendData. Each recommendation and each live item is
 * added with its list index, and after each non-empty list the matching update method is called
 * once.
 */
package com.zalvafen.video.hsyl.fragment;

import com.zalvafen.video.hsyl.beans.RecommendData;

import java.util.ArrayList;

class SportsDataUpdater implements Runnable {

    SportsDataUpdater(SportsTvFragment fragment, ArrayList recommendations, ArrayList liveItems) {
        this.fragment = fragment;
        this.recommendations = recommendations;
        this.liveItems = liveItems;
    }

    final SportsTvFragment fragment;
    private final ArrayList recommendations;
    private final ArrayList liveItems;


    @Override
    public void run() {
        // A null or empty list skips both its adds and its update call; elements must be
        // RecommendData or the casts throw.
        if (recommendations != null && recommendations.size() > 0) {
            for (int i = 0; i < recommendations.size(); i++) {

                fragment.addRecommendation((RecommendData) recommendations.get(i), i);
            }
            fragment.updateRecommendations();
        }

        if (liveItems != null && liveItems.size() > 0) {

            for (int i = 0; i < liveItems.size(); i++) {
                fragment.addLiveItem((RecommendData) liveItems.get(i), i);
            }
            fragment.updateLiveItems();

        }

    }

}
