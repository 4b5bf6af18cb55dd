/*
 * Polls for push messages in a loop: it fetches the reply through ApiRequestBuilder, parses the
 * JSON and hands each entry of its info array to the service's pushClient handler, then sleeps for
 * the configured push interval. Each pass logs and absorbs API and JSON failures, so one bad reply
 * does not end the loop.
 */
package com.zalvafen.video.hsyl.service;

import android.os.Message;
import android.text.TextUtils;

import com.zalvafen.video.hsyl.log.ApiException;
import com.zalvafen.video.hsyl.log.AppUtils;
import com.zalvafen.video.hsyl.log.Logger;
import com.zalvafen.video.hsyl.push.NotifyMessageHandler;
import com.zalvafen.video.hsyl.request.ApiRequestBuilder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Polls for push messages while TYSXService.acceptPush is true, until the thread is interrupted.
 */
class PushMessageThread extends Thread {
    final TYSXService service;

    PushMessageThread(TYSXService tysxService) {
        service = tysxService;
    }

    @Override
    public void run() {
        // The flag is read only at the top of each pass, so clearing it takes effect once the
        // current sleep has returned.
        while (TYSXService.acceptPush) {
            try {
                ApiRequestBuilder builder = new ApiRequestBuilder(service.getBaseContext());
                String responseString =     builder.getPushMessages(service.getApplicationContext());
                // A null or empty reply skips parsing but still waits the full interval.
                if(responseString != null && responseString.length() > 0) {
                    //解析Json串，通过isNull("xxx")来判断该字段是否有值
                    JSONObject jsonObj = new JSONObject(responseString);
                    // getInt throws JSONException when code is missing or not numeric; the handler
                    // below logs it and the loop goes on after sleeping.
                    int code = jsonObj.getInt( "code");
                    // The value is discarded, but a reply without msg still throws into the
                    // JSONException handler.
                    jsonObj.getString("msg");
                    switch (code) {
                        case 0:  //success
                            // isNull is true for a missing key or a JSON null, so code 0 without
                            // info sends nothing; getJSONArray still throws if info is another
                            // type.
                            if (!jsonObj.isNull("info")) {
                                JSONArray jsonMsgList = jsonObj.getJSONArray("info");
                                for(int i=0; i<jsonMsgList.length(); i++) {
                                    JSONObject jsonMsg = jsonMsgList.getJSONObject(i);
                                    
                                    // Each array element is forwarded as re-serialized JSON text
                                    // with what = 1. Empty strings are not sent, nor anything once
                                    // stopPush has dropped the client.
                                    String pushMessage = jsonMsg.toString();
                                    Logger.verbose("TYSXService", "Receive a pushMessage: " + pushMessage);
                                    // The field is read once per element, so the null check and
                                    // sendMessage use the same reference.
                                    NotifyMessageHandler pushClient = service.pushClient;
                                    if(!TextUtils.isEmpty(pushMessage) && pushClient != null){
                                    	Message msgRecv = new Message();   
                                    	msgRecv.what = 1;   
                                    	msgRecv.obj = pushMessage;   
                                        pushClient.sendMessage(msgRecv); //推送消息
                                    }                
                                }
                            }
                            break;
                        default:                  //exception
                            // Any code other than 0 only logs the raw reply.
                            Logger.info("TYSXService", responseString.toString());
                            break;
                    } 
                }
            } catch (ApiException e) {
                // Only ApiException and JSONException are caught here; any other exception ends
                // the thread.
                Logger.error("TYSXService", e.getMessage());
                e.printStackTrace();
            } catch (JSONException e) {
            	Logger.error("TYSXService", e.getMessage());
                e.printStackTrace();
            }
            //按推送间隔休眠
             Logger.info("TYSXService", "intervale Time -->" + AppUtils.getPushInterval(service.getBaseContext())); 
             // The interval is read again on every pass, so a changed setting applies from the
             // next cycle. An interrupt (TYSXService stopping this thread) ends the polling.
             try {
                // Thread.sleep takes milliseconds, so the interval setting is used in
                // milliseconds.
                Thread.sleep(AppUtils.getPushInterval(service.getBaseContext()));
            } catch (InterruptedException e) {
                return;
            }

        }
    }
}
