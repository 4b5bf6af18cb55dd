package com.zalvafen.video.hsyl.beans;

/**
 * An entry of ChannelVideoBean.items. No reader takes anything out of it yet.
 */
public class ChannelVideoItem {
}
