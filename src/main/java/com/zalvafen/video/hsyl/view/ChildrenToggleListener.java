/*
 * Switches the touch state of the behind view's children as pages change: pages 0 and 2 enable
 * them and page 1 disables them.
 */
package com.zalvafen.video.hsyl.view;

class ChildrenToggleListener extends PageChangeAdapter {
	final CustomViewAbove customView;
	ChildrenToggleListener(CustomViewAbove customView){
		this.customView = customView;
	}
	@Override
	public void onPageSelected(int position) {
		// Nothing happens when no behind view is attached, and any other position leaves its
		// children unchanged.
		if (customView.behindView != null) {
			switch (position) {
				case 0:
				case 2:
					customView.behindView.setChildrenEnabled(true);
					break;
				case 1:
					customView.behindView.setChildrenEnabled(false);
					break;
			}
		}
	}
}
