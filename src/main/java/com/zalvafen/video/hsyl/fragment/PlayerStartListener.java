package com.zalvafen.video.hsyl.fragment;

import android.app.Activity;
import android.media.MediaPlayer;

class PlayerStartListener implements MediaPlayer.OnCompletionListener {
   final VideoPlayerFragment fragment;
   PlayerStartListener(VideoPlayerFragment videoplayerfragment) {
	super();   
	fragment = videoplayerfragment;
	
   }
   public void onCompletion(MediaPlayer mediaplayer) {
     // After the last episode the host activity is finished; attachedContext must be an Activity
     // or the cast throws.
     if (fragment.playData.hasNextEpisode()) {
    	 fragment.autoPlayNextEpisode();
    	 fragment.hasPlayData = false;
	 }else {
		((Activity)fragment.attachedContext).finish();
	}
   }

}
