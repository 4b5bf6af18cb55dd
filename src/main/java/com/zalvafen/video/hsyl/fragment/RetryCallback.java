package com.zalvafen.video.hsyl.fragment;

/**
 * 重试回调
 *
 */
public interface RetryCallback {

    /**
     * 重试
     */
    void onRetry();

}
