/*
 * Applies vertical seek bar moves to the music stream volume for a ControlsOwner and reports the
 * starting volume when a drag begins.
 */
package com.zalvafen.mediaplayer.controls;

import android.media.AudioManager;

import com.zalvafen.video.hsyl.log.Logger;
import com.zalvafen.video.hsyl.view.MyVerticalSeekBar;
import com.zalvafen.video.hsyl.view.VerticalSeekBarListener;
import com.zalvafen.video.stats.StatsReporter;

/**
 * 垂直拖动栏运动监听
 * 
 *
 */
class VolumeSeekListener implements VerticalSeekBarListener {
	
	
	final ControlsOwner owner;
	
	VolumeSeekListener(ControlsOwner t){
		owner = t;
	}

	@Override
    public void onStopTrackingTouch(MyVerticalSeekBar seekBar) {

    }

    @Override
    public void onStartTrackingTouch(MyVerticalSeekBar seekBar) {
    	Logger.debug(ControlsOwner.TAG,  "onStopTrackingTouch progress="
                + seekBar.getProgress());
        // Only the start of a drag is reported; the release does nothing.
        StatsReporter.onEvent(30501, "cVc:"+seekBar.getProgress());
    }

    @Override
    public void onProgressChanged(MyVerticalSeekBar seekBar, int progress,
            boolean fromUser) {
    	Logger.debug(ControlsOwner.TAG,  "progress=" + progress + "   fromUser =" + fromUser);

        // 更改音量
        owner.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);

        owner.handler.sendEmptyMessage(1);
    }
}
