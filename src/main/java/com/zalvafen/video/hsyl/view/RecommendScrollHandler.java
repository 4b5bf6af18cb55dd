/*
 * Detects when a RecommendScrollView stops scrolling and reacts to it. Message 0 polls the scroll
 * Y every 200 ms until it stops changing, then checks the distance to the bottom to trigger
 * loading more, and schedules message 1 to report idle two seconds later.
 */
package com.zalvafen.video.hsyl.view;

import android.os.Handler;
import android.os.Message;

class RecommendScrollHandler extends Handler {
	final RecommendScrollView scrollView;
	RecommendScrollHandler(RecommendScrollView scrollView){
		this.scrollView = scrollView;
	}
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			// While the scroll position still differs from the last sample, the handler stores it
			// and polls again in 200 ms.
			if (scrollView.lastScrollY != scrollView.getScrollY() ) {
				scrollView.lastScrollY = scrollView.getScrollY();
				scrollView.scrollHandler.sendEmptyMessageDelayed(0, 200);
			} else {
				if (scrollView.scrollListener != null) {
					 // The idle report is only scheduled when a scroll listener exists.
					 scrollView.scrollHandler.sendEmptyMessageDelayed(1, 2000);
					int height = scrollView.contentView.getHeight();		//内容高度
					// diff is the content still below the visible area; for example, content 2000,
					// view 800 and scroll 1100 give diff = 100.
					int diff = (height - (scrollView.lastScrollY + scrollView.getHeight()));
					// 距离底部小于阈值时就开始加载下一页
					if (diff < scrollView.loadThreshold) {
						if (scrollView.scrollListener != null) {
							scrollView.scrollListener.onLoadMore();
						}
						// 防止超过
						if(diff<0){
							// A negative diff means the view scrolled past the end, so it is
							// pulled back to the last full screen.
							scrollView.scrollTo(0, scrollView.contentView.getHeight()
									-scrollView.getHeight());
						}
					} else if (scrollView.lastScrollY < 0) {
						// 防止超过
						scrollView.scrollTo(0, 0);
					}
				}
			}
			break;
		// Sent two seconds after scrolling settles.
		case 1:
			if (scrollView.scrollListener != null) {
			    scrollView.scrollListener.onScrollIdle();
			}
			break;
		}
	}
}
