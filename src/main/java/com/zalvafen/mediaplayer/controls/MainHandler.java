/*
 * Applies UI updates for a PlayerControlManager by message code: play authorization, favorite
 * results, the VIP flag, and selection or visibility changes on the bottom, top and rate panels.
 * Panel updates run only when the panel exists and is showing, so a message that arrives while its
 * panel is hidden is dropped rather than queued.
 */
package com.zalvafen.mediaplayer.controls;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.zalvafen.video.hsyl.asynctasks.AuthAsyncTask;

class MainHandler extends Handler {
	
	final PlayerControlManager owner;
	
	MainHandler(PlayerControlManager t){
		owner = t;
	}

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

            case 22 :

            	// Makes the same play-authorization call that ActionHandler makes for code 22;
            	// msg.obj must be a Bundle.
            	AuthAsyncTask.PlayAuth(PlayerControlManager.appContext, (Bundle) msg.obj);
            	
                break;
                
            case 27 :
            	// msg.obj carries the result text as a String.
            	owner.showFavoriteResult(PlayerControlManager.appContext, (String)msg.obj);
            	break;
            	
            case 23:
            	owner.playerState.setVip(true);
            	break;
           
            case 24:
            	owner.playerState.setVip(false);
            	break;
            	
            case 28:
            	// These codes come in true/false pairs: 28 and 29 for bit rate, 30 and 31 for
            	// episode, and 32 and 33 for top-panel visibility.
            	if(owner.bottomPanel != null && owner.bottomPanel.isShowing()){
            		owner.bottomPanel.setBitRateSelected(true);
            	}
            	break;
            case 29:
            	if(owner.bottomPanel != null && owner.bottomPanel.isShowing()){
            		owner.bottomPanel.setBitRateSelected(false);
            	}
            	break;
            	
            case 30:
            	if(owner.bottomPanel != null && owner.bottomPanel.isShowing()){
            		owner.bottomPanel.setEpisodeSelected(true);
            	}
            	break;
            case 31:
            	if(owner.bottomPanel != null && owner.bottomPanel.isShowing()){
            		owner.bottomPanel.setEpisodeSelected(false);
            	}
            	break;
            	
            case 15:
            	if(owner.topPanel != null && owner.topPanel.isShowing()){
            		// Codes 15 and 16 are passed on unchanged as the message id to showMessage.
            		owner.topPanel.showMessage(15);
            	}
            	break;
            case 16:
            	if(owner.topPanel != null && owner.topPanel.isShowing()){
            		owner.topPanel.showMessage(16);
            	}
            	break;
            	
            case 32:
            	if(owner.topPanel != null && owner.topPanel.isShowing()){
            		owner.topPanel.setPanelVisible(true);
            	}
            	break;
            case 33:
            	if(owner.topPanel != null && owner.topPanel.isShowing()){
            		owner.topPanel.setPanelVisible(false);
            	}
            	break;
            	
            case 34:
            	if(owner.ratePanel != null && owner.ratePanel.isShowing()){
            		// Code 34 only refreshes the rate panel's text colors.
            		owner.ratePanel.refreshTextColors();
            	}
            	break;
            default:
            	break;
            }
        }
}
