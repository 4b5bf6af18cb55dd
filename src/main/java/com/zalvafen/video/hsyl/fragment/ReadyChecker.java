package com.zalvafen.video.hsyl.fragment;

/**
 * isReady returns a boxed Boolean, so the result may be null.
 */
public interface ReadyChecker {
    /**
     * 检查Ready
     *
     * @return 是否ready
     */
    Boolean isReady();
}
