/*
 * Scroller whose startScroll calls all run for one configurable duration instead of the length the
 * caller asks for. The default is 500 ms, and setDuration changes it.
 */
package com.zalvafen.video.hsyl.view;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * 包装系统Scroller类，控制滚动动画持续时间
 */
public class DurationScroller extends Scroller {

    /**
     * Milliseconds used for every startScroll. It is read at each call, so a change affects the
     * next scroll that starts.
     */
    private int duration = 500;

    public DurationScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, duration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // The duration argument is dropped. Example: with setDuration(800), a caller asking for
        // 200 ms still gets an 800 ms scroll.
        super.startScroll(startX, startY, dx, dy, this.duration);
    }
}
