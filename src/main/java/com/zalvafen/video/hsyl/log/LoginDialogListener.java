/*
 * Reacts to the buttons of a login prompt according to the activity that hosts it. Close finishes
 * a NotificationActivity host. The left button opens LoginAndRegisterActivity, and how it does so
 * depends on the host: UserCenterNewActivity expects a result with request code 100, while
 * notification and main hosts pass the notification page's class name as the ComeFromTag extra.
 * The neutral and right buttons do nothing.
 */
package com.zalvafen.video.hsyl.log;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.zalvafen.video.hsyl.LoginAndRegisterActivity;
import com.zalvafen.video.hsyl.MainActivity;
import com.zalvafen.video.hsyl.NotificationActivity;
import com.zalvafen.video.hsyl.UserCenterNewActivity;
import com.zalvafen.video.hsyl.view.ButtonEventListener;

class LoginDialogListener implements ButtonEventListener{

	private final Context context;
	
	
	LoginDialogListener(Context context) {
		this.context = context;
	}

	@Override
	public void btnCloseClickListener(View v) {

		// Only a notification host is closed; other hosts stay open when the prompt is dismissed.
		if (NotificationActivity.class.isInstance(context))
		{
			((Activity)context).finish();
		}
		
	}

	@Override
	public void btnNeutralClickListener(View v) {
		
	}

	@Override
	public void btnLeftClickListener(View v) {

		Intent intent = new Intent(context, LoginAndRegisterActivity.class );
	
			// Only the user center waits for a result, so it alone gets the login outcome through
			// onActivityResult with request code 100.
			if (context instanceof UserCenterNewActivity)
			{
				((UserCenterNewActivity)context).startActivityForResult(intent, 100);
			}else if (NotificationActivity.class.isInstance(context))
			{
				intent.putExtra("ComeFromTag", NotificationActivity.class.getName());
				// The notification host is finished right after login starts, so it is not left on
				// the back stack.
				context.startActivity(intent);
				((Activity)context).finish();
			}
			else if (MainActivity.class.isInstance(context)) {
				// 如果是主页 弹出登录框 登录后跳转到系统通知页面
				intent.putExtra("ComeFromTag", NotificationActivity.class.getName());
				context.startActivity(intent);
			}else 
			{
			    context.startActivity(intent);
			}
		
	}

	@Override
	public void btnRightClickListener(View v) {

		
	}

}
