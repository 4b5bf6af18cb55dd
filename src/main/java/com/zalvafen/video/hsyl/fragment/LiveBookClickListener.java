/*
 * Handles clicks on a live programme item in a recommend area. For an upcoming programme (liveType
 * 2) the click toggles a reminder. If a reminder message already exists, it is cancelled and the
 * status view goes back to its reminder style. Otherwise a reminder is added, the Bundle gets the
 * programme's current state and is dispatched, and the parent binder shows the booked icon or
 * text. Any other live type just dispatches the Bundle built from the data at construction. The
 * three constructors differ in which status view, if any, they keep.
 */
package com.zalvafen.video.hsyl.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvafen.video.hsyl.R;
import com.zalvafen.video.hsyl.beans.RecommendData;
import com.zalvafen.video.hsyl.db.MessageDao;
import com.zalvafen.video.hsyl.log.AppUtils;

/**
 * @说明：预约提醒点击监听--新直播
 * @类名：LiveBookClickListener
 */
class LiveBookClickListener implements View.OnClickListener {
    final RecommendAreaBinder parent;
    /**
     * Built once from data by AppUtils.toBundle in every constructor; onClick adds liveType to it
     * before dispatching an upcoming programme.
     */
    private Bundle extras;
    private RecommendData data;
    private int position;
    private View view;
    /**
     * At most one of statusImage and statusText is set, depending on the constructor; both stay
     * null with the tag and index constructor, so no status view is restyled on that path.
     */
    private ImageView statusImage;
    private TextView statusText;
    private String tag;
    private int index;

    public LiveBookClickListener(final RecommendAreaBinder caller, final RecommendData data, final int position, final View view, final ImageView statusImageView) {
        parent = caller;
        extras = null;
        this.data = null;
        this.view = null;
        statusImage = null;
        statusText = null;
        extras = AppUtils.toBundle(data);
        this.data = data;
        this.position = position;
        statusImage = statusImageView;
        this.view = view;
    }

    public LiveBookClickListener(final RecommendAreaBinder caller, final RecommendData data, final int position, final View view, final TextView statusTextView) {
        parent = caller;
        extras = null;
        this.data = null;
        this.view = null;
        statusImage = null;
        statusText = null;
        extras = AppUtils.toBundle(data);
        this.data = data;
        this.position = position;
        statusText = statusTextView;
        this.view = view;

    }

    public LiveBookClickListener(final RecommendAreaBinder caller, final RecommendData data, final int position, final String tag, final int index) {
        parent = caller;
        extras = null;
        this.data = null;
        view = null;
        statusImage = null;
        statusText = null;
        extras = AppUtils.toBundle(data);
        this.data = data;
        this.position = position;
        this.tag = tag;
        this.index = index;
    }

    /**
     * Restores the unbooked reminder look on whichever views are non-null; with both null the call
     * does nothing.
     */
    private void setReminderStyle(ImageView imageView, TextView textView) {
        if (imageView != null) {
            imageView.setBackgroundResource(R.drawable.home_sport_clock_bg);
            imageView.setImageResource(R.drawable.sport_clock_icon);
        }
        if (textView != null) {
            textView.setBackgroundResource(R.drawable.home_sport_clock_bg);
            textView.setText(R.string.home_book_tixing);
            textView.setTextColor(Color.BLACK);
        }
    }


    @Override
    public void onClick(View view) {
        // This text, start time followed by the title, is the key MessageDao checks together with
        // the live id to decide whether a reminder already exists.
        final String msg = data.getStartTime() + "直播：" + data.getTitle();
        AppUtils.trackEvent(position, "新直播-" + data.getAreaName(), data.getTitle());
        if (data.getLiveType() == 2 && MessageDao.isMessageExists(parent.context, msg, data.getLiveId())) {
            AppUtils.cancelReminder(parent.context, data);
            setReminderStyle(statusImage, statusText);
        } else if (data.getLiveType() == 2) {
            AppUtils.addLiveRemind(parent.context, data);
            //处理预告数据类型
            int liveType = AppUtils.getLiveState(data.getStartTime(), data.getEndTime());
            // A getLiveState result of 2 is stored as 1 and any other value is kept as is, e.g. 0
            // stays 0.
            extras.putInt("liveType", liveType == 2 ? 1 : liveType);
            RecommendViewUtil.dealWithClickType(parent.context, extras);

            // Picks the binder method that matches the status view kept by the constructor; the
            // row view is only set by the first two constructors.
            if (this.view != null && statusImage != null) {
                parent.showReminderIcon(this.view, statusImage, data);
            } else if (this.view != null && statusText != null) {
                parent.showReminderText(this.view, statusText, data);
            }
        } else {
            RecommendViewUtil.dealWithClickType(parent.context, extras);
        }
    }
}
