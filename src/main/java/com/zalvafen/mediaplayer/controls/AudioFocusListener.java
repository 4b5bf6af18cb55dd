/*
 * Audio focus listener that only logs each focus-change code under ControlsOwner.TAG and takes no
 * playback action.
 */
package com.zalvafen.mediaplayer.controls;

import android.media.AudioManager;

import com.zalvafen.video.hsyl.log.Logger;

class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {

	final ControlsOwner owner;
	
	AudioFocusListener(ControlsOwner t){
		owner = t;
	}

    @Override
    public void onAudioFocusChange(final int focusChange) {
    	Logger.debug(ControlsOwner.TAG, "focusChange ="
                + focusChange);
    }
}
