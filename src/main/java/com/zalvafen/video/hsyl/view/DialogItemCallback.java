/*
 * Confirm and cancel callbacks that receive the clicked view, the owning dialog and an id.
 */
package com.zalvafen.video.hsyl.view;

import android.app.Dialog;
import android.view.View;

/**
 * custom dialog callback
 * 
 */
public interface DialogItemCallback {
	void onConfirm(View view, Dialog dialog, int id);

	void onCancel(View view, Dialog dialog, int id);
}
