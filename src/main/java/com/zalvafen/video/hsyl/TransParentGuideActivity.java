/*
 * Shows the transparent guide layout and closes it on touch. A move or lift on the activity first
 * stores through AppUtils that the guide was shown, then finishes.
 */
package com.zalvafen.video.hsyl;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.zalvafen.video.hsyl.log.AppUtils;

public class TransParentGuideActivity extends BaseActivity implements View.OnTouchListener {
	@Override
	protected void initLogTag() {		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	
		setContentView(R.layout.transparent_guide_layout);		
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Finishes without saving the flag, and returning false leaves the event unconsumed.
		finish();
		return false;
	}
	
	private void saveGuideShown(){
		/* 保存引导已经显示过了，下次软件打开不再显示 */
		AppUtils.setShowGuide(this, false);
	}


	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// A down press goes to the base class; only a move or lift saves the flag, finishes and
		// consumes the event.
		if( event.getAction() == MotionEvent.ACTION_MOVE ||
			event.getAction() == MotionEvent.ACTION_UP ){
			saveGuideShown();
			finish();
			
			return true;
		}else
			return super.onTouchEvent(event);
	}
}
