/*
 * Coordinates the landscape player overlays. One shared instance owns the top, bottom, volume and
 * rate popups plus a notice toast, shows and hides them together, and forwards visibility and tap
 * events to registered listeners. Messages posted through sendUiMessage reach OrientationHandler,
 * which acts on them and then calls handleStats to report events. initInstance must store a
 * Context before the handler needs it, and initPanels must run before any message that touches the
 * playback engine, since the engine is only fetched there.
 */
package com.zalvafen.mediaplayer.controls;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.zalvafen.mediaplayer.info.PlaybackInfo;
import com.zalvafen.video.hsyl.R;
import com.zalvafen.video.stats.StatsReporter;

/**
 * Landscape控制类
 */
public class OrientationControlManager {
    /**
     * Created lazily by getInstance. initInstance replaces the static context but keeps any
     * existing instance.
     */
    public static OrientationControlManager instance = null;
    /**
     * Shared with OrientationHandler, which casts it to Activity to change orientation and to
     * finish, so it must be an Activity for those messages.
     */
    static Context context;

    private final int stateNone = 0;
    private final int stateLoading = 0;
    private final int stateReady = 0;
    private final int statePlaying = 0;
    private final int statePaused = 0;
    private final int stateError = 0;
    private final int stateBuffering = 0;
    private final int stateCompleted = 0;

    private TapListener tapListener;
    private LandscapeTopPanel topPanel; // top bar
    private TopControlsPopup bottomPanel; // bottom bar
    private ControlsOwner landscapeVolumePanel; // volume
    private CenterPopup ratePanel;
    private ToastPopup noticePopup; // toast
    private PanelStateListener visibilityListener;
    PlaybackInfo playerState = PlaybackInfo.getInstance();
    /**
     * Null until initPanels runs, yet the play/pause message and handleStats code 6 dereference
     * it.
     */
    com.zalvafen.mediaplayer.PlaybackController engine;
    public Handler uiHandler;

    /**
     * Changed only through setLocked. showControls shows the bottom bar only while this is true.
     */
    private boolean locked = false;//锁屏状态

    public OrientationControlManager() {
        // The no-argument Handler binds to the Looper of the thread that builds this manager. The
        // first getInstance call must therefore happen on a thread with a Looper, normally the
        // main thread, and every UI message is handled on that thread.
        uiHandler = new OrientationHandler(this);
    }

    /**
     * @return
     */
    public static OrientationControlManager getInstance() {
        if (instance == null) {
            instance = new OrientationControlManager();
        }
        return instance;
    }

    public static OrientationControlManager initInstance(Context con) {
        context = con;
        return getInstance();
    }

    /**
     * 通知当前是否可见
     * 
     * @param visible
     */
    private void notifyVisibility(boolean visible) {
        // Visibility changes reach the listener only during VIP playback. OrientationHandler turns
        // the VIP flag on and off with messages 23 and 24.
        if (visibilityListener != null && this.playerState.isVip()) {
            visibilityListener.onVisibilityChanged(visible);
        }
    }

    /**
     * 显示锁屏toast提示
     * 
     * @param context
     */
    public static void showScreenLockToast(Context context) {
        Toast.makeText(context, context.getString(R.string.video_is_screen_lock), Toast.LENGTH_SHORT).show();
    }

    /**
     * 通知点击事件
     */
    final void notifyTapped() {
        if (tapListener != null) {
            tapListener.onTap();
        }
    }

    /**
     * 通知面板隐藏
     */
    final void notifyPanelHidden() {
        if (visibilityListener != null) {
            visibilityListener.onPanelHidden();
        }
    }

    public void adjustVolume(int value) {
        int volume = 0;
        // Volume steps are ignored until initPanels has created the panel.
        if (landscapeVolumePanel != null) {
            if (!landscapeVolumePanel.isShowing()) {
                landscapeVolumePanel.showAt(0, 0);
            }
            // Example: with the panel at 5, value 101 sets 4 and value 102 sets 6.
            int current = landscapeVolumePanel.getVolume();
            // 101 lowers and 102 raises the volume; any other value resets it to 0
            switch (value) {
            case 101:
                volume = current - 1;
                break;
            case 102:
                volume = current + 1;
                break;
            default:
                break;
            }
            landscapeVolumePanel.setVolume(volume);
        }
    }

    public void sendUiMessage(int what, Object data) {
        // The message is delivered asynchronously on the handler's thread, and OrientationHandler
        // notifies the tap listener first for every message, whatever its code.
        Message mUiMessage = uiHandler.obtainMessage(what, data);
        uiHandler.sendMessage(mUiMessage);
    }

    public void showRateChange(Context context, int rate) {
        dismissNotice();
        // The popup uses the static context stored by initInstance; the context argument is not
        // used.
        noticePopup = new ToastPopup(OrientationControlManager.context, "videoRateChange", null, rate);
        noticePopup.showCentered();
    }

    /**
     * 处理统计
     * 
     * @param message
     */
    protected void handleStats(Message message) {

        switch (message.what) {
        case 6:
            // This runs after OrientationHandler has toggled playback, so it reports the new
            // state.
            StatsReporter.onEvent(10409, "st:" + (engine.isPlaying() ? "Play" : "Pause"));
            break;
        case 9:
            StatsReporter.onEvent(10415, "st:landscapeScreen");
            break;
        case 11:
            StatsReporter.onEvent(10401, null);
            break;

        default:
            break;
        }

    }

    /* Setters */

    /**
     * Register the panel state listener.
     * 
     * @param listener
     *            the visibilityListener to set
     */
    public void setVisibilityListener(PanelStateListener listener) {
        visibilityListener = listener;
    }

    /**
     * Register handler for surface tap.
     * 
     * @param tapListener
     */
    public void setTapListener(TapListener tapListener) {
        this.tapListener = tapListener;
    }

    /**
     * 设置锁屏状态
     * 
     * @param status
     */
    public void setLocked(boolean status) {
        locked = status;
    }

    public void showControls() {
        if (topPanel != null) {
            topPanel.showAt(0, 0);
        }
        // The bottom bar appears only after setLocked(true). The rate panel is also held back
        // while the player state is locked or an ad is playing.
        if (bottomPanel != null && locked) {
            bottomPanel.showAt(0, 0);
        }
        if (!playerState.isLocked() && !playerState.isAd() && ratePanel != null) {
            ratePanel.showAt(0, 0);
        }
        notifyVisibility(false);
    }

    /**
     * 隐藏控制面板
     */
    public void hideControls() {

        if (topPanel != null) {
            topPanel.dismiss();
        }
        if (bottomPanel != null) {
            bottomPanel.dismiss();
        }
        if (ratePanel != null) {
            ratePanel.dismiss();
        }
        // The hidden notice goes out before the visibility change, so listeners see onPanelHidden
        // first.
        notifyPanelHidden();
        notifyVisibility(true);
    }

    /**
     * 隐藏所有控制面板以及侧面面板
     */
    public void hideAll() {
        hideControls();
        // Also closes the volume panel, which hideControls leaves open.
        if (landscapeVolumePanel != null) {
            landscapeVolumePanel.dismiss();
        }
    }

    /**
     * 初始化面板
     * 
     * @param context
     */
    public void initPanels(Context context) {
        topPanel = new LandscapeTopPanel(context);
        bottomPanel = new TopControlsPopup(context);
        landscapeVolumePanel = new ControlsOwner(context);
        ratePanel = new CenterPopup(context);
        // Each call builds new popups and replaces the references held here, and it is also where
        // the playback engine is fetched.
        engine = com.zalvafen.mediaplayer.PlaybackController.getInstance();
    }

    /**
     * 查看上面面板的可视状态
     * 
     * @return
     */
    public boolean isTopPanelShowing() {
        if (topPanel != null && topPanel.isShowing()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 获取topPanel高度
     * 
     * @return
     */
    public int getTopPanelHeight() {
        // Returns 0 until initPanels has created the panel.
        return topPanel != null ? topPanel.getHeight() : 0;
    }

    /**
     * 取得底部控制面板高度
     * 
     * @return
     */
    public int getBottomPanelHeight() {
        return bottomPanel != null ? bottomPanel.getHeight() : 0;
    }

    /**
     * 隐藏提示
     */
    public void dismissNotice() {
        if (noticePopup != null) {
            noticePopup.dismiss();
            // Clearing the reference lets showRateChange start from no popup.
            noticePopup = null;
        }
    }
}
