/*
 * Callback pair for the start of playback and its later progress values.
 */
package com.zalvafen.mediaplayer;

public interface PlaybackCallback {
	void onPlayStart(); 
    void onPlayProgress(int progress); 
}
