/*
 * Runnable that puts the sliding menu into its saved open or closed state, passing false to
 * showMenu or showContent.
 */
package com.zalvafen.video.hsyl.view;

class OpenStateRunnable implements Runnable{
	final SlidingActivityHelper helper;
	private final boolean open;
	OpenStateRunnable(SlidingActivityHelper helper, boolean open){
		this.helper = helper;
		this.open = open;
	}
	@Override
	public void run() {
		// true shows the menu; false shows the content.
		if (open) {
            helper.menu.showMenu(false);
        } else {
            helper.menu.showContent(false);
        }
	}
}
