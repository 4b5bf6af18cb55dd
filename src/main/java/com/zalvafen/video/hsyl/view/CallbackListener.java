/*
 * Accept and cancel callbacks, each given the clicked view.
 */
package com.zalvafen.video.hsyl.view;

import android.view.View;

public interface CallbackListener{
	void onAccept(View v);

	void onCancel(View v);

}
