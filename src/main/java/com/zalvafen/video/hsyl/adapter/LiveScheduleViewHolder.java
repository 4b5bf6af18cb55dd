/*
 * Caches the views of one schedule row so a recycled row can be rebound without searching the
 * layout again. Only the adapter reference is set here. Every view field starts null until the
 * code that inflates the row fills it.
 */
package com.zalvafen.video.hsyl.adapter;

import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvafen.video.hsyl.view.MyImageView;

/**
 * 节目单ViewHolder
 */
class LiveScheduleViewHolder {
    LinearLayout headerLayout;
    LinearLayout contentLayout;
    RelativeLayout playLayout;
    RelativeLayout remindLayout;
    // 节目状态
    TextView statusView;
    // 倒计时
    TextView countdownView;
    RelativeLayout infoLayout;
    TextView titleView;
    public TextView lotteryView;
    TextView subtitleView;
    // 时间
    TextView timeView;
    // 显示图片
    MyImageView coverImage;
    // 封面阴影背景
    FrameLayout shadowFrame;
    FrameLayout badgeFrame;
    // 价钱
    TextView priceView;
    Button actionButton;
    LinearLayout footerLayout;
    ImageView arrowImage;

    /**
     * The holder keeps a reference to its owning adapter for the row's whole lifetime.
     */
    final LiveDetailAdapter adapter;

    LiveScheduleViewHolder(LiveDetailAdapter adapter) {
        this.adapter = adapter;
    }
}
