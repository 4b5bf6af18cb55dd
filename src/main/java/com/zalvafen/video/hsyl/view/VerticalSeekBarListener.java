/*
 * Start, progress and stop callbacks for dragging a MyVerticalSeekBar.
 */
package com.zalvafen.video.hsyl.view;

public interface VerticalSeekBarListener {
	  void onStartTrackingTouch(MyVerticalSeekBar seekBar);
	  void onProgressChanged(MyVerticalSeekBar seekBar, int progress, boolean fromUser);
	  void onStopTrackingTouch(MyVerticalSeekBar seekBar);
}
