/*
 * Single callback that OrientationControlManager invokes for every UI message it handles.
 */
package com.zalvafen.mediaplayer.controls;

/**
 * 点击监听
 */
public interface TapListener {
    public void onTap();
}
