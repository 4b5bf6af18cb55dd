/*
 * Loads download statuses for the given ids, copies them into the play list, and redraws the
 * episode panel if it is showing.
 */
package com.zalvafen.mediaplayer.controls;

import com.zalvafen.video.hsyl.db.DownloadDao;

import java.util.List;

class DownloadStatusRunnable implements Runnable {

	private final List videoIds;

    final PlayerControlManager owner;
    
    DownloadStatusRunnable(PlayerControlManager t, List ids){
    	owner = t;
    	videoIds = ids;
    }

    @Override
    public void run() {
        List<Integer> status = DownloadDao.getStatusList(PlayerControlManager.appContext, videoIds);

        // Statuses are matched to items by index, so the status list must be at least as long as
        // the play list.
        for (int i = 0; i < owner.playerState.getPlayList().size(); i++) {
            owner.playerState.getPlayList().get(i).setDownLoadStatus(status.get(i));
        }

        if (null != owner.episodePanel && owner.episodePanel.isShowing()) {
            owner.episodePanel.refreshEpisodes();
        }
    }

}
