/*
 * Callback with a single parameterless action, run through onAction.
 */
package com.zalvafen.mediaplayer;

public interface ActionListener {

	public void onAction();

}
