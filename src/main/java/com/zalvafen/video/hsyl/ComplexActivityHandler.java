/*
 * Runs the refresh and paging steps of a ComplexActivity on the handler's thread, chosen by
 * msg.what. Code 0 starts a full reload with ComplexDataTask, 3 fetches the next page with
 * ComplexMoreDataTask, 1 and 7 end the header refresh, 6 ends a footer load, 2 closes the loading
 * dialog and 4 builds the title items. The activity's refreshing and loading flags keep a second
 * reload or page fetch from starting while one runs. Codes not listed, such as 5, are ignored.
 */
package com.zalvafen.video.hsyl;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.zalvafen.video.hsyl.view.ShareDialogHelper;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

class ComplexActivityHandler extends Handler
{
	/**
	 * Weak so that queued messages do not keep the activity alive; once it has been collected,
	 * handleMessage drops every message.
	 */
	private WeakReference<ComplexActivity> activityRef;
	
	public ComplexActivityHandler(ComplexActivity activity) {
		super();
		activityRef = new WeakReference<ComplexActivity>(activity);
	}
	 
	 public void handleMessage(Message msg){
		ComplexActivity activity = activityRef.get();
		if(activity!=null){
			 switch(msg.what)
		        {
		        case 0:
		        	 if(!activity.refreshing)
		        	 {
		        		 activity.refreshing = true;
		        		 // With pageIndex at 0, the next ComplexMoreDataTask loads page 1, and a
		        		 // page index of 1 or less clears the old sections there.
		        		 activity.pageIndex = 0;
		        		 activity.refreshView.resetFooter();
		        		 activity.refreshView.showFooter();
		            	 new ComplexDataTask(activity,activity).execute(new Void[0]);
		        	 }
		            break;

		        case 1:
		        	activity.scrollView.scrollTo(0, 0);
		        	activity.refreshView.onHeaderRefreshComplete((new SimpleDateFormat(
							"yyyy-MM-dd HH:mm:ss", Locale.CHINA)).format(new Date()));
		            break;

		        case 2:
		            if(activity.loadingDialog2 != null)
		            {
		            	activity.loadingDialog2.cancel();
		                activity.loadingDialog2 = null;
		            }
		            break;

		        case 3:
		            if(!activity.loading)
		            {
		                new ComplexMoreDataTask(activity).execute(new Void[0]);
		            }
		            break;

		        case 4:
		        	activity.guideLayout.setVisibility(View.VISIBLE);
		            activity.createItemViews();
		            activity.tabScrollView.setTitleItems(activity.titleItems);
		        	break;
		        case 6:
		            activity.loading = false;
		            activity.refreshView.onFooterRefreshComplete();
		            (new ShareDialogHelper(activity)).showToast(activity.getResources().getString(R.string.getData_failure), Toast.LENGTH_SHORT);
		            break;

		        case 7:
		        	activity.refreshing = false;
		        	activity.refreshView.onHeaderRefreshComplete((new SimpleDateFormat(
							"yyyy-MM-dd HH:mm:ss", Locale.CHINA)).format(new Date()));
		            activity.refreshView.hideFooter();
		        	(new ShareDialogHelper(activity)).showToast(activity.getResources().getString(R.string.getData_failure), Toast.LENGTH_SHORT);
		            break;
		        }
        }
	 }
}
