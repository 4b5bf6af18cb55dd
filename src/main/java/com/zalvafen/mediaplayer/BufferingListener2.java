/*
 * Callback that receives buffer updates as a single int value.
 */
package com.zalvafen.mediaplayer;

public interface BufferingListener2 
{ 
    void onBufferUpdate(int buffer); 
   
}
