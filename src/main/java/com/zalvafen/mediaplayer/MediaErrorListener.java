/*
 * Handles MediaPlayer errors for the controller by first marking its state ERROR. The first eight
 * errors each schedule a retry and raise the retry count. The ninth error since the last reset
 * goes to the external error listener instead.
 */
package com.zalvafen.mediaplayer;

import android.media.MediaPlayer;

import com.zalvafen.video.hsyl.log.Logger;

class MediaErrorListener implements MediaPlayer.OnErrorListener {
	
	final PlaybackController outer;
	MediaErrorListener(PlaybackController o){
		this.outer=o;
	}
	
	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		Logger.debug(PlaybackController.TAG,"onError  what = "+what+"extra = "+extra+"errorRetryCount = "+outer.errorRetryCount);
		outer.state=PlayerState.ERROR;
		/* 如果重试次数小于8，程序托管自动重试播放 otherwise，将错误抛给外部处理 */
		if (outer.errorRetryCount < 8) {
			//retry after 1s.
			outer.scheduleRetry(1000);
			outer.errorRetryCount++;
		} else {
			/* 不再托管自动重试，将错误抛给外部处理 */
			Logger.debug(PlaybackController.TAG,"onError throw to mExternalOnErrorListener");
			// Zeroing the count here lets the next error start another round of eight retries.
			outer.errorRetryCount = 0;
			outer.errorListener.onError(mp, what, extra);
		}

		// Returning false tells MediaPlayer the error was not handled, so it goes on to call its
		// completion listener, if one is set.
		return false;
	}

}
