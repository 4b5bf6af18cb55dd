package com.zalvafen.video.hsyl;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * 加载对话框返回键监听器
 * 
 */
class LoadingKeyListener implements DialogInterface.OnKeyListener {
	/** 所在组件 */
	final RecommendedActivity activity;
	
	/**
	 * 构造函数
	 * 
	 * @param activity
	 *            所在组件
	 */
	LoadingKeyListener(RecommendedActivity activity) {
		this.activity = activity;
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see DialogInterface.OnKeyListener#onKey(DialogInterface, int, KeyEvent)
	 */
	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		// onKey fires for both key down and key up. The isShowing check makes the second call a
		// no-op.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
				activity.loadingDialog.dismiss();
			}
		}
		// Returning false leaves Back unconsumed, so the dialog's own default handling still runs.
		return false;
	}
}
