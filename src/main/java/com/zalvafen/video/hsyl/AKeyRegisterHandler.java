/*
 * Updates the register screen of AKeyRegisterActivity through its static fields: codes 1 and 2
 * dismiss the progress dialog and re-enable the button, and codes 1 and 0 show msg.obj as a toast.
 */
package com.zalvafen.video.hsyl;

import android.os.Handler;
import android.os.Message;

import com.zalvafen.video.hsyl.view.ShareDialogHelper;

class  AKeyRegisterHandler extends Handler {          
	@Override          
	public void dispatchMessage(Message msg) {     
		if( msg.what ==  1){
			AKeyRegisterActivity.registerButton.setEnabled(true);
			if(AKeyRegisterActivity.progressDialog!=null && AKeyRegisterActivity.progressDialog.isShowing()){
				AKeyRegisterActivity.progressDialog.dismiss();
            }
			ShareDialogHelper shareHelper = new ShareDialogHelper(AKeyRegisterActivity.instance);
			shareHelper.showToast(msg.obj+"", 1000);
		}else if(msg.what == 0){
			ShareDialogHelper shareHelper = new ShareDialogHelper(AKeyRegisterActivity.instance);
			shareHelper.showToast(msg.obj+"", 1000);
		}else if(msg.what == 2){
			if(AKeyRegisterActivity.progressDialog!=null && AKeyRegisterActivity.progressDialog.isShowing()){
				AKeyRegisterActivity.progressDialog.dismiss();
            }
			AKeyRegisterActivity.registerButton.setEnabled(true);
		}
	}
}
