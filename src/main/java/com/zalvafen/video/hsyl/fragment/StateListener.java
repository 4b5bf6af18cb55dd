/*
 * Callback pair for being hidden and shown again.
 */
package com.zalvafen.video.hsyl.fragment;

public interface StateListener {
    void onHide();

    void onShow();
}
