/*
 * Callback that receives a progress value as an int.
 */
package com.zalvafen.mediaplayer;

public interface ProgressListener 	
{ 
    void onProgress(int progress); 
   
}
