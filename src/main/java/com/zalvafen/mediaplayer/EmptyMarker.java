package com.zalvafen.mediaplayer;

/**
 * 标记自定义播放器不实现的功能，即空实现
 */
public interface EmptyMarker {

}
