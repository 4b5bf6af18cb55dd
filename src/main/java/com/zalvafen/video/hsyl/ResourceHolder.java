package com.zalvafen.video.hsyl;

/**
 * 项目的资源引用类
 * 
 */
public final class ResourceHolder {
}
