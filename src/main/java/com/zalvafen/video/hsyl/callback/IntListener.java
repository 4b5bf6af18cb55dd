package com.zalvafen.video.hsyl.callback;

/**
 * A callback for an int value, handed on with the live info pages. No caller invokes a method on
 * it yet.
 */
public interface IntListener {
}
