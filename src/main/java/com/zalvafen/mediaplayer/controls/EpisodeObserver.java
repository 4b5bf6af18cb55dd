package com.zalvafen.mediaplayer.controls;

import android.database.ContentObserver;
import android.os.Handler;

/**
 * Refreshes the episode list of {@link EpisodeListPopup} while the {@code PopupWindow} is visible.
 */
class EpisodeObserver extends ContentObserver {

    final EpisodeListPopup outer;

    EpisodeObserver(EpisodeListPopup popup, Handler handler) {
        super(handler);
        outer = popup;
    }

    @Override
    public boolean deliverSelfNotifications() {
        // Also receives change notifications that this observer itself caused.
        return true;
    }

    @Override
    public void onChange(boolean selectChange) {
        outer.controller.collectContentIds();
        outer.refreshEpisodes();
    }
}
