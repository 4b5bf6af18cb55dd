/*
 * Runnable that applies one layer type to both views of a sliding menu, so they can be switched
 * together between hardware and other layer types.
 */
package com.zalvafen.video.hsyl.view;

import android.view.View;

import com.zalvafen.video.hsyl.log.Logger;

class LayerTypeRunnable implements Runnable {
	final private int layerType;

	final SlidingMenu menu;
	LayerTypeRunnable(SlidingMenu menu,int layerType){
		this.menu = menu;
		this.layerType = layerType;
	}
	@Override
	public void run() {
		Logger.debug("SlidingMenu", "changing layerType. hardware? " + (layerType == View.LAYER_TYPE_HARDWARE));
		// The above view is updated first, then the behind view; both are given a null Paint.
		menu.getAboveView().setLayerType(layerType, null);
		menu.getBehindView().setLayerType(layerType, null);
	}
}
