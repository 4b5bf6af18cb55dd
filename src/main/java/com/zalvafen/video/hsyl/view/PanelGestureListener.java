/*
 * Turns drag and fling gestures into movement for a MyPanel. Scroll distances are summed into
 * offsets, clamped to the panel's content size and written to the panel's track position and
 * state. A fling hands the velocity to the panel's animation runnable.
 */
package com.zalvafen.video.hsyl.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

class PanelGestureListener implements GestureDetector.OnGestureListener{
	final MyPanel panel;
	/**
	 * Finger displacement summed since the last down event.
	 */
	float offsetY,offsetX;
	PanelGestureListener(MyPanel panel){
		this.panel = panel;
	}
	@Override
	public boolean onDown(MotionEvent e) {
		 // Each new touch restarts the displacement at zero before the panel is asked to settle.
		 offsetY = 0;
		 offsetX = 0;
		 panel.shouldSettle();
		 // Returning true claims the down event, so the detector keeps reporting scrolls and
		 // flings for this touch.
		 return true;
	}
	
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		panel.state = PanelState.FLYING;  
        // Only the velocity along the panel's orientation is kept: Y when orientation is 1,
        // otherwise X.
        panel.velocity = panel.orientation == 1 ? velocityY : velocityX;  
        panel.post(panel.animationRunnable);   
        return true;
	}
	
	@Override
	public void onLongPress(MotionEvent e) {
		
	}
	
	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		
		float x = 0;
		float y = 0;  
		panel.state = PanelState.TRACKING; 
		if(panel.orientation == 1){
			// distanceY is the previous position minus the current one, so subtracting it adds the
			// finger's movement.
			offsetY -= distanceY;
			if(panel.position == 0){
				// When position is 0 the offset is kept between -contentHeight and 0; for example,
				// with contentHeight 300 an offset of -350 becomes -300.
				y = panel.clamp(offsetY,-panel.contentHeight,0);  
			}else{
				y = panel.clamp(offsetY, 0, panel.contentHeight);
			}

		}else{
			offsetX -= distanceX;
			if(panel.position == 2){
				// When position is 2 the range is -contentWidth to 0; for any other position it is
				// 0 to contentWidth.
				x = panel.clamp(offsetX,-panel.contentWidth,0);
			}else{	
				x = panel.clamp(offsetX, 0, panel.contentWidth);
			}
		}
		
		// The panel is redrawn only when the clamped track position actually changes.
		if (x != panel.trackX || y != panel.trackY) {
			panel.trackX = x;
			panel.trackY = y;
			panel.invalidate();
		}
		
		return true;
	}
	
	@Override
	public void onShowPress(MotionEvent e) {
		
	}
	
	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		
		// Returning false leaves taps unconsumed.
		return false;
	}

}
