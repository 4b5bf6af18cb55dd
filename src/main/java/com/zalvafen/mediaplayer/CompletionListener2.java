/*
 * Callback invoked with no arguments to signal that playback completed.
 */
package com.zalvafen.mediaplayer;

public interface CompletionListener2 	
{ 
    void onComplete(); 
   
}
