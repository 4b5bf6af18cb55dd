/*
 * Set by ResetPasswordTask2 as its loading dialog's cancel listener. Cancelling the dialog cancels
 * the task with interruption, so onCancelled runs instead of onPostExecute.
 */
package com.zalvafen.video.hsyl;

import android.content.DialogInterface;

/**
 * 重置密码异步任务取消对话框监听器
 * 
 */
class ResetPasswordCancelListener2 implements DialogInterface.OnCancelListener {
	
	final ResetPasswordTask2 task;
	
	ResetPasswordCancelListener2(ResetPasswordTask2 task){
		this.task = task;
	}
	
	/**
	 * {@inheritDoc}
	 * 
	 * @see DialogInterface.OnCancelListener#onCancel(DialogInterface)
	 */
	@Override
	public void onCancel(DialogInterface dialog) {
		task.cancel(true);
	}
}
