/*
 * Broadcast receiver that updates a WifiState view from two Wi-Fi system broadcasts. RSSI changes
 * set a signal level from 0 to 3. Network state changes either show the connected look or clear
 * the view to a transparent background. Other actions are ignored, and the receiver does no
 * registration itself.
 */
package com.zalvafen.video.hsyl.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Parcelable;

import com.zalvafen.video.hsyl.R;

class WifiStateReceiver extends BroadcastReceiver {
    final WifiState wifiState;

    WifiStateReceiver(WifiState wifiState) {
        this.wifiState = wifiState;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // 接收wifi强度变化广播
        if (WifiManager.RSSI_CHANGED_ACTION.equals(intent.getAction())) {
            // calculateSignalLevel maps the RSSI into 4 levels, 0 to 3. A missing extra defaults
            // to -100, which maps to the lowest level.
            int rssiLevel = WifiManager.calculateSignalLevel(
                    intent.getIntExtra(WifiManager.EXTRA_NEW_RSSI, -100), 4);
            wifiState.setSignalLevel(rssiLevel);
        } else if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(intent.getAction())) {
            // 接收wifi连接状态变化广播

            // 获得WiFi连接状态，然后执行对应的动作
            Parcelable parcelableExtra = intent
                    .getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
            NetworkInfo networkInfo = null;
            // A broadcast without network info is ignored. Any state other than CONNECTED, such as
            // CONNECTING, takes the clearing branch.
            if (parcelableExtra != null) {
                networkInfo = (NetworkInfo) parcelableExtra;
                // 获取当前网络状态是否连接
                boolean connect = networkInfo.getState() == NetworkInfo.State.CONNECTED;
                if (connect) {
                    wifiState.showConnected();
                } else {
                    wifiState.setBackgroundResource(R.drawable.transparent_background);
                    // Requests a redraw so the transparent background appears.
                    wifiState.invalidate();
                }
            }
        }
    }
}
