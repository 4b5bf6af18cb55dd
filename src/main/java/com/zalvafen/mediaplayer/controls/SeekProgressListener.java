/*
 * Drives seeking from a LandscapeTopPanel seek bar. Touching the bar pauses playback, each user
 * move computes a target position, and releasing reports the move, seeks there and resumes
 * playback.
 */
package com.zalvafen.mediaplayer.controls;

import android.widget.SeekBar;

import com.zalvafen.video.hsyl.log.Logger;
import com.zalvafen.video.stats.StatsReporter;

class SeekProgressListener implements SeekBar.OnSeekBarChangeListener {
	
	private long duration;	// 总时长
	private long newPosition;	// 位置

	final LandscapeTopPanel controller;
	
	SeekProgressListener(LandscapeTopPanel controller){
		this.controller = controller;
		
		duration = 0;
		newPosition = 0;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
        // Programmatic updates return here, so they neither change the target nor post message 1.
        if (!fromUser) {
            return;
        }
        
        duration = controller.duration;
        // Progress is treated as thousandths of the duration and computed in long arithmetic; for
        // example, duration 600000 and progress 250 give 150000.
        newPosition=duration*progress/1000;
        Logger.debug(LandscapeTopPanel.TAG,  "duration    = " + duration);
        Logger.debug(LandscapeTopPanel.TAG,  "CurPosition = " + controller.engine.getCurrentPosition());
        Logger.debug(LandscapeTopPanel.TAG,  "newposition = " + newPosition);
        
        controller.handler.sendEmptyMessage(1);
		
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		if (null != controller.engine && controller.engine.isPlaying()) {
	        controller.engine.pause();
	    }
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		Logger.debug(LandscapeTopPanel.TAG,  "newposition = " + newPosition);
        if (null != controller.engine) {
        	// The stats event records the position before the seek, and then the target is cast to
        	// int for seekTo.
        	StatsReporter.onEvent(30502, "cPn:" + controller.engine.getCurrentPosition() + "|sPt:" + newPosition);
            controller.engine.seekTo((int)newPosition);
            if (!controller.engine.isPlaying()) {
                controller.engine.play();
            }
        }	
	}

}
