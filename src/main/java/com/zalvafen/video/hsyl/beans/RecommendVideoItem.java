package com.zalvafen.video.hsyl.beans;

/**
 * An entry of RecommendVideoBean.children and items. No reader takes anything out of it yet.
 */
public class RecommendVideoItem {
}
