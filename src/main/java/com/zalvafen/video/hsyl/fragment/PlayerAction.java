package com.zalvafen.video.hsyl.fragment;

/**
 * What VideoPlayerFragment.dispatchPlayerAction tells the player to do.
 */
public enum PlayerAction {
	PLAY, PAUSE, STOP
}
