/*
 * Coordinates the portrait player overlays. One shared instance owns the top, bottom and info
 * panels, three side panels for volume, rate and episodes, and a notice popup. Opening a side
 * panel through a toggle first closes the other side panels. UI messages go to uiHandler and stats
 * messages to statsHandler, and handleStats turns message codes into report events. initPanels
 * must run before the toggles, before showFavoriteResult and before any handleStats code that
 * reads a panel or the engine, since those fields stay null until then.
 */
package com.zalvafen.mediaplayer.controls;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.zalvafen.mediaplayer.PlaybackController;
import com.zalvafen.mediaplayer.info.PlaybackInfo;
import com.zalvafen.video.hsyl.BaseApplication;
import com.zalvafen.video.hsyl.R;
import com.zalvafen.video.hsyl.beans.ActionReport;
import com.zalvafen.video.hsyl.beans.VideoDetailItem;
import com.zalvafen.video.stats.StatsReporter;

import java.util.ArrayList;
import java.util.List;

/**
 * 播放控制类
 * 
 * @ClassName: PlayerControlManager
 * 
 */
public class PlayerControlManager {

    /**
     * Created lazily by getInstance. initInstance only replaces appContext and keeps any existing
     * instance.
     */
    public static PlayerControlManager instance = null;;
    /**
     * Used to build the rate and mode notices, so initInstance must run before those are shown.
     */
    static Context appContext;
    private final int stateNone = 0;
    private final int stateLoading = 0;
    private final int stateReady = 0;
    private final int stateaPlaying = 0;
    private final int statePaused = 0;
    private final int stateError = 0;
    private final int stateBuffering = 0;
    private final int stateCompleted = 0;
    private final int stateSeeking = 0;
    private final int stateIdle = 0;
    private final int stateStopped = 0;
    PlaybackInfo playerState = PlaybackInfo.getInstance();

    TopControlPanel topPanel; // player panel
    TopPopup bottomPanel;
    LeftPopup infoPanel; // info board
    VideoRatePopup ratePanel; // video rate
    EpisodeListPopup episodePanel; // episode list
    private VideoPlayer volumePanel; // volume
    private ToastPopup noticePopup; // notices
    PlaybackController engine;
    private ControlVisibilityListener visibilityListener;
    private PlaybackCallback surfaceListener;
    /**
     * Vertical offset used by both volume show paths, so adjustVolume and toggleVolumePanel place
     * the panel at the same spot.
     */
    private final int rotationOffset = -26;
    public Handler uiHandler;
    public Handler statsHandler;

    public PlayerControlManager() {
        // Both handlers bind to the Looper of the constructing thread, so the first getInstance
        // call must come from a thread with a Looper, normally the main thread.
        uiHandler = new MainHandler(this);
        statsHandler = new ActionHandler(this);
    }

    /**
     * @return
     */
    public static PlayerControlManager getInstance() {
        if (instance == null) {
            instance = new PlayerControlManager();
        }
        return instance;
    }

    public static PlayerControlManager initInstance(Context context) {
        appContext = context;
        return getInstance();
    }

    /**
     * 通知当前是否可见
     * 
     * @param visible
     */
    private void notifyVisibility(boolean visible) {
        // Reported only during VIP playback. showControls passes false and hideControls passes
        // true.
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
     * dismiss all side panels
     */
    private void dismissAllPanels() {
        if (volumePanel != null) {
            volumePanel.dismiss();
        }
        if (ratePanel != null) {
            ratePanel.dismiss();
        }
        if (volumePanel != null) {
            volumePanel.dismiss();
        }
        if (episodePanel != null) {
            episodePanel.dismiss();
        }
    }

    /**
     * notify the registered surface listener.
     */
    final void notifySurfaceTap() {
        if (surfaceListener != null) {
            surfaceListener.onPlaybackChanged();
        }
    }

    /**
     * 通知面板隐藏
     */
    final void notifyPanelHidden() {
        if (visibilityListener != null) {
            // Panel hiding is reported through the listener's onUiRefresh callback.
            visibilityListener.onUiRefresh();
        }
    }

    public void adjustVolume(int value) {

        int volume = 0;
        if (volumePanel != null) {
            // The panel is shown before stepping so the change is visible. With the panel at 5,
            // code 101 gives 4 and code 102 gives 6.
            if (!volumePanel.isShowing()) {
                volumePanel.showAt(0, rotationOffset);
            }
            int current = volumePanel.getVolume();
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
            volumePanel.setVolume(volume);
        }
    }

    public void sendStatsMessage(int what, Object data) {
        // Queued on statsHandler, so the message is processed after this call returns, on that
        // handler's thread.
        Message mStatsMessage = statsHandler.obtainMessage(what, data);
        statsHandler.sendMessage(mStatsMessage);
    }

    public void showRateChange(Context context, int rate) {
        dismissNotice();
        // The popup uses appContext from initInstance; the context argument is not used.
        noticePopup = new ToastPopup(appContext, "videoRateChange", null, rate);
        noticePopup.showCentered();
    }

    protected void showFavoriteResult(Context context, String result) {
        // The result is compared with the success text. Success also turns on auto-next and
        // refreshes the favorite icon, an empty result is replaced by the failure text, and any
        // other text is shown as given. The result must not be null.
        if (result.equals(context.getResources().getString(R.string.success_add_2_favorite))) {
            playerState.setAutoNext(true);
            infoPanel.updateFavoriteIcon();
        } else if (result.isEmpty()) {
            result = context.getResources().getString(R.string.video_favorite_failure);
        }
        dismissNotice();
        noticePopup = new ToastPopup(context, "Normal", context.getResources().getDrawable(R.drawable.video_favorite), result);
        noticePopup.showCentered();
    }

    /**
     * 处理统计
     * 
     * @param message
     */
    protected void handleStats(Message message) {

        switch (message.what) {
            case 0:
            case 1:
            case 2:
            case 3:
                // Codes 0 to 3 share one event that carries the current state label.
                StatsReporter.onEvent(10412, "cRt:" + playerState.getStateLabel());
                break;
            case 4:
                // Codes 4, 5 and 6 dereference their panels, so they need initPanels. The reported
                // visibility is the panel's state at handling time, not at send time.
                StatsReporter.onEvent(10411, "st:" + (ratePanel.isShowing() ? "visible" : "gone") + "|cRt:"
                        + playerState.getStateLabel());
                break;
            case 5:
                StatsReporter.onEvent(10413, "st:" + (episodePanel.isShowing() ? "visible" : "gone") + "|tl:"
                        + playerState.getGenre());
                break;
            case 6:
                StatsReporter.onEvent(10405, "st:" + (volumePanel.isShowing() ? "visible" : "gone"));
                break;
            case 7:
                // Codes 7, 8, 9, 13 and 14 read the engine fetched in initPanels. Codes 8 and 9
                // send tP:1 and codes 13 and 14 send tP:2, using the same event ids.
                StatsReporter.onEvent(10409, "st:" + (engine.isPlaying() ? "Play" : "Pause"));
                break;
            case 8:
                StatsReporter.onEvent(10408, "cPn:" + engine.getCurrentPosition() + "|tP:1");
                break;
            case 9:
                StatsReporter.onEvent(10407, "cPn:" + engine.getCurrentPosition() + "|tP:1");
                break;
            case 10:
                StatsReporter.onEvent(10415, "st:portraitScreen");
                break;
            case 11:
                StatsReporter.onEvent(10406, "st:" + (playerState.isTracking() ? "lock" : "unlock"));
                // Besides the stats event, an ActionReport of type 29 is appended to the
                // application's action report list.
                ActionReport report = new ActionReport(29, null);
                BaseApplication.getInstance().getActionReports().add(report);
                break;
            case 12:
                StatsReporter.onEvent(10401, null);
                break;
            case 13:
                StatsReporter.onEvent(10408, "cPn:" + engine.getCurrentPosition() + "|tP:2");
                break;
            case 14:
                StatsReporter.onEvent(10407, "cPn:" + engine.getCurrentPosition() + "|tP:2");
                break;
            case 17:
                StatsReporter.onEvent(10410, "tP:" + playerState.getProgramId() + "|tl:" + playerState.getGenre());
                break;
            case 18:
                StatsReporter.onEvent(10402, "cId:" + playerState.getVideoId() + "|tl:" + playerState.getGenre());
                break;
            case 22:
                // The message object must be a Bundle. A missing title key makes the event read
                // tl:null.
                StatsReporter.onEvent(10414, "tl:" + ((Bundle) message.obj).getString("title"));
                break;
            default:
                break;

        }

    }

    /* Setters */
    /**
     * @param surfaceListener
     *            the surfaceListener to set
     */
    public void setSurfaceListener(PlaybackCallback surfaceListener) {
        this.surfaceListener = surfaceListener;
    }

    /**
     * Register the visibility listener.
     * 
     * @param listener
     *            the visibilityListener to set
     */
    public void setVisibilityListener(ControlVisibilityListener listener) {
        visibilityListener = listener;
    }

    /**
     * 显示提示框
     */
    public void showNotice(String currentMode, int value) {
        if (noticePopup == null) {
            // A popup is reused only when its mode matches. showNotice("A", 3) followed by
            // showNotice("A", 4) just updates the progress to 4, while a later showNotice("B", 1)
            // dismisses it and builds a new one.
            noticePopup = new ToastPopup(appContext, currentMode, value);
        } else if (noticePopup.getMode().equals(currentMode)) {
            noticePopup.updateProgress(value);
        } else {
            noticePopup.dismiss();
            noticePopup = null;
            noticePopup = new ToastPopup(appContext, currentMode, value);
        }
        // All three branches end here, so an updated popup is also re-shown centered.
        noticePopup.showCentered();
    }

    /**
     * 显示控制面板，隐藏侧面面板
     */
    public void showControls() {
        if (topPanel != null) {
            topPanel.showAt(0, 0);
        }
        if (bottomPanel != null) {
            bottomPanel.showAt(0, 0);
        }
        if (infoPanel != null) {
            infoPanel.showAt(0, 0);
        }
        // Side panels are closed after the main panels appear, so any side panel that was open is
        // closed.
        dismissAllPanels();
        notifyVisibility(false);
    }

    /**
     * 更新提示框
     */
    public void updateNotice(String currentMode, int value) {
        if (noticePopup != null) {
            // Does nothing when no notice is open; unlike showNotice, it never creates one.
            noticePopup.applySeek(currentMode, value);
        }
    }

    public void sendUiMessage(int what, Object data) {
        Message mUiMessage = uiHandler.obtainMessage(what, data);
        uiHandler.sendMessage(mUiMessage);
    }

    /**
     * 初始化菜单
     * 
     * @param context
     */
    public void initPanels(Context context) {
        topPanel = new TopControlPanel(context);
        bottomPanel = new TopPopup(context);
        infoPanel = new LeftPopup(context);
        ratePanel = new VideoRatePopup(context);
        episodePanel = new EpisodeListPopup(context);
        volumePanel = new VideoPlayer(context);
        engine = PlaybackController.getInstance();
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
        if (infoPanel != null) {
            infoPanel.dismiss();
        }
        notifyPanelHidden();
        notifyVisibility(true);
    }

    /**
     * 隐藏所有控制面板以及侧面面板
     */
    public void hideAll() {
        hideControls();
        // hideControls leaves the side panels open, so hideAll closes them separately.
        dismissAllPanels();
    }

    /**
     * 显示锁屏提示
     * 
     * @param context
     */
    protected void showLockNotice(Context context) {
        dismissNotice();
        noticePopup = new ToastPopup(context, "Normal", context.getResources().getDrawable(R.drawable.video_lock), context.getResources().getString(R.string.video_lock_screen));
        noticePopup.showCentered();
    }

    /**
     * 隐藏提示框
     */
    public void dismissNotice() {
        if (noticePopup != null) {
            noticePopup.dismiss();
            noticePopup = null;
        }
    }

    /**
     * 显示解屏提示
     * 
     * @param context
     */
    protected void showUnlockNotice(Context context) {
        dismissNotice();
        // Mirrors showLockNotice with the unlock icon and text, also replacing any current notice.
        noticePopup = new ToastPopup(context, "Normal", context.getResources().getDrawable(R.drawable.video_unlock), context.getResources().getString(R.string.video_unlock_screen));
        noticePopup.showCentered();
    }

    public void toggleVolumePanel() {
        if (volumePanel.isShowing()) {
            volumePanel.dismiss();
        } else {
            dismissAllPanels();
            // Re-applies the panel's own volume before showing it, so the panel displays the
            // current level.
            volumePanel.setVolume(volumePanel.getVolume());
            volumePanel.showAt(0, rotationOffset);
        }
    }

    public void toggleRatePanel() {
        if (ratePanel.isShowing()) {
            ratePanel.dismiss();
        } else {
            dismissAllPanels();
            ratePanel.showAt(0, 0);
        }
    }

    public void toggleEpisodePanel() {
        if (episodePanel.isShowing()) {
            episodePanel.dismiss();
        } else {
            dismissAllPanels();
            // Content ids are collected only when the panel opens, not when it closes.
            episodePanel.showAt(0, 0);
            collectContentIds();
        }
    }

    public void collectContentIds() {
        List<String> contentIds = new ArrayList<String>();
        // Ids follow playlist order, and an empty playlist starts no status lookup.
        for (int i = 0; i < playerState.getPlayList().size(); i++) {
            contentIds.add(playerState.getPlayList().get(i).getContentId());
        }
        if (contentIds != null && contentIds.size() > 0) {
            new Thread(new DownloadStatusRunnable(this, contentIds)).run();
        }
    }

    public boolean isTopPanelShowing() {
        if (topPanel != null && topPanel.isShowing()) {
            return true;
        } else
            return false;
    }

    public boolean isVolumePanelShowing() {
        if (volumePanel != null && volumePanel.isShowing()) {
            return true;
        } else
            return false;
    }

    public boolean isRatePanelShowing() {
        if (ratePanel != null && ratePanel.isShowing()) {
            return true;
        } else
            return false;
    }

    public boolean isEpisodePanelShowing() {
        if (episodePanel != null && episodePanel.isShowing()) {
            return true;
        } else
            return false;
    }

    public void refreshBottomPanel() {
        if (bottomPanel != null) {
            // Refreshes the scale label on the bottom panel and does nothing before initPanels.
            bottomPanel.updateScaleLabel();
        }
    }
}
