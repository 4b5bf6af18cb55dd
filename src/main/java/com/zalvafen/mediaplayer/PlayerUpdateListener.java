package com.zalvafen.mediaplayer;

/**
 * Told when the player's video surface is ready (PlayerHandler message 1), so the listener can
 * start showing the picture.
 */
public interface PlayerUpdateListener {
	void onUpdate();

}
