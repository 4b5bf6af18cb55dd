/*
 * Turns control actions, posted as Message codes, into effects on a PlayerControlManager: quality
 * and panel toggles, play and pause, auto-hide timing, screen lock, leaving landscape, volume, and
 * starting download-status, play-authorization, share and favorite work. Each message first
 * reports a surface tap and, after the switch, is passed to handleStats, and both run even for
 * unknown codes and for cases that break out early. Cases read the owner's engine, panels and
 * playerState, and use the static PlayerControlManager.appContext as a Context and, for
 * orientation and finish, as an Activity.
 */
package com.zalvafen.mediaplayer.controls;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.zalvafen.mediaplayer.info.PlaybackInfo;
import com.zalvafen.video.hsyl.asynctasks.AddFavoriteTask2;
import com.zalvafen.video.hsyl.asynctasks.AuthAsyncTask;
import com.zalvafen.video.hsyl.asynctasks.GetDownloadInfoTask;
import com.zalvafen.video.hsyl.log.AppUtils;
import com.zalvafen.video.hsyl.view.ShareDialogHelper;

/**
 * 处理点击事件
 * 
 *
 */
class ActionHandler extends Handler {
	
	final PlayerControlManager owner;
	
	ActionHandler(PlayerControlManager t){
		owner = t;
	}
	
	@Override
    public void handleMessage(Message msg) {

        owner.notifySurfaceTap();

        super.handleMessage(msg);
        switch (msg.what) {
        case 0:
        case 1:
        case 2:
        case 3:
        	if (owner.bottomPanel != null) {
        		// The code itself is the quality index, so codes 0 to 3 select indexes 0 to 3.
        		owner.bottomPanel.selectQuality(msg.what);
        	}
        	break;
        case 4:
        	owner.toggleRatePanel();
        	break;
        case 5:
            owner.toggleEpisodePanel();
            break;
        case 6:
        	owner.toggleVolumePanel();
        	break;
		case 7:
			if(!owner.engine.isPlaying()){
				owner.engine.play();
			}else{
				owner.engine.pause();
				// Only the pause branch calls notifyPanelHidden; resuming leaves the panels as
				// they are.
				owner.notifyPanelHidden();	//停止播放，底部需显示
			}
            break;
        case 8:
        	// Codes 8 and 9 set auto-hide with a 10000 delay and resume paused playback, while 13
        	// and 14 use 120000 and leave playback alone.
        	owner.engine.setAutoHide(false, 10000);
            if (! owner.engine.isPlaying()) {
                owner.engine.play();
            }
            break;
        case 9:
            owner.engine.setAutoHide(true, 10000);
            if (! owner.engine.isPlaying()) {
                owner.engine.play();
            }
            break;
        case 10:
        	// While the lock is on, the toast replaces the orientation change, and the break only
        	// leaves the switch, so handleStats still runs.
        	if(PlaybackInfo.getInstance().isTracking()){
        		PlayerControlManager.showScreenLockToast(PlayerControlManager.appContext);
        		break;
        	}
            ((Activity) PlayerControlManager.appContext).setRequestedOrientation(
                    ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            break;
        case 11:
            // Toggles the lock, then picks the notice from the new state: locking shows the lock
            // notice and unlocking shows the unlock notice.
            owner.playerState.setTracking(! owner.playerState.isTracking());
            owner.infoPanel.updateLockIcon();
            if(owner.playerState.isTracking()){
                owner.showLockNotice(PlayerControlManager.appContext);
            } else {
                owner.showUnlockNotice(PlayerControlManager.appContext);
            }
            break;

        case 12:
        	if(PlaybackInfo.getInstance().isTracking()){
        		PlayerControlManager.showScreenLockToast(PlayerControlManager.appContext);
        		break;
        	}

            // When isPipMode is set, the activity is finished instead of being turned to portrait.
            if(owner.playerState.isPipMode()){
           		((Activity) PlayerControlManager.appContext).finish();
            }else{
            	((Activity) PlayerControlManager.appContext).setRequestedOrientation(
            			ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
            break;
        case 13:
            owner.engine.setAutoHide(false, 120000);
            break;
        case 14:
            owner.engine.setAutoHide(true, 120000);
            break;
        case 100:
            // msg.obj must hold an Integer, because a null or another type fails at the cast or
            // the unboxing.
            final int value = (Integer) msg.obj;
            owner.adjustVolume(value);
            break;
        case 18:
        	
        	// 获取本地下载状态
            new  GetDownloadInfoTask(PlayerControlManager.appContext).execute((Bundle)msg.obj);
            break;
        	
		case 17:
			Toast.makeText(PlayerControlManager.appContext, "推送大屏", Toast.LENGTH_SHORT).show();
			break;
			
        case 22:
        	
        	//播放前检查
            AuthAsyncTask.PlayAuth(PlayerControlManager.appContext, (Bundle)msg.obj);
            break;
            
            
        case 25:
        	ShareDialogHelper sharehelper = new ShareDialogHelper(PlayerControlManager.appContext);
        	String shareType = "2";
        	
        	// shareType stays "2" unless the program id is exactly "1" (id "7" gives "2"); a null
        	// program id throws here.
        	if(owner.playerState.getProgramId().equals("1")){
        		shareType = "1";
        	}
        	sharehelper.showShareDialog(owner.playerState.getGenre(), 
        					owner.playerState.getReferer(), 
        					owner.playerState.getChannelName(), 
        					owner.playerState.getVideoId(), 
        					shareType);
            break;

        case 26:
        	// Skipped while auto-next is on or another favorite task is still running, so a
        	// repeated tap does not start a second task.
        	if(owner.playerState.isAutoNext() || AddFavoriteTask2.taskIsRuning == true){
        		break;
        	}
        	
        	if (AppUtils.isNetworkAvailable(PlayerControlManager.appContext)) {
        		AddFavoriteTask2 task = new AddFavoriteTask2(PlayerControlManager.appContext, owner.uiHandler);
				// The second task argument is the share URL in auto-play mode and the video id
				// otherwise.
				if (owner.playerState.isAutoPlay()) {
					task.execute( owner.playerState.getProgramId(),
							owner.playerState.getShareUrl());
				} else {
					task.execute( owner.playerState.getProgramId(),
							owner.playerState.getVideoId());
				}
			}
            break;
        
            	
        default:
        	break;

        }
        
        owner.handleStats(msg);
    }

}
