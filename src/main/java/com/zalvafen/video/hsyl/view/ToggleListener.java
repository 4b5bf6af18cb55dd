/*
 * Callback reporting the new enabled state of a toggle.
 */
package com.zalvafen.video.hsyl.view;

public interface ToggleListener {
	void onToggle(boolean mEnabled);
}
