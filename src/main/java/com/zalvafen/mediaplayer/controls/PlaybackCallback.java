/*
 * Single no-argument callback for playback changes, carrying no details of the change.
 */
package com.zalvafen.mediaplayer.controls;

public interface PlaybackCallback {
	
	public void onPlaybackChanged();

}
