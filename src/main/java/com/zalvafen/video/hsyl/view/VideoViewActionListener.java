/*
 * Callback for play, pause, next and previous actions, each given the view that triggered it.
 */
package com.zalvafen.video.hsyl.view;

import android.view.View;

public interface VideoViewActionListener
{
    public void onPlay(View view);
    public void onPause(View view);
    public void onNext(View view);
    public void onPrevious(View view);
}
