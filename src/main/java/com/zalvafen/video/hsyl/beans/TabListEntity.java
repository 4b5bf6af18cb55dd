package com.zalvafen.video.hsyl.beans;

/**
 * The result of the tab loading tasks: code and msg, and the parsed navigation as data. A
 * BaseEntity, so a failed result goes to onLoadFailed(BaseEntity) as it is.
 */
public class TabListEntity<T> extends BaseEntity<T> {
}
