/*
 * A callback that receives a SurfaceHolder with its new width and height.
 */
package com.zalvafen.mediaplayer;

import android.view.SurfaceHolder;

/**
 *  Surface钩子 
 */
public interface SurfaceChangeListener {
		void onSurfaceChanged(SurfaceHolder holder, int width, int height);
}
