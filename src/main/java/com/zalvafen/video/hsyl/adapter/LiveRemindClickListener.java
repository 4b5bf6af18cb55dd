/*
 * Toggles a start reminder for one schedule item. It builds a JSON payload and posts it to a
 * NotifyMessageHandler: what 4 cancels and what 3 adds. The add path parses the start time and
 * schedules the notice for three minutes before the start. It then stores a MessageBean through
 * MessageDao, broadcasts "com.order.live", and marks the item only if the stored message is found
 * afterwards. Two item references are involved: info, captured at construction, holds the remind
 * flag and the lookup title; info1, read from scheduleList at click time, fills the payload and
 * toasts.
 */
package com.zalvafen.video.hsyl.adapter;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.zalvafen.video.hsyl.beans.LiveScheduleEntity.LiveScheduleInfo;
import com.zalvafen.video.hsyl.beans.MessageBean;
import com.zalvafen.video.hsyl.db.MessageDao;
import com.zalvafen.video.hsyl.log.ApiException;
import com.zalvafen.video.hsyl.log.Logger;
import com.zalvafen.video.hsyl.push.NotifyMessageHandler;
import com.zalvafen.video.hsyl.response.ResponseParser;
import com.zalvafen.video.hsyl.view.ShareDialogHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加取消提醒
 */
class LiveRemindClickListener implements OnClickListener {
    private final int position;
    private final LiveScheduleInfo info;

    final LiveDetailAdapter adapter;

    LiveRemindClickListener(LiveDetailAdapter liveDetailAdapter, int position, LiveScheduleInfo info) {
        this.adapter = liveDetailAdapter;
        this.position = position;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        // The payload is built before the branch, so the cancel and add messages carry the same
        // fields.
        JSONObject jsonObject = new JSONObject();
        LiveScheduleInfo info1 = adapter.scheduleList.get(position);
        String live_title = adapter.firstInfo.getLiveName();

        try {
            jsonObject.putOpt("type", "2");// 类型
            jsonObject.putOpt("title", "直播提醒：" + live_title + " - " + info1.getTitle());// 标题
            // "time" is the click time in epoch milliseconds.
            jsonObject.putOpt("time", System.currentTimeMillis());// 当前时间
            jsonObject.putOpt("contentId", info1.getLiveId());// 存入的是liveId
            jsonObject.putOpt("description", info1.getStartTime() + "直播：" + info1.getTitle());// 消息内容
            jsonObject.putOpt("live_title", live_title);// 直播名称
            jsonObject.putOpt("productId", info1.getProductid());// 节目id
            jsonObject.putOpt("startTime", info1.getStartTime());// 开始
            jsonObject.putOpt("endTime", info1.getEndTime());// 结束

        } catch (JSONException e) {
        }

        Message msg = new Message();
        // The payload travels as a JSON string in msg.obj and is parsed back into a MessageBean
        // further down.
        msg.obj = jsonObject.toString();
        // 取消提醒
        if (!TextUtils.isEmpty(info.getRemindFlag()) && info.getRemindFlag().equals("live_remind")) {
            msg.what = 4;
            NotifyMessageHandler notifyMessageHandler = new NotifyMessageHandler(adapter.context, 0);
            notifyMessageHandler.sendMessageDelayed(msg, 0);
            ShareDialogHelper helper = new ShareDialogHelper(adapter.context);
            helper.showToast(
                    "取消直播提醒：\"" + adapter.firstInfo.getLiveName() + " : " + info1.getTitle() + "\"成功!",
                    Toast.LENGTH_LONG);

            // Clearing the flag makes the next click on this item add the reminder again.
            info.setRemindFlag(null);
            adapter.notifyDataSetChanged();
            // 添加提醒
        } else {

            msg.what = 3;
            long releaseTime = 0;
            try {
                // The start time must match the "yyyy-MM-dd HH:mm:ss" pattern, parsed in the
                // default time zone. Any other shape shows an error toast and stops before
                // anything is scheduled.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                releaseTime = sdf.parse(info1.getStartTime()).getTime();
            } catch (ParseException e) {
                ShareDialogHelper helper = new ShareDialogHelper(adapter.context);
                helper.showToast(info1.getStartTime() + " 解析异常!", Toast.LENGTH_SHORT);
                return;
            }
            // A start time already in the past adds nothing and shows no toast.
            if (releaseTime >= System.currentTimeMillis()) {
                // delayTime is an absolute epoch time, not a duration. For a start of 20:00:00, it
                // is the millisecond value of 19:57:00 that day, 180000 ms earlier.
                long delayTime = releaseTime - 3 * 60 * 1000;
                Logger.debug(adapter.TAG, "Live warning delay time : " + delayTime);
                NotifyMessageHandler notifyMessageHandler = new NotifyMessageHandler(adapter.context, delayTime);
                notifyMessageHandler.sendMessageDelayed(msg, 0);

                ShareDialogHelper helper = new ShareDialogHelper(adapter.context);
                helper.showToast(
                        "添加直播提醒：\"" + adapter.firstInfo.getLiveName() + " : " + info1.getTitle() + "\"成功，请至个人中心-我的消息中查看",
                        Toast.LENGTH_LONG);

                MessageBean bean = null;
                try {
                    // If parsing throws ApiException, bean stays null. The handler message and the
                    // success toast have already gone out, but nothing is stored and the flag is
                    // not set.
                    bean = ResponseParser.getInstance().parseAs(msg.obj.toString(), MessageBean.class);
                } catch (ApiException e) {
                    Logger.error(adapter.TAG, e.getMessage());
                }
                if (bean != null) {
                    Logger.debug(adapter.TAG, "Live warning: " + jsonObject.toString());
                    // The id is the latest stored message id plus one: with latest id 5 the new
                    // id is 6.
                    bean.setId(MessageDao.getLatestMessageId(adapter.context) + 1);
                    // 存入数据库中
                    MessageDao.addMessage2(adapter.context, bean);
                    Intent intent = new Intent("com.order.live");
                    adapter.context.sendBroadcast(intent);

                    // The lookup title has the same layout as the payload's "description" (start
                    // time, the live marker, then the title), but it is built from info rather
                    // than info1.
                    String title = info.getStartTime() + "直播：" + info.getTitle();
                    String liveId = info.getLiveId();
                    boolean insertFlag = MessageDao.isMessageExists(adapter.context, title, liveId);
                    // The flag is set only when the message can be found by title and liveId, so a
                    // failed store leaves the row showing no reminder.
                    if (insertFlag) {
                        info.setRemindFlag("live_remind");
                        adapter.notifyDataSetChanged();
                    }

                }
            }
        }

    }

}
