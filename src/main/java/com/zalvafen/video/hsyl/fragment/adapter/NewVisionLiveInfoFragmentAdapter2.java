/*
 * Lists satellite TV channels together with each channel's schedule entry. getView reuses a
 * LiveItemViewHolder per row, and bindViewHolder shows a live, preview or replay tag, a time range
 * and a title, or a "no live" text when the channel has no schedule. Row and clock taps go to
 * LiveScheduleClickListener and cover taps to RecommendItemClickListener, and both read the
 * package-visible context and freeLiveId fields. For preview items the listener calls
 * scheduleLiveReminder, which builds a JSON reminder, hands it to NotifyMessageHandler and stores
 * it through MessageDao.
 */
package com.zalvafen.video.hsyl.fragment.adapter;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Toast;

import com.zalvafen.video.hsyl.R;
import com.zalvafen.video.hsyl.beans.LiveScheduleEntity;
import com.zalvafen.video.hsyl.beans.MessageBean;
import com.zalvafen.video.hsyl.beans.RecommendData;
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
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新视频 卫视直播频道
 *
 */
public class NewVisionLiveInfoFragmentAdapter2 extends BaseAdapter {

    private final String TAG = NewVisionLiveInfoFragmentAdapter2.class.getSimpleName();
    private LayoutInflater inflater;
    private List<RecommendData> recommendList = new ArrayList<RecommendData>();
    Context context;
    /**
     * Written by LiveScheduleClickListener just before each play and read back within the same
     * tap; the adapter itself does not use it.
     */
    String freeLiveId;

    public NewVisionLiveInfoFragmentAdapter2(Context context, LayoutInflater inflater, List<RecommendData> recommendList) {
        this.recommendList = recommendList;
        this.context = context;
        // The inflater argument is not kept; the inflater comes from the context's system service
        // instead.
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * 设置直播预约提醒
     */
    void scheduleLiveReminder(LiveScheduleEntity.LiveScheduleInfo livescheduleinfo) {
        // The JSON string has two uses: it is the notification message's payload, and it is parsed
        // into the MessageBean that gets stored; a JSONException from putOpt is swallowed, which
        // leaves the payload partly filled.
        JSONObject object = new JSONObject();
        try {
            // A missing live name is looked up in the database by live id, with "" as the
            // fallback, and written back into the schedule object so later calls reuse it.
            if (livescheduleinfo.getLiveName() == null) {
                String liveTitle = FreeLiveIdDao.getLiveTitle(context, livescheduleinfo.getLiveId());
                livescheduleinfo.setLiveName(liveTitle == null ? "" : liveTitle);
            }
            object.putOpt("type", "2"); // 直播
            object.putOpt("title", "直播提醒：" + livescheduleinfo.getLiveName() + " - " + livescheduleinfo.getTitle());//标题
            object.putOpt("time", System.currentTimeMillis()); //时间戳
            object.putOpt("contentId", livescheduleinfo.getLiveId());//预约直播的 liveId
            object.putOpt("description", livescheduleinfo.getStartTime() + "直播：" + livescheduleinfo.getTitle()); //消息内容 描述
            object.putOpt("live_title", livescheduleinfo.getTitle());//直播名
            object.putOpt("productId", livescheduleinfo.getProductid());
            object.putOpt("startTime", livescheduleinfo.getStartTime());
            object.putOpt("endTime", livescheduleinfo.getEndTime());
        } catch (JSONException e) {
            //silent
        }

        Message msg = new Message();
        msg.what = 3;
        msg.obj = object.toString();

        // 设置该消息提醒
        long timeMillis = 0;
        try {
            // The start time must be in year-month-day hour:minute:second form; any other text
            // shows a toast with the raw value and schedules nothing.
            Date startTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(livescheduleinfo.getStartTime());
            timeMillis = startTime.getTime();
        } catch (ParseException e) {
            new ShareDialogHelper(context).showToast(livescheduleinfo.getStartTime() + " 解析异常!", Toast.LENGTH_SHORT);
            return;
        }

        // A programme that has already started gets no reminder, no toast and no stored message.
        if (timeMillis < System.currentTimeMillis()) return;
        // 1000 * 3 * 60 = 180000 ms, so a start at time T gives a reminder time of T − 180000; a
        // programme starting within three minutes gets a reminder time that is already past.
        timeMillis -= (1000 * 3 * 60);//提醒时间推前3分钟
        Logger.debug(TAG, "Live warning delay time : " + timeMillis);
        // The reminder time goes to the handler's constructor, and the message itself is sent with
        // zero delay.
        new NotifyMessageHandler(context, timeMillis).sendMessageDelayed(msg, 0);
        Logger.debug(TAG, "Live warning: " + object.toString());

        // The success toast appears before the message is parsed and stored, so it shows even if
        // storing fails below.
        new ShareDialogHelper(context).showToast("添加直播提醒：\"" + livescheduleinfo.getTitle() + "\"" + "成功，请至个人中心-我的消息中查看", Toast.LENGTH_LONG);
        MessageBean message = null;
        try {
            // Parses the same JSON back into a MessageBean; on ApiException only an error is
            // logged and nothing is stored.
            message = ResponseParser.getInstance().parseAs((String) msg.obj, MessageBean.class);
        } catch (ApiException e1) {
            Logger.error(TAG, e1.getMessage());
        }
        if (message != null) {
            Logger.debug(TAG, "Live warning: " + object.toString());
            MessageDao.addMessage2(context, message);
        }
    }

    /**
     * Every view is set again on each bind because recycled rows carry the previous item's state;
     * with no schedule, the tag, clock and time are hidden, the title shows the "no live" string
     * and the row is disabled.
     */
    private void bindViewHolder(LiveItemViewHolder holder, RecommendData data) {
        if (data.getLivescheduleinfo() == null) {
            holder.getTagView().setVisibility(View.INVISIBLE);
            holder.getClockButton().setVisibility(View.INVISIBLE);
            holder.getTimeView().setVisibility(View.INVISIBLE);
            holder.getTitleView().setText(context.getResources().getString(R.string.home_livenull));
            holder.getContentLayout().setEnabled(false);
        } else {
            holder.getTagView().setVisibility(View.VISIBLE);
            holder.getTimeView().setVisibility(View.VISIBLE);
            // Live items hide the clock and use formatLiveTimeRange; preview items show the clock
            // so a reminder can be set; replay items hide the clock.
            if (data.getLivescheduleinfo().getLiveType() == 1) {
                holder.getTagView().setText(context.getResources().getString(R.string.home_live));
                holder.getTagView().setTextColor(0xffc3524b);
                holder.getTagView().setBackgroundResource(R.drawable.home_sport_tag01);
                holder.getClockButton().setVisibility(View.GONE);
                holder.getTimeView().setText(context.getResources().getString(R.string.home_live_time) + AppUtils.formatLiveTimeRange(data.getLivescheduleinfo().getStartTime(), data.getLivescheduleinfo().getEndTime()));
            } else if (data.getLivescheduleinfo().getLiveType() == 2) {
                holder.getTagView().setText(context.getResources().getString(R.string.home_yugao));
                holder.getTagView().setBackgroundResource(R.drawable.home_sport_tag02);
                holder.getTagView().setTextColor(0xffcccccc);
                holder.getClockButton().setVisibility(View.VISIBLE);
                holder.getTimeView().setText(context.getResources().getString(R.string.home_live_time) + AppUtils.formatTimeRange(data.getLivescheduleinfo().getStartTime(), data.getLivescheduleinfo().getEndTime()));
            } else if (data.getLiveType() == 0) {// 回视
                holder.getTagView().setText(context.getResources().getString(R.string.home_backsee));
                holder.getTagView().setTextColor(0xffc3524b);
                holder.getTagView().setBackgroundResource(R.drawable.home_sport_tag01);
                holder.getClockButton().setVisibility(View.GONE);
                holder.getTimeView().setText(context.getResources().getString(R.string.home_live_time) + AppUtils.formatTimeRange(data.getLivescheduleinfo().getStartTime(), data.getLivescheduleinfo().getEndTime()));
            }
            // The row and the clock each get a fresh listener bound to this row's data, so a
            // recycled row never acts on its old item.
            holder.getContentLayout().setEnabled(true);
            holder.getContentLayout().setOnClickListener(new LiveScheduleClickListener(this, data));
            holder.getClockButton().setOnClickListener(new LiveScheduleClickListener(this, data));
            holder.getTitleView().setText(data.getLivescheduleinfo().getTitle());
        }
        // An empty cover leaves the image from the previous bind in place.
        if (!TextUtils.isEmpty(data.getCover())) {
            holder.getCoverImage().setUseAnima(false);
            holder.getCoverImage().setImage(data.getCover());
        }
    }

    /**
     * Only swaps the list reference; the list view picks up the new data after
     * notifyDataSetChanged.
     */
    public void setRecommendList(List<RecommendData> recommendList) {
        this.recommendList = recommendList;
    }

    @Override
    public int getCount() {
        return this.recommendList.size();
    }

    @Override
    public Object getItem(int position) {
        return this.recommendList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LiveItemViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.live_statellite_tv_item1, parent, false);
            holder = new LiveItemViewHolder(this, convertView);
            convertView.setTag(holder);
        } else {
            holder = (LiveItemViewHolder) convertView.getTag();
        }
        RecommendData data = recommendList.get(position);
        bindViewHolder(holder, data);

        // A cover tap always opens the channel through RecommendItemClickListener, whatever the
        // schedule type.
        holder.getCoverImage().setOnClickListener(new RecommendItemClickListener(this, data));
        // Re-enabling first clears a disable left on a recycled row; the clock is then disabled
        // again only when MessageDao already has a message matching this item's description and
        // content id.
        holder.getClockButton().setEnabled(true);
        if (!TextUtils.isEmpty(data.getDescription())) {
            boolean exists = MessageDao.isMessageExists(context, data.getDescription(), data.getContentId());
            if (exists) holder.getClockButton().setEnabled(false);
        }
        return convertView;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

}
