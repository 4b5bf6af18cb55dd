package com.zalvafen.video.hsyl.view;

/**
 * 标记接口
 * <p>
 */
public interface ListenerMarker {
}
