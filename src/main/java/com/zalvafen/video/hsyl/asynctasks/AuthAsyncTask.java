/*
 * Runs authorization for playing or downloading a content item off the UI thread, then routes the
 * user by the outcome. The static helpers build or take a Bundle and execute a task.
 * doInBackground calls authProgram, parses the reply, and writes statusCode, msg, orderType, ccg,
 * AuthProductList and secondConfirm into that same Bundle. onPostExecute then does one of three
 * things: shows an error dialog, passes the result to the hosting activity or MyOrderActivity, or
 * starts a download-info or video-info task. freeLiveId and freePid carry the free-session case
 * from the constructor into onPreExecute and onPostExecute.
 */
package com.zalvafen.video.hsyl.asynctasks;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.zalvafen.video.hsyl.LiveInteractActivity;
import com.zalvafen.video.hsyl.LoginAndRegisterActivity;
import com.zalvafen.video.hsyl.MyOrderActivity;
import com.zalvafen.video.hsyl.R;
import com.zalvafen.video.hsyl.VideoDetailNewActivity;
import com.zalvafen.video.hsyl.beans.AuthProductEntity;
import com.zalvafen.video.hsyl.beans.AuthProductEntity.AuthProductInfo;
import com.zalvafen.video.hsyl.db.FreeProductIdDao;
import com.zalvafen.video.hsyl.log.ApiException;
import com.zalvafen.video.hsyl.log.AppUtils;
import com.zalvafen.video.hsyl.log.Logger;
import com.zalvafen.video.hsyl.request.ApiRequestBuilder;
import com.zalvafen.video.hsyl.response.ResponseParser;
import com.zalvafen.video.hsyl.view.ButtonEventListener;
import com.zalvafen.video.hsyl.view.ShareDialogHelper;

import java.util.ArrayList;

/**
 * 点播鉴权
 * 
 * freeflag免费场标记
 * 
 */

public class AuthAsyncTask extends AsyncTask<Bundle, Integer, Bundle> {

    /**
     * Static, so a value set by DownloadAuthShowDialog or setDownLoadButtonCLicked is seen by
     * whichever task runs onPreExecute next, which resets it to false.
     */
    private static boolean downloadButtonClicked = false;
    private static final String TAG = AuthAsyncTask.class.getSimpleName();

    private String freeFlag;
	Context context;
	
	private String freeLiveId;
	private String freePid;

    public AuthAsyncTask(Context context) {
        this.context = context;
    }
    /**
     * 免费场用使用
     * @param freeLiveId 直播ID
     * @param freePid    免费pid
     */
    public AuthAsyncTask(Context context,String freeLiveId,String freePid) {
        this.context = context;
        this.freeLiveId = freeLiveId;
        this.freePid=freePid;
    }

    /**
     * The auth_action value "download_video" is what makes a successful result start
     * GetDownloadInfoTask instead of GetVideoInfoAsyncTask.
     */
    public static void DownloadAuthShowDialog(Context context, String pid, String cid, String title,
            boolean isDownloadButtonClicked) {
        AuthAsyncTask.downloadButtonClicked = isDownloadButtonClicked;
        Bundle bundle = new Bundle();
        bundle.putString("productId", pid);
        bundle.putString("contentId", cid);
        bundle.putString("title", title);
        bundle.putString("ptype", "1");
        bundle.putString("auth_action", "download_video");
        AuthAsyncTask task = new AuthAsyncTask(context);
        task.execute(bundle);
    }

    /**
     * The passed Bundle is modified in place. Results are written into it, and it becomes the
     * result handed to onPostExecute, so the caller should not reuse it.
     */
    public static void PlayAuth(Context context, Bundle bundle) {
        Logger.info(TAG, bundle.toString());
        AuthAsyncTask task = new AuthAsyncTask(context);
        task.execute(bundle);
    }

    /**
     * Free-session variant: both ids are stored on the task so onPreExecute skips the offline
     * cancel and onPostExecute takes the free branch.
     */
    public static void PlayAuth(Context context, Bundle bundle, String freeliveId,String freepid) {
        Logger.info(TAG, bundle.toString());
        AuthAsyncTask task = new AuthAsyncTask(context, freeliveId, freepid);
        task.execute(bundle);
    }
	@Override
	protected Bundle doInBackground(Bundle... bundles) {
		// Only the first Bundle is used. With none, null is returned and onPostExecute shows the
		// "result null" dialog.
		Bundle params = null;
		if (bundles != null && bundles.length > 0) {
			params = bundles[0];
		}
		
		if (params != null) {
            freeFlag = params.getString("freeflag");
			// Without a contentId no request is made. An "error" string is put instead, and
			// onPostExecute shows it as a dialog.
			if(params.getString("contentId" )!= null) {
				String id_video = params.getString("contentId");
				String i_pid = params.getString("productId");
                String freeliveId = params.getString("freeliveId");

                Logger.debug(TAG, " contentId = " + id_video);
				Logger.debug(TAG, " freeLiveid = " + freeliveId);
				Logger.debug(TAG, " productId = " + i_pid);

				try {
                    String AuthInfo;
                    // Only ptype "3" sends the request's freeliveId to the server; every other
                    // ptype sends an empty string in that slot.
                    if(params.getString("ptype")!=null&&params.getString("ptype").equals("3")){
						 AuthInfo= new ApiRequestBuilder(context)
                                .authProgram(context,id_video, i_pid,params.getString("freeflag"),freeliveId,params.getString("recommendid"));
                    }else{
						 AuthInfo= new ApiRequestBuilder(context)
                                .authProgram(context,id_video,i_pid,params.getString("freeflag"),"",params.getString("recommendid"));
                    }
					Logger.debug(TAG, "AuthInfo = " + AuthInfo);
					// An empty reply cancels the task, so AsyncTask calls onCancelled instead of
					// onPostExecute and no dialog is shown.
					if (!TextUtils.isEmpty(AuthInfo)) {
						AuthProductEntity result = ResponseParser.getInstance().parseAuthProduct(AuthInfo);
						ArrayList<AuthProductEntity.AuthProductInfo> authProducts = new ArrayList<AuthProductEntity.AuthProductInfo>();
						if(result.getProducts() != null){	
							authProducts.addAll(result.getProducts());
							Logger.debug(TAG, " result.getProducts() = "+ result.getProducts().toString());
						}else{
							Logger.error(TAG, " result.getProducts() = NULL");
						}
						
						if(result.getCcg() != null){	
							params.putParcelable("ccg",result.getCcg());
							Logger.debug(TAG, " result.getCcg().getIntroduce() = "+ result.getCcg().getIntroduce());
						}else{
							Logger.error(TAG, " result.getCcg() = NULL");
						}
						
						params.putInt("statusCode", result.getCode());
						// A null or empty server message is stored as "" so the error dialog never
						// shows the word null from this path.
						params.putString("msg", TextUtils.isEmpty(result.getMsg())?"":result.getMsg());
						params.putInt("orderType", result.getOrderType());
						if(authProducts != null) {
							// Moves the first product whose purchase type is "0" to the front,
							// e.g. [A(1), B(0), C(0)] becomes [B, A, C]. Removing inside the
							// for-each works only because the loop breaks straight after; without
							// the break the next iteration would throw
							// ConcurrentModificationException.
							for (AuthProductInfo authProductInfo : authProducts) {
								if("0".equals(authProductInfo.getPurchaseType())){
									authProducts.remove(authProductInfo);
									authProducts.add(0, authProductInfo);
									break;
								}
							}
							params.putParcelableArrayList("AuthProductList", authProducts);
							int projectInfoId = 0;
							// secondConfirm is taken from the first product in list order that has
							// the listed product id or purchase type "0". If none matches, the key
							// stays absent, and the later getInt returns 0, which leads to
							// MyOrderActivity on code 136.
							for (AuthProductInfo product: authProducts) {
								if("1000000095".equals(product.getProductID())){
									projectInfoId = product.getSecondConfirm();
									params.putInt("secondConfirm", projectInfoId);
									break;
								}
								if("0".equals(product.getPurchaseType())){
									projectInfoId = product.getSecondConfirm();
									params.putInt("secondConfirm", projectInfoId);
									break;
								}
							}
						}
					}
					else {
						cancel(true);
			            
					}
				}
				catch (ApiException e) {
					e.printStackTrace();
					
					// The exception's code and message stand in for the server result.
					// onPostExecute shows them as an error, using the network warning when the
					// code equals ApiException.NO_NETWORK.
					params.putInt("statusCode", e.getCode());
					params.putString("msg", e.getMessage());
				}
			}else {

				params.putString("error",context.getString(R.string.contentidnull));

			}
		}
		return params;
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();

		Logger.verbose(TAG, "--> onCancelled");
	}

	@Override
	protected void onPostExecute(final Bundle result) {
		super.onPostExecute(result);
		onCancelled();
		if (result == null) {
            ShareDialogHelper helper = new ShareDialogHelper(context);
            helper.showConfirmDialog(context.getString(R.string.dialog_title_error),
                    context.getString(R.string.resultnull), null, null);
            onCancelled();
        } else if (result.containsKey("error") && !TextUtils.isEmpty(result.getString("error"))) {
            ShareDialogHelper helper = new ShareDialogHelper(context);
            helper.showConfirmDialog(context.getString(R.string.dialog_title_error),
                    result.getString("error"), null, null);
            onCancelled();
        } else {

			Logger.debug(TAG, " code = " + result.getInt("statusCode"));
			Logger.debug(TAG, " msg = " + result.getString("msg"));

			// A Bundle without statusCode reads as 0 and falls through to the success branch. A
			// code such as 500 shows "msg(500)".
			if (result.containsKey("statusCode") && result.getInt("statusCode") != 136
					&& result.getInt("statusCode") != 0) {
				if (ApiException.NO_NETWORK == result.getInt("statusCode")) {// no net
					new ShareDialogHelper(context).showConfirmDialog(
							context.getString(R.string.dialog_title_error),
							context.getString(R.string.net_error_warning), null, null);
				} else {
					new ShareDialogHelper(context).showConfirmDialog(
							context.getString(R.string.dialog_title_error),
							new StringBuilder(String.valueOf(result.getString("msg")))
									.append("(").append(result.getInt("statusCode")).append(")")
									.toString(), null, new ButtonEventListener() {

								@Override
								public void btnRightClickListener(View v) {

								}

								@Override
								public void btnNeutralClickListener(View v) {

								}

								@Override
								public void btnLeftClickListener(View v) {
									// Only codes 917 and 30902 send the user to
									// LoginAndRegisterActivity when the left button is pressed;
									// for other codes the button does nothing here.
									if (result.getInt("statusCode") == 917
											|| result.getInt("statusCode") == 30902) {
										context.startActivity(new Intent(context,
												LoginAndRegisterActivity.class));
									}
								}

								@Override
								public void btnCloseClickListener(View v) {

								}
							});
				}
				onCancelled();
			} else if (result.getInt("statusCode") == 136) {

				// With secondConfirm 1 the result goes to the hosting activity if it is
				// LiveInteractActivity or VideoDetailNewActivity; any other host gets nothing.
				// With 0, MyOrderActivity opens with the whole result as extras. Any other value
				// does nothing.
				int secondConfirm = result.getInt("secondConfirm");
				if (secondConfirm == 1) {
					if(LiveInteractActivity.class.isInstance(context)){
						((LiveInteractActivity) context).onAuthResult(result);
					}else if(VideoDetailNewActivity.class.isInstance(context)){
						((VideoDetailNewActivity) context).updateAuthInfo(result);
					}
					onCancelled();
				} else if (secondConfirm == 0) {
					Intent intent = new Intent(context, MyOrderActivity.class);
					// The static field is set before startActivity so it holds this context when
					// the order screen is created.
					MyOrderActivity.context = context;
					intent.putExtras(result);
					context.startActivity(intent);
					onCancelled();
				}
			} else {
				Logger.info(TAG, "Auth success");
                // A success without auth_action does nothing further. Download requests pass only
                // contentId and ptype to GetDownloadInfoTask.
                if (result.containsKey("auth_action")) {
                    if ("download_video".equals(result.getString("auth_action"))) {

						Bundle dparams = new Bundle();
                        dparams.putString("contentId", result.getString("contentId"));
                        dparams.putString("ptype", result.getString("ptype"));
						
						new GetDownloadInfoTask(context).execute(dparams);
						onCancelled();
					}
					else {
						// The free branch is taken when either the result's freeliveId or this
						// task's freePid is non-empty.
						if(TextUtils.isEmpty(result.getString("freeliveId"))&&TextUtils.isEmpty(freePid)){
							//非免费场信息
							new GetVideoInfoAsyncTask(context).execute(result);
						}else{
							//免费场信息
							new GetVideoInfoAsyncTask(context,result.getString("freeliveId"),freePid).execute(result);
						}
					}
				}
			}
        }
    }

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
        //判断是否是直播免费场景
        if(TextUtils.isEmpty(freeLiveId)&&!FreeProductIdDao.hasFreeProduct(context,freePid)&&!AppUtils.isNetworkAvailable(context)){
            cancel(true);
        }
        else {
            if (downloadButtonClicked) {
                downloadButtonClicked = false;
            }
        }
    }

	/**
	 * An instance method, but it writes the static flag, so it affects the next task of any
	 * instance.
	 */
	public void setDownLoadButtonCLicked(boolean isClicked) {
		downloadButtonClicked = isClicked;
	}


    /**
     * 外部调用设置直播freeid,Pid
     *
     * @param freeIdFreepid
     */
    public void setFreeLiveIdOrPid(String freeIdFreepid,String freepid) {
        this.freeLiveId = freeIdFreepid;
        this.freePid= freepid;

    }
}
