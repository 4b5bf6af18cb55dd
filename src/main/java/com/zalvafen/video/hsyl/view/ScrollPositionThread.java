/*
 * Thread that samples a RecommendScrollView's current scroll Y and starts the handler's 200 ms
 * polling.
 */
package com.zalvafen.video.hsyl.view;

import com.zalvafen.video.hsyl.log.Logger;

class ScrollPositionThread extends Thread {
	final RecommendScrollView scrollView;
	ScrollPositionThread(RecommendScrollView scrollView){
		this.scrollView = scrollView;
	}
	@Override
	public void run() {
		scrollView.lastScrollY = scrollView.getScrollY();
		Logger.verbose(scrollView.tag, "current y: " + scrollView.lastScrollY);
		// Message 0 compares this sample with the later scroll position to decide whether
		// scrolling has stopped.
		scrollView.scrollHandler.sendEmptyMessageDelayed(0, 200);
	}
}
