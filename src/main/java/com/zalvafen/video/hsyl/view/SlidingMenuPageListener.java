/*
 * Maps page selections in a sliding menu to its open and close listeners.
 */
package com.zalvafen.video.hsyl.view;

class SlidingMenuPageListener implements PageChangeListener {
	final SlidingMenu menu;
	SlidingMenuPageListener(SlidingMenu menu){
		this.menu = menu;
	}
	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		// Page 0 reports open and page 1 reports close; a missing listener or any other position
		// does nothing.
		if (position == 0 && menu.openListener != null) {
			menu.openListener.onOpen();
		} else if (position == 1 && menu.closeListener != null) {
			menu.closeListener.onClose();
		}
	}
}
