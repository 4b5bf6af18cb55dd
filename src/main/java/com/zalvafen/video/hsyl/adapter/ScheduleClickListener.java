/*
 * Handles clicks on a schedule row or its button and picks one of three actions from the button's
 * current label: catch-up playback, switching to a recorded live, or adding or cancelling a live
 * reminder. Both playback actions build an auth bundle, call AuthAsyncTask.PlayAuth and hand the
 * bundle to the hosting LiveInteractActivity, so the adapter's context must be that activity. The
 * reminder action builds a JSON message and posts it to a NotifyMessageHandler. When adding, it
 * also stores a MessageBean through MessageDao and broadcasts "com.order.live". The switch and
 * reminder actions end with notifyDataSetChanged, so ScheduleAdapter.getView redraws the labels
 * from the updated state.
 */
package com.zalvafen.video.hsyl.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.zalvafen.video.hsyl.LiveInteractActivity;
import com.zalvafen.video.hsyl.R;
import com.zalvafen.video.hsyl.asynctasks.AuthAsyncTask;
import com.zalvafen.video.hsyl.beans.LiveScheduleEntity.LiveScheduleInfo;
import com.zalvafen.video.hsyl.beans.MessageBean;
import com.zalvafen.video.hsyl.db.FreeLiveIdDao;
import com.zalvafen.video.hsyl.db.MessageDao;
import com.zalvafen.video.hsyl.log.ApiException;
import com.zalvafen.video.hsyl.log.AppUtils;
import com.zalvafen.video.hsyl.log.Logger;
import com.zalvafen.video.hsyl.push.NotifyMessageHandler;
import com.zalvafen.video.hsyl.response.ResponseParser;
import com.zalvafen.video.hsyl.view.ShareDialogHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;

import org.json.JSONException;
import org.json.JSONObject;

class ScheduleClickListener implements View.OnClickListener {
    private ScheduleViewHolder holder;
    private LiveScheduleInfo info;
    /**
     * Row index captured at bind time; it is compared with and written to
     * adapter.selectedPosition.
     */
    private int position;
    final ScheduleAdapter adapter;

    public ScheduleClickListener(ScheduleAdapter scheduleadapter, ScheduleViewHolder scheduleviewholder, LiveScheduleInfo livescheduleinfo, int i) {
        adapter = scheduleadapter;
        holder = scheduleviewholder;
        info = livescheduleinfo;
        position = i;
    }

    public void onClick(View view) {
        // The label set in ScheduleAdapter.getView is the only thing that tells this method the
        // row's type. The backsee, herald and heralded strings must therefore stay distinct from
        // each other and from the live label, or a click would take the wrong action.
        if (holder.getPlayTypeButton().getText().equals(adapter.context.getResources().getString(R.string.schedule_backsee))) {
            Bundle bundle = new Bundle();
            int isRecord = info.getIsrecord();
            int state = info.getState();
            // Catch-up plays only for a logged-in user and an entry with a non-zero isrecord and
            // state 1 or 2. Any other case ignores the click with no feedback.
            if (AppUtils.isLoggedIn(adapter.context) && isRecord != 0 && (state == 1 || state == 2)) {
                // "liveid", "liveId" and "contentId" all carry the same live id.
                bundle.putString("liveid", info.getLiveId());
                bundle.putString("liveId", info.getLiveId());
                bundle.putString("title", info.getTitle());
                bundle.putString("auth_action", "comment_play_video");
                bundle.putString("contentId", info.getLiveId());
                bundle.putString("messageId", info.getLmessageid());
                bundle.putString("messageName", info.getMessagename());
                bundle.putString("lotteryId", info.getLotteryid());
                bundle.putString("lotteryName", info.getLotteryname());
                bundle.putString("activityId", info.getActivityid());
                bundle.putString("activityName", info.getActivityname());
                bundle.putString("alrist", info.getAclist());
                // The catch-up path sends ptype "2" and the live-switch path sends "3"; only this
                // bundle carries refreshSchedule.
                bundle.putString("ptype", "2");
                bundle.putString("pId", info.getpId());
                bundle.putBoolean("refreshSchedule", true);
                AuthAsyncTask.PlayAuth(adapter.context, bundle);
                ((LiveInteractActivity) adapter.context).setLiveInteractData(bundle, true);
                // selectedPosition changes here without notifyDataSetChanged, so the highlight
                // moves on the list's next redraw.
                adapter.selectedPosition = position;
            }
        } else if (!holder.getPlayTypeButton().getText().equals(adapter.context.getResources().getString(R.string.schedule_herald)) && !holder.getPlayTypeButton().getText().equals(adapter.context.getResources().getString(R.string.schedule_heralded))) {
            // Reached when the label is none of backsee, herald or heralded, which among the
            // labels getView sets leaves the live label. A click on the row that is already
            // selected does nothing.
            if (position != adapter.selectedPosition) {
                Bundle liveBundle = new Bundle();
                int isRecord = info.getIsrecord();
                int state = info.getState();
                // Uses the same isrecord and state test as the catch-up path, but without the
                // login check.
                if (isRecord != 0 && (state == 1 || state == 2)) {
                    liveBundle.putString("liveid", info.getLiveId());
                    liveBundle.putString("liveId", info.getLiveId());
                    liveBundle.putString("title", info.getTitle());
                    liveBundle.putString("auth_action", "comment_play_video");
                    liveBundle.putString("contentId", info.getLiveId());
                    liveBundle.putString("messageId", info.getLmessageid());
                    liveBundle.putString("messageName", info.getMessagename());
                    liveBundle.putString("lotteryId", info.getLotteryid());
                    liveBundle.putString("lotteryName", info.getLotteryname());
                    liveBundle.putString("activityId", info.getActivityid());
                    liveBundle.putString("activityName", info.getActivityname());
                    liveBundle.putString("alrist", info.getAclist());
                    liveBundle.putString("ptype", "3");
                    // A stored free live id selects the four-argument PlayAuth and is also added
                    // to the bundle as "freeliveId". A null id, or any value containing "null",
                    // falls back to the plain call.
                    String freeLiveId = FreeLiveIdDao.getFreeLiveId(adapter.context, info.getLiveId());
                    if (freeLiveId == null || freeLiveId.contains("null")) {
                        AuthAsyncTask.PlayAuth(adapter.context, liveBundle);
                    } else {
                        liveBundle.putString("freeliveId", freeLiveId);
                        AuthAsyncTask.PlayAuth(adapter.context, liveBundle, freeLiveId, "");
                    }
                    ((LiveInteractActivity) adapter.context).setLiveInteractData(liveBundle, true);
                    adapter.selectedPosition = position;
                    // Redraws the rows so that getView applies the new selectedPosition.
                    adapter.notifyDataSetChanged();
                }
            }
        } else {
            // Herald or heralded label: the click adds a reminder or cancels one, depending on the
            // entry's remind flag.
            JSONObject jsonObject = new JSONObject();
            String liveName;
            // A null live name falls back to defaultName, which is set through
            // ScheduleAdapter.setTagAndHandler.
            if (info.getLiveName() == null)
                liveName = adapter.defaultName;
            else
                liveName = info.getLiveName();
            try {
                // The same JSON text is parsed into a MessageBean further down, so these keys are
                // the fields that bean receives.
                jsonObject.putOpt("type", "2");
                jsonObject.putOpt("title", (new StringBuilder("\u76F4\u64AD\u63D0\u9192\uff1a")).append(liveName).append(" - ").append(info.getTitle()).toString());
                jsonObject.putOpt("time", Long.valueOf(System.currentTimeMillis()));
                jsonObject.putOpt("contentId", info.getLiveId());
                jsonObject.putOpt("description", (new StringBuilder(String.valueOf(info.getStartTime()))).append("\u76F4\u64AD\uff1a").append(info.getTitle()).toString());
                jsonObject.putOpt("live_title", liveName);
                jsonObject.putOpt("productId", info.getProductid());
                jsonObject.putOpt("startTime", info.getStartTime());
                jsonObject.putOpt("endTime", info.getEndTime());
            } catch (JSONException e) { }
            String json = jsonObject.toString();
            Message message = new Message();
            // message.obj holds the JSON text; message.what is set below to 3 for add or 4 for
            // cancel.
            message.obj = json;
            // Without the "live_remind" flag the click adds a reminder; with the flag it cancels
            // the existing one.
            if (TextUtils.isEmpty(info.getRemindFlag()) || !info.getRemindFlag().equals("live_remind")) {
                message.what = 3;
                long startTime;
                boolean parsed;
                try {
                    String startTimeText = info.getStartTime();
                    // The start time must match "yyyy-MM-dd HH:mm:ss" and is read in the device's
                    // default time zone. Text that does not match makes parse throw, and the click
                    // ends after the toast below.
                    startTime = (new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")).parse(startTimeText).getTime();
                    parsed = true;
                } catch (ParseException parseexception) {
                    startTime = 0;
                    parsed = false;
                }
                if (!parsed) {
                    (new ShareDialogHelper(adapter.context)).showToast((new StringBuilder(String.valueOf(info.getStartTime())).append(" \u89E3\u6790\u5F02\u5E38!").toString()), Toast.LENGTH_SHORT);
                    return;
                } else {
                    long now = System.currentTimeMillis();
                    boolean isBigTimeThanNow;
                    // A start time already in the past produces no message, no toast and no stored
                    // reminder.
                    if (startTime >= now)
                        isBigTimeThanNow = true;
                    else
                        isBigTimeThanNow = false;

                    if (isBigTimeThanNow) {
                        // remind three minutes before the live starts
                        long delayTime = startTime - 180000l;

                        // delayTime is an absolute epoch time, not a duration: 180000 ms is 3 × 60
                        // × 1000, so a start at 20:00:00 gives the epoch value for 19:57:00. The
                        // value goes to the handler's constructor, while the message itself is
                        // sent with no delay.
                        Logger.debug(ScheduleAdapter.TAG, "Live warning delay time : "+delayTime);
                        NotifyMessageHandler notifyMessageHandler = new NotifyMessageHandler(adapter.context,delayTime);
                        notifyMessageHandler.sendMessageDelayed(message, 0L);
                        (new ShareDialogHelper(adapter.context)).showToast((new StringBuilder("\u6DFB\u52A0\u76F4\u64AD\u63D0\u9192\uff1a\"")).append(liveName).append(" : ").append(info.getTitle()).append("\"\u6210\u529F\uff0C\u8BF7\u81F3\u4E2A\u4EBA\u4E2D\u5FC3-\u6211\u7684\u6D88\u606F\u4E2D\u67E5\u770B").toString(), Toast.LENGTH_LONG);
                        MessageBean messageBean;
                        try {
                            // The JSON is parsed back into a MessageBean so the reminder can also
                            // be stored as a local message; a parse failure is logged and skips
                            // storing.
                            messageBean = ResponseParser.getInstance().parseAs((String) message.obj, MessageBean.class);
                        } catch (ApiException apiexception) {
                            Logger.error(ScheduleAdapter.TAG, apiexception.getMessage());
                            messageBean = null;
                        }
                        if (messageBean != null) {
                            Logger.debug(ScheduleAdapter.TAG, "Live warning: "+jsonObject.toString());
                            // The new id is one above the latest stored id; for example, a latest
                            // id of 41 gives 42.
                            messageBean.setId(1 + MessageDao.getLatestMessageId(adapter.context));
                            MessageDao.addMessage2(adapter.context, messageBean);
                            // The broadcast is sent only after the message has been stored.
                            Intent intent = new Intent("com.order.live");
                            adapter.context.sendBroadcast(intent);
                            String description = (new StringBuilder(String.valueOf(info.getStartTime()))).append("\u76F4\u64AD\uff1a").append(info.getTitle()).toString();
                            String liveId = info.getLiveId();
                            // The flag is set only once the stored message can be found again by
                            // its description and live id, so the "heralded" label follows what
                            // was actually stored.
                            if (MessageDao.isMessageExists(adapter.context, description, liveId)) {
                            	info.setRemindFlag("live_remind");
                            	adapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
            } else {
                // Cancel path: the handler gets a time of 0, and the flag is cleared and the list
                // redrawn without waiting for any result.
                message.what = 4;
                NotifyMessageHandler cancelHandler = new NotifyMessageHandler(adapter.context,0L);
                cancelHandler.sendMessageDelayed(message, 0L);
                (new ShareDialogHelper(adapter.context)).showToast((new StringBuilder("\u53D6\u6D88\u76F4\u64AD\u63D0\u9192\uff1a\"")).append(liveName).append(" : ").append(info.getTitle()).append("\"\u6210\u529F!").toString(), Toast.LENGTH_LONG);
                info.setRemindFlag(null);
                adapter.notifyDataSetChanged();
            }
        }
    }
}
