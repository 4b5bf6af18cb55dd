/*
 * Executes landscape UI messages from OrientationControlManager on the handler's thread. Each
 * message first notifies the tap listener. Its code then selects an action: toggling play and
 * pause, forcing landscape, finishing the activity or showing the lock warning, starting play
 * authorization, switching the VIP flag, or stepping the volume. Finally the manager's handleStats
 * reports the same message.
 */
package com.zalvafen.mediaplayer.controls;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.zalvafen.mediaplayer.info.PlaybackInfo;
import com.zalvafen.video.hsyl.asynctasks.AuthAsyncTask;
import com.zalvafen.video.hsyl.log.AppUtils;
import com.zalvafen.video.stats.StatsReporter;

/**
 * Landscape消息类
 */
class OrientationHandler extends Handler {

  final OrientationControlManager controller;

  OrientationHandler(OrientationControlManager controller) {
    super();
    this.controller = controller;
  }

  @Override
  public void handleMessage(Message msg) {
    controller.notifyTapped();
    super.handleMessage(msg);
    switch (msg.what) {
      case 6:
        String status = "";
        // Pausing also tells the visibility listener that the panels are hidden; playing does not.
        if (!controller.engine.isPlaying()) {
          controller.engine.play();
          status = "Play";
        } else {
          controller.engine.pause();
          status = "Pause";
          controller.notifyPanelHidden();
        }
        // handleStats reports this event again after the switch, with the "st:" prefix.
        StatsReporter.onEvent(10409, "status:" + status);
        break;
      case 9:
        ((Activity) OrientationControlManager.context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        break;
      case 11:
        // While the player state reports tracking, leaving is blocked and only the lock toast is
        // shown.
        if (PlaybackInfo.getInstance().isTracking()) {
          OrientationControlManager.showScreenLockToast(OrientationControlManager.context);
        } else {
          AppUtils.clearDecorView(((Activity) OrientationControlManager.context).getWindow().getDecorView());
          ((Activity) OrientationControlManager.context).finish();
        }
        break;
      case 22:
        // The message object must be a Bundle of playback settings.
        Bundle settings = (Bundle) msg.obj;
        AuthAsyncTask.PlayAuth(OrientationControlManager.context, settings);
        break;
      case 23:
        controller.playerState.setVip(true);
        break;
      case 24:
        controller.playerState.setVip(false);
        break;
      case 100:
        // The message object must be an Integer step code for adjustVolume.
        controller.adjustVolume(((Integer) msg.obj).intValue());
        break;
      default:
        break;
    }
    controller.handleStats(msg);
  }
}
