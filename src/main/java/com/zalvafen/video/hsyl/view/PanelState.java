/*
 * States a MyPanel moves through during animation, touch tracking and flinging.
 */
package com.zalvafen.video.hsyl.view;

enum PanelState{  
    ABOUT_TO_ANIMATE,  
    ANIMATING,  
    READY,  
    TRACKING,  
    FLYING  
}
