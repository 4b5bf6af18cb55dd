/*
 * Shows one list row per live channel, with its cover, a tag icon and two schedule slots side by
 * side. The constructor keeps the channel list and swaps the passed schedule list for what
 * AppUtils.buildChannelSchedules returns, and getView then reads that list two entries per
 * channel. Row views are inflated once and kept in a LiveChannelViewHolder set as the view tag.
 * Each bind fills the slots through showEmptyItem or bindScheduleInfo and attaches new
 * LiveChannelClickListener objects: type 1 on the channel area and type 2 on each slot.
 */
package com.zalvafen.video.hsyl.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.zalvafen.video.hsyl.R;
import com.zalvafen.video.hsyl.beans.LiveScheduleEntity.LiveScheduleInfo;
import com.zalvafen.video.hsyl.beans.ProgramEntity;
import com.zalvafen.video.hsyl.log.AppUtils;
import com.zalvafen.video.hsyl.log.Logger;
import com.zalvafen.video.hsyl.view.MyImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播适配器
 */
public class LiveChannelAdapter extends BaseAdapter {
    /**
     * Channels, one per row; getCount and getItem read it directly, so it must not be null.
     */
    private List<ProgramEntity.ProgramVideoBean.ProgramVideo> programVideos;
    /**
     * Package-visible so LiveChannelClickListener can use it to run the detail task, query the
     * database and start activities.
     */
    Activity activity;
    /**
     * Schedule entries read two per channel: channel n uses indexes 2n and 2n+1.
     */
    public ArrayList<LiveScheduleInfo> scheduleInfos;
    private int displayType;

    // 传递的值分别为直播频道列表/频道对应的直播节目列表/显示类型分别为横版/竖版显示
    public LiveChannelAdapter(Activity activity,
            List<ProgramEntity.ProgramVideoBean.ProgramVideo> programVideos,
            ArrayList<LiveScheduleInfo> scheduleInfos, int dipslayType) {
        super();
        this.programVideos = programVideos;
        this.activity = activity;
        // The passed list is not kept as it is; getView indexes whatever buildChannelSchedules
        // returns.
        this.scheduleInfos = AppUtils.buildChannelSchedules(activity, programVideos, scheduleInfos);
        this.displayType = dipslayType;
    }

    /**
     * Turns one slot into a placeholder: it hides the replay tag, writes the no-programme text
     * into the second argument and makes the third and fourth invisible. getView passes (backSee,
     * time, duration, live), so the text lands in the time view and the duration and live views
     * are hidden.
     */
    private void showEmptyItem(TextView backSeeView, TextView titleView,
            TextView lView, TextView timeView) {
        backSeeView.setVisibility(View.GONE);
        titleView.setText("暂无节目");
        timeView.setVisibility(View.INVISIBLE);
        lView.setVisibility(View.INVISIBLE);
    }

    @SuppressLint("ResourceAsColor")
    private void bindScheduleInfo(LiveScheduleInfo itemInfo,
            TextView backSeeView, TextView lView, TextView titleView,
            TextView timeView, boolean isLive) {
        // Times are expected as yyyy-MM-dd HH:mm:ss, because both branches cut the clock part out
        // by character position.
        String strStartTime = itemInfo.getStartTime();
        String strEndTime = itemInfo.getEndTime();

        if (isLive) {
            lView.setVisibility(View.VISIBLE);
            backSeeView.setVisibility(View.INVISIBLE);
            lView.setText("LIVE");
            // Characters 11 to 15 of that format are HH:mm, so an entry from 20:00:00 to 21:30:00
            // shows 20:00-21:30.
            timeView.setText(strStartTime.substring(11, 16) + "-"
                    + strEndTime.substring(11, 16));
            timeView.setVisibility(View.VISIBLE);
            lView.setVisibility(View.VISIBLE);
        } else {
            // A replay slot shows the [回看] tag and only the start time. The cut takes six
            // characters from the space, so the text is the space plus HH:mm, for example "
            // 20:00".
            lView.setVisibility(View.INVISIBLE);
            backSeeView.setText("[回看]");
            backSeeView.setVisibility(View.VISIBLE);
            timeView.setText(strStartTime
                    .substring(strStartTime.indexOf(" "), strStartTime
                            .indexOf(" ") + 6));
            timeView.setVisibility(View.VISIBLE);
        }
        titleView.setText(itemInfo.getTitle());
        itemInfo.getIsrecord();
        itemInfo.getState();

    }

    @Override
    public int getCount() {
        Logger.debug("总共有:", programVideos.size() + "个频道");
        // Rows follow channels, not schedule entries; each row uses up two schedule entries.
        return programVideos.size();
    }

    @Override
    public Object getItem(int positon) {
        return programVideos.get(positon);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {
        LiveChannelViewHolder holder = null;
        // Inflation and view lookup happen only for a new row; a recycled row reuses the holder
        // from its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(
                    R.layout.live_lv_item, parent, false);
            holder = new LiveChannelViewHolder();
            holder.coverImage = (MyImageView) convertView
                    .findViewById(R.id.live_iv_item);
            holder.tagImage = (ImageView) convertView
                    .findViewById(R.id.live_tv_tag);
            holder.channelLayout = (RelativeLayout) convertView
                    .findViewById(R.id.live_tvshow_item_channel);
            // This is the width left after a 60dp icon column on the left. The first slot gets
            // half of it and a matching 60dp left margin. If the screen is 1080px and 60dp is
            // 180px, the slot is (1080-180)/2 = 450px wide.
            int rightWidth = AppUtils.getScreenWidth(activity) - AppUtils.dipToPx(60);
            // 根据父View的并且左边须要空出图标部分来显示频道图标
            LayoutParams lp1 = new LayoutParams(rightWidth / 2,
                    LayoutParams.MATCH_PARENT);
            
            View include1 = convertView
                    .findViewById(R.id.live_show_item_include1);
            lp1.setMargins(AppUtils.dipToPx(60), 0, 0, 0);
            include1.setLayoutParams(lp1);
            // Only the first slot's size is set here; the second keeps the layout params from the
            // XML.
            View include2 = convertView
                    .findViewById(R.id.live_show_item_include2);
            // Both slots inflate the same include layout, so each view is looked up inside its own
            // include to keep the two copies apart.
            holder.backSeeView1 = (TextView) include1
                    .findViewById(R.id.live_tvshow_item_live_backsee);
            holder.backSeeView2 = (TextView) include2
                    .findViewById(R.id.live_tvshow_item_live_backsee);
            holder.liveView1 = (TextView) include1
                    .findViewById(R.id.live_tvshow_item_live);
            holder.liveView2 = (TextView) include2
                    .findViewById(R.id.live_tvshow_item_live);
            holder.timeView1 = (TextView) include1
                    .findViewById(R.id.live_tvshow_item_tv);
            holder.timeView2 = (TextView) include2
                    .findViewById(R.id.live_tvshow_item_tv);
            holder.durationView1 = (TextView) include1
                    .findViewById(R.id.live_tvshow_item_time_tv);
            holder.durationView2 = (TextView) include2
                    .findViewById(R.id.live_tvshow_item_time_tv);
            holder.itemLayout1 = (RelativeLayout) include1
                    .findViewById(R.id.item_relative_layout);
            holder.itemLayout2 = (RelativeLayout) include2
                    .findViewById(R.id.item_relative_layout);
            convertView.setTag(holder);
        } else {
            holder = (LiveChannelViewHolder) convertView.getTag();
        }
        convertView.setLayoutParams(convertView.getLayoutParams());

        ProgramEntity.ProgramVideoBean.ProgramVideo channel = programVideos
                .get(position);
        // setImage is called with null and then with the URL. With a null cover neither call
        // happens, so the view keeps what it last showed.
        if (channel.getCover() != null) {
            holder.coverImage.setImage(null);
            Logger.debug("LiveChannelAdapter", "title-->" + channel.getTitle()
                    + "url-->" + channel.getCover());
            holder.coverImage.setImage(channel.getCover());
        }
        // The tag is made visible on every bind because a recycled row may have hidden it. Index
        // 23, 24 and 25 choose the hd, free and money drawables, and any other value hides the
        // tag.
        holder.tagImage.setVisibility(View.VISIBLE);
        if (channel.getIconindex() == 23) {// 高清频道
            holder.tagImage.setBackgroundResource(R.drawable.hd);
        } else if (channel.getIconindex() == 24) {
            holder.tagImage.setBackgroundResource(R.drawable.free);
        } else if (channel.getIconindex() == 25) {// 付费频道
            holder.tagImage.setBackgroundResource(R.drawable.money);
        }else{
        	holder.tagImage.setVisibility(View.GONE);
        }
        // 频道点击，加载直播详情
        holder.channelLayout
                .setOnClickListener(new LiveChannelClickListener(this, channel,
                        1));

        // Channel n's two entries sit at 2n and 2n+1, so position 3 reads indexes 6 and 7.
        int lPosition = position * 2;

        // 每个频道显示两条节目
        for (int i = 0; i < 2; i++) {
            // An index past the end of the list skips that slot, leaving the recycled row's old
            // text and listener in place.
            if (lPosition + i < scheduleInfos.size()) {
                LiveScheduleInfo liveScheuleType = scheduleInfos.get(position
                        * 2 + i);
                if (i == 0) {
                    if (scheduleInfos.size() == 0) {
                        Logger.debug("LiveChannelAdapter", "nonoItem-->"
                                + liveScheuleType.getTitle());
                        return convertView;
                    }
                    // A title that contains the no-replay text, or an empty title, gives the
                    // placeholder instead of the entry.
                    if (liveScheuleType.getTitle().contains("暂时没有回看节目")
                            || TextUtils.isEmpty(liveScheuleType.getTitle())) {
                        showEmptyItem(holder.backSeeView1, holder.timeView1,
                                holder.durationView1, holder.liveView1);
                    } else {
                        // The first entry is always shown as a replay and the second as live,
                        // whatever their times.
                        bindScheduleInfo(liveScheuleType, holder.backSeeView1,
                                holder.liveView1, holder.timeView1,
                                holder.durationView1, false);
                    }
                    // Click type 2 hands the entry to LiveChannelClickListener, which decides on
                    // click whether it can play.
                    convertView.findViewById(R.id.live_show_item_include1)
                            .setOnClickListener(
                                    new LiveChannelClickListener(this,
                                            liveScheuleType, 2));
                } else {
                    if (liveScheuleType.getTitle().contains("暂时没有回看节目")
                            || TextUtils.isEmpty(liveScheuleType.getTitle())) {
                        showEmptyItem(holder.backSeeView2, holder.timeView2,
                                holder.durationView2, holder.liveView2);
                    } else {
                        bindScheduleInfo(liveScheuleType, holder.backSeeView2,
                                holder.liveView2, holder.timeView2,
                                holder.durationView2, true);
                    }
                    convertView.findViewById(R.id.live_show_item_include2)
                            .setOnClickListener(
                                    new LiveChannelClickListener(this,
                                            liveScheuleType, 2));
                }
            }

        }
        return convertView;
    }

}
