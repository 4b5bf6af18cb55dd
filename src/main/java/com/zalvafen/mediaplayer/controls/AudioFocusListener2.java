/*
 * Logs each audio focus change code under the player's tag and takes no other action; the stored
 * player reference is not used here.
 */
package com.zalvafen.mediaplayer.controls;

import android.media.AudioManager;

import com.zalvafen.video.hsyl.log.Logger;

class AudioFocusListener2 implements AudioManager.OnAudioFocusChangeListener {

    final VideoPlayer outer;

    AudioFocusListener2(VideoPlayer player) {
        outer = player;
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        Logger.debug(VideoPlayer.TAG, "focusChange =" + focusChange);
    }
}
