/*
 * Supplies a total item count through a single getCount call.
 */
package com.zalvafen.video.hsyl.fragment;

/**
 * 提供总条数
 */
public interface CountProvider {
    int getCount();
}
