/*
 * Plays one video in a fragment that drives a shared PlaybackController and its VideoView,
 * switching between a full-screen panel set (PlayerControlManager) and a window panel set
 * (OrientationControlManager). Arguments arrive through setArguments or setPlayData, and
 * initVideoParams turns them into state on the PlaybackInfo instance: selectPlayUrls fills one URL
 * slot per quality id, then the preferred or fallback slot becomes the play URL and
 * markAvailableDefinitions records the best label. onCreateView must run before most public
 * methods, because it inflates the layout, finds the views, gets the player, registers the
 * listener helpers and sets play-when-ready. A PlayerHandler runs the timed UI messages: hiding
 * panels, progress and retry. Window focus, lifecycle pauses and loading-complete callbacks decide
 * whether the player pauses, resumes or seeks, and whether buffering notices are shown.
 */
package com.zalvafen.video.hsyl.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zalvafen.mediaplayer.AspectRatio;
import com.zalvafen.mediaplayer.PlaybackController;
import com.zalvafen.mediaplayer.PlayerState;
import com.zalvafen.mediaplayer.PlayerUpdateListener;
import com.zalvafen.mediaplayer.VideoView;
import com.zalvafen.mediaplayer.ViewClickListener;
import com.zalvafen.mediaplayer.ViewLongClickListener;
import com.zalvafen.mediaplayer.display.DisplayConstants;
import com.zalvafen.mediaplayer.controls.OrientationControlManager;
import com.zalvafen.mediaplayer.controls.PlayerControlManager;
import com.zalvafen.mediaplayer.info.PlaybackInfo;
import com.zalvafen.video.hsyl.R;
import com.zalvafen.video.hsyl.beans.VideoDetailItem;
import com.zalvafen.video.hsyl.beans.VideoPlayInfoEntity;
import com.zalvafen.video.hsyl.log.AppUtils;
import com.zalvafen.video.hsyl.log.Logger;
import com.zalvafen.video.hsyl.view.ShareDialogHelper;

import java.util.ArrayList;
import java.util.Date;

/**
 * 播放视频的Fragment
 */
@SuppressLint("ValidFragment")
public class VideoPlayerFragment extends Fragment implements PlayerUpdateListener, ViewLongClickListener, ViewClickListener {

    final String logTag = VideoPlayerFragment.class.getSimpleName();

    /**
     * Set in onAttach and cast to Activity wherever the window or finish() is needed, so it must
     * be an Activity; while it is null, setArguments defers initVideoParams.
     */
    Context attachedContext = null;

    /**
     * Obtained from PlaybackInfo.getInstance(); initVideoParams resets it and then fills it, and
     * most decisions in this fragment read it back.
     */
    PlaybackInfo playData = PlaybackInfo.getInstance();
    /**
     * Stays null until initViews runs; onUpdate and setFullScreen check for null, but setPlayData,
     * dispatchPlayerAction and showLoadingProgress call it directly and so need onCreateView to
     * have run.
     */
    PlaybackController mediaPlayer = null;
    /**
     * Set by onPause and cleared by onResume, so onResume only restores playback after a real
     * pause; handleWindowFocus also reads it on SDK levels below 14.
     */
    private boolean pausedByLifecycle = false;
    /**
     * Base for the window-mode video height in setFullScreen, multiplied by scaleFactor: a base of
     * 600 with the default 0.5 would give 300 pixels.
     */
    private int maxVolumeLevel = DisplayConstants.MAX_VOLUME_LEVEL;
    // 自定义播放器显示的屏幕比例
    private float scaleFactor = 0.5f;

    /**
     * Null means there is no content: applyPlayerConfig then leaves play-when-ready off and
     * toggleControls does nothing.
     */
    private Bundle playArguments;

    public static int streamMode = 0,sourceMode = 0;

    // 视频清晰度
    private final int standardDefinitionIndex = 0;
    private final int hdDefinitionIndex = 1;
    private final int superDefinitionIndex = 2;
    private final int smoothDefinitionIndex = 3;

    // 消息类型
    private static final int MSG_FADE_OUT = 0;
    /**
     * Removed in onDestroyView so that no progress update reaches the views after they are gone.
     */
    private static final int MSG_SHOW_PROGRESS = 1;
    /**
     * Sent by showRetryView; PlayerHandler reacts to it.
     */
    private static final int MSG_RETRY = 2;

    /**
     * scheduleHide multiplies this by 1000, so 5 gives a 5000 ms delay before the panels fade.
     */
    private int hideDelaySeconds = 5;

    /**
     * When set, onViewLongClick hands the long press to this listener instead of toggling the
     * panels itself.
     */
    private OnLongClickListener controlListener;

    private FrameLayout rootView;

    /**
     * Shown by showLoadingProgress and hidden by onLoadingCompleted; its visibility tells
     * toggleControls and onViewLongClick whether a load is in progress.
     */
    private LinearLayout loadingBar;

    /**
     * Created by initFirstPopup and used only while isFullScreen is true.
     */
    PlayerControlManager firstLayerPopup;

    /**
     * Created by initSecondPopup and used only while isFullScreen is false.
     */
    OrientationControlManager secondLayerPopup;

    /**
     * Background drawable of the iv_loading image; it is started together with the loading bar and
     * stopped when the bar hides.
     */
    private AnimationDrawable loadingAnimation;

    /**
     * May be null; showPopupOnFocus calls onToggle(true) on it just before it opens a panel set.
     */
    OnToggleListener playStateListener;

    // 获取当前屏幕状态是不是全屏状态
    boolean isFullScreen;

    // 引导界面
    ImageView guideView;
    /**
     * setCenterPlayVisible shows the center button only while this is true and clears it at that
     * moment, so each time it is set the button appears at most once.
     */
    boolean guideShownPending = false;
    // 开始播放按钮
    ImageButton centerPlayButton;
    // 重新播放
    TextView retryView;
    /**
     * Set when onUpdate runs without window focus, so handleWindowFocus calls onUpdate again once
     * focus returns.
     */
    private boolean surfaceNeedsRefresh;

    // 缓冲警告
    private final long bufferWarnMs = 5000;
    // 缓冲连续警告次数
    private final long maxBufferCount = 2;
    // 缓冲大警告
    private final long bufferLongMs = 10000;

    // 跳转指定位置
    boolean specialSeekPending;
    // 指定位置偏移（毫秒）
    private final int specialSeekOffsetMs = 480000;
    // 指定位置跳转是否完成
    boolean specialSeekDone = false;
    // 加载时控制面板是否已经显示
    private boolean wasPopupShown;

    /**
     * Static, so every instance sees the last value written by handleWindowFocus; onUpdate and
     * showPopupOnFocus act only when it is true.
     */
    static boolean hasFocus;

    /**
     * Passed to secondLayerPopup.setLocked in initSecondPopup, so it must be set before that call
     * to take effect.
     */
    private boolean autoPlayEnabled = false;

    /**
     * Set true once initVideoParams has handled a non-null Bundle; onUpdate will not resume
     * rendering without it.
     */
    boolean hasPlayData = false;
    
    /**
     * True when setArguments ran before onAttach; onCreateView then runs initVideoParams, once a
     * context is available.
     */
    private boolean pendingArguments = false;
    
    /**
     * True from onAttach until onDetach; showLoadingProgress skips all UI work outside that
     * window.
     */
    private boolean isAttached = false;

    /**
     * autoPlayNextEpisode calls this without a null check, so it must be set before the next
     * episode can start.
     */
    private OnContentSelectedListener episodeListener;

    public VideoPlayerFragment() {

    }

    /**
     * 发送message控制
     */
    public void sendMessageWithArg(int arg, int percent) {
        // obtainMessage binds the message to uiHandler; arg1 carries the percentage for the
        // handler to read.
        Message msg = uiHandler.obtainMessage(arg);
        msg.arg1 = percent;
        uiHandler.sendMessage(msg);
    }

    /**
     * 设置播放数据
     */
    public void setPlayData(Bundle bundle) {
        // Replacing the Bundle here and re-running initVideoParams resets playData before the new
        // content is parsed.
        this.playArguments = bundle;
        initVideoParams();
        // Both panel sets are hidden first, and only the set for the current mode is rebuilt, so
        // no stale panels of the other mode stay on screen.
        dismissFirstLayerPopup();
        dismissSecondLayerPopup();
        if (isFullScreen) {
            initFirstPopup();
        } else {
            initSecondPopup();
        }
        // Needs mediaPlayer, so this may only be called after onCreateView.
        mediaPlayer.setPlayWhenReady(true);
    }

    /**
     * 控制播放
     */
    public void dispatchPlayerAction(PlayerAction playerAction) {
        Logger.info(logTag, "--> VideoPlayerFragment letMediaPlayDo()");
        // Three separate checks, so a null action or any other value does nothing.
        if (playerAction == PlayerAction.PAUSE) {
            mediaPlayer.pause();
        }
        if (playerAction == PlayerAction.PLAY) {
            mediaPlayer.play();
        }
        if (playerAction == PlayerAction.STOP) {
            mediaPlayer.stop();
        }
    }

    public void setEpisodeListener(OnContentSelectedListener episode) {
        episodeListener = episode;
    }

    public void setControlListener(OnLongClickListener control) {
        controlListener = control;
    }

    public void setPlayStateListener(OnToggleListener listener) {
        playStateListener = listener;
    }

    /**
     * 重新开始延时隐藏计时
     */
    final void scheduleHide() {
        // Removing the pending fade first keeps only one hide queued; each call restarts the
        // countdown, so calls at 0 s and 3 s hide the panels at 8 s.
        cancelHide();
        uiHandler.sendEmptyMessageDelayed(MSG_FADE_OUT, hideDelaySeconds * 1000);
    }

    private void cancelHide() {
        uiHandler.removeMessages(MSG_FADE_OUT);
    }

    /**
     * 保存播放位置
     */
    private void restorePreviousPosition() {
        // Program type "3" keeps no position. A previous position of 0 is not stored, so the
        // resume value taken from the arguments is left in place.
        if (playData.getProgramId().equals("3")) {
            return;
        }

        Logger.debug(logTag, "mediaPlayer.getPreviousPosition() = " + mediaPlayer.getPreviousPosition());
        if (mediaPlayer.getPreviousPosition() != 0) {
            playData.setQuality(mediaPlayer.getPreviousPosition());
            Logger.debug(logTag,"--> getPlayTime = " + playData.getQuality());
        }

    }

    private void startPlayRecordTask() {
        // Starts a new HistoryRecordThread with this fragment each time onPause runs.
        new HistoryRecordThread(this).start();
    }

    /**
     * Created when the fragment is constructed, so scheduleHide and sendMessageWithArg can post
     * messages before any view exists.
     */
    Handler uiHandler = new PlayerHandler(this);

    /**
     * 查找当前集数
     */
    private int findEpisodeIndex(String contentId, ArrayList<VideoDetailItem> episodeList) {
        // When no item matches, the loop ends with index equal to the list size.
        int index;
        for (index = 0; index < episodeList.size(); index++) {
            VideoDetailItem detail = episodeList.get(index);
            if (detail.getContentId().equals(contentId)) {
                break;
            }
        }
        // Returns a 1-based position counted from the front when isNeedLogin is true and from the
        // back otherwise: in a list of 5 with a match at index 1 this gives 2 or 4; with no match
        // it gives 6 or 0.
        return playData.isNeedLogin() ? index + 1 : episodeList.size() - index;
    }

    /**
     * 筛选数据
     */
    private void selectPlayUrls(Bundle extras, Context mContext) {

        // A Parcelable[] cannot be cast to the subtype array as a whole, so a typed array is sized
        // from it and each element is cast on its own.
        VideoPlayInfoEntity.VideoPlayInfo.VideoPlay[] VODvideos = new VideoPlayInfoEntity.VideoPlayInfo.VideoPlay[extras.getParcelableArray("VideoPlayArray").length];
        Logger.debug(logTag, "VODVideos.lenth = " + VODvideos.length);
        for (int i = 0; i < VODvideos.length; i++) {
            VODvideos[i] = (VideoPlayInfoEntity.VideoPlayInfo.VideoPlay) extras.getParcelableArray("VideoPlayArray")[i];
        }
        for (int i = 0; i < VODvideos.length; i++) {
            VideoPlayInfoEntity.VideoPlayInfo.VideoPlay videoPlayInfoItem = VODvideos[i];
            Logger.debug(logTag, "qualityid = " + videoPlayInfoItem.getQualityId());

            // A null quality id shows a toast, finishes the host Activity and stops the scan;
            // slots filled by earlier entries stay set.
            if (null == videoPlayInfoItem.getQualityId()) {
                Toast.makeText(mContext, R.string.toast_wrong_video_address, Toast.LENGTH_SHORT).show();
                ((Activity) attachedContext).finish();
                return;
            }

            // Program types other than "2" and "3" use this mapping of quality ids to slots; "2"
            // and "3" use the mapping in the else branch, and ids not listed in the active mapping
            // are ignored.
            if (!playData.getProgramId().equals("3") && !playData.getProgramId().equals("2")) {
                // Id "1" fills the director slot only when it is the single entry; with more
                // entries it matches nothing below and is skipped.
                if (videoPlayInfoItem.getQualityId().equals("1") && VODvideos.length == 1) {
                    playData.setDirector(videoPlayInfoItem.getPlayUrl());
                    playData.setOriginal(true);
                } else {
                    if (videoPlayInfoItem.getQualityId().equals("16") || videoPlayInfoItem.getQualityId().equals("512")) {
                        // The write is skipped only when the slot already holds id "16", so "16"
                        // wins over "512" in either order, while a later "512" replaces an earlier
                        // "512".
                        if (!playData.isMuted() || !playData.getActors().equals("16")) {
                            playData.setAuthor(videoPlayInfoItem.getPlayUrl());
                            playData.setActors(videoPlayInfoItem.getQualityId());
                            playData.setMuted(true);
                        }
                    } else {
                        if (videoPlayInfoItem.getQualityId().equals("8")) {
                            playData.setCategory(videoPlayInfoItem.getPlayUrl());
                            playData.setLive(true);
                        } else {
                            if (videoPlayInfoItem.getQualityId().equals("2") || videoPlayInfoItem.getQualityId().equals("4")) {
                                // Skips only when the slot already holds "2", so "2" is kept over
                                // "4" whatever their order.
                                if (!(playData.isFullscreen() && playData.getRegion().equals("2"))) {
                                    playData.setTag(videoPlayInfoItem.getPlayUrl());
                                    playData.setRegion(videoPlayInfoItem.getQualityId());
                                    playData.setFullscreen(true);
                                }
                            } else {
                                if (videoPlayInfoItem.getQualityId().equals("4096")) {
                                    playData.setDescription(videoPlayInfoItem.getPlayUrl());
                                    playData.setLoopPlay(true);
                                }
                            }

                        }

                    }
                }
            } else {
                if (videoPlayInfoItem.getQualityId().equals("1") || videoPlayInfoItem.getQualityId().equals("2")) {
                    // getLanguage is read only when the flag is set; an id "2" already stored is
                    // never replaced, so "2" wins over "1".
                    if (!(playData.isOriginal() && playData.getLanguage().equals("2"))) {
                        playData.setDirector(videoPlayInfoItem.getPlayUrl());
                        playData.setLanguage(videoPlayInfoItem.getQualityId());
                        playData.setOriginal(true);
                    }
                } else {
                    if (videoPlayInfoItem.getQualityId().equals("4") || videoPlayInfoItem.getQualityId().equals("8")
                            || videoPlayInfoItem.getQualityId().equals("512")) {
                        // An id "8" already stored is kept; between "4" and "512" the later entry
                        // wins.
                        if (!(playData.isFullscreen() && playData.getRegion().equals("8"))) {
                            playData.setTag(videoPlayInfoItem.getPlayUrl());
                            playData.setRegion(videoPlayInfoItem.getQualityId());
                            playData.setFullscreen(true);
                        }
                    } else {
                        // Ids "1024" and "2048" fill single slots with no preference check, so the
                        // last matching entry wins.
                        if (videoPlayInfoItem.getQualityId().equals("1024")) {
                            playData.setCategory(videoPlayInfoItem.getPlayUrl());
                            playData.setLive(true);
                        } else {
                            if (videoPlayInfoItem.getQualityId().equals("2048")) {
                                playData.setAuthor(videoPlayInfoItem.getPlayUrl());
                                playData.setActors(videoPlayInfoItem.getQualityId());
                                playData.setMuted(true);
                            }
                        }
                    }
                }
            }

        }

    }

    public static VideoPlayerFragment newInstance() {
        return new VideoPlayerFragment();
    }

    private void initVideoParams() {
        // Clearing first keeps slots and flags from earlier content out of this URL choice.
        playData.reset();

        // With no Bundle, playData stays reset and onUpdate will not resume rendering.
        if (playArguments == null) {
            Logger.debug(logTag,"bundle = null");
            hasPlayData = false;
        } else {
            if (playArguments != null) {
                // Without VideoPlayArray none of these fields are set, but the block below still
                // marks hasPlayData true.
                if (playArguments.getParcelableArray("VideoPlayArray") != null) {
                    playData.setExtras(playArguments);
                    playData.setGenre(playArguments.getString("title"));
                    playData.setPosition(playArguments.getInt("length"));
                    playData.setVideoId(playArguments.getString("contentId"));
                    playData.setShareUrl(playArguments.getString("parentContentid"));
                    playData.setReferer(playArguments.getString("description"));
                    playData.setChannelName(playArguments.getString("cover"));

                    // A missing or empty ptype becomes "1".
                    playData.setProgramId(TextUtils.isEmpty(playArguments.getString("ptype")) ? "1"
                            : playArguments.getString("ptype"));

                    if ("1".equals(playData.getProgramId())) {
                        // length is multiplied by 1000 before the comparison with playTime: with a
                        // length of 1800, a playTime of 1800000 or more restarts at 0, while
                        // 600000 resumes at 600000.
                        if (playArguments.getInt("playTime", 0) >= playData.getPosition() * 1000) {
                            playData.setQuality(0);
                        } else {
                            playData.setQuality(playArguments.getInt("playTime", 0));
                        }
                    }

                    playData.setSourceUrl(playArguments.getString("pId"));
                    // episodevisiable and orderBy are read together; orderBy sets isNeedLogin,
                    // which picks the list direction in findEpisodeIndex and autoPlayNextEpisode.
                    if (playArguments.containsKey("episodevisiable")) {
                        playData.setAutoPlay(playArguments.getBoolean("episodevisiable"));
                        playData.setNeedLogin(playArguments.getBoolean("orderBy"));
                        Logger.debug(logTag,"initVideoParams EpisodeListOrderByAscend = " + playArguments.getBoolean("orderBy"));
                    }

                    if (playArguments.containsKey("episodes")) {
                        ArrayList<VideoDetailItem> episodeList = playArguments.getParcelableArrayList("episodes");
                        playData.setPlayList(episodeList);
                        // The 1-based position is stored through setBufferSize, and
                        // autoPlayNextEpisode reads it back through getBufferSize.
                        playData.setBufferSize(findEpisodeIndex(playData.getVideoId(), episodeList));
                    }
                    // A missing productid is stored as an empty string rather than null.
                    playData.setCoverUrl(TextUtils.isEmpty(playArguments.getString("productid")) ? ""
                            : playArguments.getString("productid"));
                    // Reads the preferred quality through attachedContext, one reason
                    // initVideoParams waits until the fragment is attached.
                    playData.setLastError(AppUtils.getVideoQuality(attachedContext));

                    // May finish the Activity and return early; the selection below still runs on
                    // whatever slots were filled.
                    selectPlayUrls(playArguments, attachedContext);
                    // The value stored from AppUtils.getVideoQuality picks one preferred slot, used
                    // only when that slot was filled by selectPlayUrls. Any other value, or an
                    // empty slot, falls through to selectFallbackDefinition.
                    if (playData.getLastError().equals("2") && playData.isMuted()) {
                        playData.setTitle(playData.getAuthor());
                        playData.setStateLabel("superDefinition");
                    } else {
                        if (playData.getLastError().equals("1") && playData.isLive()) {
                            playData.setTitle(playData.getCategory());
                            playData.setStateLabel("hd");
                        } else {
                            if (playData.getLastError().equals("0") && playData.isFullscreen()) {
                                playData.setTitle(playData.getTag());
                                playData.setStateLabel("standardDefinition");
                            } else {
                                selectFallbackDefinition();
                            }
                        }
                    }

                    // Program type "3" sets the locked flag, which makes handleWindowFocus on SDK
                    // levels below 14 go through onPause and onResume.
                    if (playData.getProgramId().equals("3")) {
                        playData.setLocked(true);
                    }
                }
            }
            // Runs for every non-null Bundle, even when VideoPlayArray was missing.
            if (playArguments != null) {
                if (playArguments != null && playArguments.containsKey("localVideoPath")) {
                    // A local path replaces any URL chosen above, and its pip flag makes
                    // isBestDefinitionSelected return true.
                    playData.setTitle(playArguments.getString("localVideoPath"));
                    playData.setPipMode(true);
                }
                // After the URL is fixed, the best label is recorded, the data is marked present,
                // and onUpdate resumes rendering if focus and surface allow it.
                markAvailableDefinitions();
                hasPlayData = true;
                onUpdate();
                Logger.debug(logTag, "mPlayData.playType = " + playData.getProgramId() + "contentId--> "
                        + playData.getVideoId() + "nplayUrl = " + playData.getTitle() + "bundle = "
                        + playArguments.toString());
            }
        }
    }

    /**
     * 记录可用的最佳分辨率
     */
    private void markAvailableDefinitions() {

        // Each later check overwrites the earlier one, so the label ends at the highest filled
        // slot in the order smooth, standard, hd, super, originalpicture; with the fullscreen and
        // live slots filled it ends as "hd".
        if (playData.isOriginal()) {
            playData.setSubtitlePath("smoothDefinition");
        }
        if (playData.isFullscreen()) {
            playData.setSubtitlePath("standardDefinition");
        }
        if (playData.isLive()) {
            playData.setSubtitlePath("hd");
        }
        if (playData.isMuted()) {
            playData.setSubtitlePath("superDefinition");
        }
        if (playData.isLoopPlay()) {
            playData.setSubtitlePath("originalpicture");
        }

        Logger.debug(logTag,"mPlayData.bestResolution = " + playData.getSubtitlePath());
    }

    /**
     * 判断当前播放的是不是最佳分辨率
     */
    final boolean isBestDefinitionSelected() {
        // Compares the recorded best label with the label of the slot now playing; local playback
        // always counts as best.
        return playData.isPipMode() || playData.getSubtitlePath().equals(playData.getStateLabel());
    }

    /**
     * 选择分辨率
     */
    private void selectFallbackDefinition() {
        // Walks the slots from highest to lowest in the same order markAvailableDefinitions uses,
        // so the fallback always plays the best recorded label; when every slot is empty it shows
        // a toast and sets no URL.
        if (playData.isLoopPlay()) {
            playData.setTitle(playData.getDescription());
            playData.setStateLabel("originalpicture");
        } else {
            if (playData.isMuted()) {
                playData.setTitle(playData.getAuthor());
                playData.setStateLabel("superDefinition");
            } else {
                if (playData.isLive()) {
                    playData.setTitle(playData.getCategory());
                    playData.setStateLabel("hd");
                } else {
                    if (playData.isFullscreen()) {
                        playData.setTitle(playData.getTag());
                        playData.setStateLabel("standardDefinition");
                    } else {
                        if (playData.isOriginal()) {
                            playData.setTitle(playData.getDirector());
                            playData.setStateLabel("smoothDefinition");
                        } else {
                                ShareDialogHelper dialogHelper;
                                dialogHelper = new ShareDialogHelper(attachedContext);
                                dialogHelper.showToast("视频地址错误！", Toast.LENGTH_SHORT);

                        }
                    }
                }
            }
        }
    }

    /**
     * 注册播放器监听并绑定VideoView
     */
    private void attachPlayerListeners() {
        // Registers this fragment for long clicks, clicks and surface updates, then binds the
        // VideoView from rootView, so the layout must already be inflated.
        mediaPlayer.addLongClickListener(this);
        mediaPlayer.addClickListener(this);
        mediaPlayer.addUpdateListener(this);
        mediaPlayer.attachVideoView((VideoView) rootView.findViewById(R.id.videoview));
        // Applies the current mode's video size again, since setFullScreen skips sizing while
        // mediaPlayer is null.
        setFullScreen(isFullScreen);
    }

    /**
     * 取消弹出层
     */
    private void dismissFirstLayerPopup() {
        // Either panel set may not exist yet, so both dismiss helpers check for null.
        if (firstLayerPopup != null) {
            firstLayerPopup.hideAll();
        }
    }

    private void dismissSecondLayerPopup() {
        if (secondLayerPopup != null) {
            secondLayerPopup.hideAll();
        }
    }

    /**
     * 初始化playconfig
     */
    private void applyPlayerConfig() {

        // The status bar height is refreshed before playback is configured.
        updateStatusBarHeight();

        // Starts automatically only when arguments exist.
        if (playArguments == null) {
            mediaPlayer.setPlayWhenReady(false);
        } else {
            mediaPlayer.setPlayWhenReady(true);
        }
    }

    private void updateStatusBarHeight() {
        // The top of the visible display frame equals the status bar height while the bar is
        // shown.
        Rect frame = new Rect();
        ((Activity) attachedContext).getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        // A top of 0 leads to the reflection lookup; if that throws, the height stays 0.
        if (frame.top == 0) {
            int statusBarHeight = 0;

            try {
                // 通过反射读取系统状态栏高度
                Class<?> dimenClass = Class.forName("com.android.internal.R$dimen");
                
                // An instance is created only to read the static field through Field.get; the
                // resource id is parsed from its string form.
                Object dimenInstance = dimenClass.newInstance();
                
                int resourceId = Integer.parseInt(dimenClass.getField("status_bar_height").get(dimenInstance).toString());
                statusBarHeight = getResources().getDimensionPixelSize(resourceId);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The result goes into a static shared through DisplayConstants, not into this
            // fragment.
            DisplayConstants.STATUS_BAR_HEIGHT = statusBarHeight;
        } else {
            DisplayConstants.STATUS_BAR_HEIGHT = frame.top;
        }
        Logger.debug(logTag, "Constants.STATUSBARHEIGHT = " + DisplayConstants.STATUS_BAR_HEIGHT);
    }

    @SuppressLint("NewApi")
    private void registerPlayerCallbacks() {

        // Passed to the volume gesture listener below.
        AudioManager volumeController = (AudioManager) attachedContext.getSystemService(Context.AUDIO_SERVICE);

        // Broadcasts the music service command "pause" before playback starts; receivers that do
        // not handle it are unaffected.
        Intent musicIntent = new Intent("com.android.music.musicservicecommand");

        musicIntent.putExtra("command", "pause");

        attachedContext.sendBroadcast(musicIntent);

        // 设置监听事件
        mediaPlayer.addListener(new PlayerStartListener(this));
        
        mediaPlayer.addListener(new PlayerProgressAdapter(this));
        
        mediaPlayer.addListener(new PlayerErrorListener(this));
        
        mediaPlayer.addListener(new PlayerInfoListener(this));
        
        mediaPlayer.addListener(new PlayerPreparedListener(this));
        
        mediaPlayer.addListener(new PlayerStateStub(this));
        
        mediaPlayer.addListener(new PlayerControlListener(this));

        mediaPlayer.addListener(new SurfaceCallback(this));

        mediaPlayer.addListener(new PlayerTimeListener(this));

        mediaPlayer.addListener(new PlayerBufferingListener(this));

        mediaPlayer.addListener(new PlayerOverlayHider(this));

        mediaPlayer.addListener(new PlayerVolumeGestureListener(this, volumeController));

        mediaPlayer.addListener(new PlayerSeekGestureListener(this));
    }

    /**
     * 播放下一集
     */
    final void autoPlayNextEpisode() {
        // The stored 1-based position also serves as the list index of the next episode.
        int currenEpisodeNum = playData.getBufferSize();
        ArrayList<VideoDetailItem> episodeList = playData.getPlayList();
        Logger.debug(logTag, "--> autoPlayNextEpisode  currenEpisodeNum= " + currenEpisodeNum);
        int listSize = 0;

        if (episodeList != null) {
            listSize = episodeList.size();
        }
        // When no next episode exists, the Activity is finished: in a list of 5, a stored position
        // of 5 finishes.
        if (currenEpisodeNum >= listSize) {
            ((Activity) attachedContext).finish();
            return;
        }
        Bundle extras;
        VideoDetailItem episode;
        // The Bundle stored by initVideoParams gets the next episode's id, productId and title;
        // without stored extras nothing happens.
        if ((extras = playData.getExtras()) != null) {
            // Ascending order takes get(n), the item after the current one; otherwise
            // get(size-n-1): with 5 items and the current at index 3, the stored 2 gives get(2),
            // the item before it in list order.
            episode = playData.isNeedLogin() ? episodeList.get(currenEpisodeNum) : episodeList.get(listSize
                    - currenEpisodeNum - 1);
            extras.putString("contentId", episode.getContentId());
            extras.putString("productId", episode.getProductId());
            extras.putString("title", episode.getTitle());

            // The updated extras go to the panel set of the current mode as message 22.
            if (isFullScreen) {
                firstLayerPopup.sendUiMessage(22, extras);
            } else {
                secondLayerPopup.sendUiMessage(22, extras);
            }

            // The content listener is told the new id; the log records it afterwards.
            episodeListener.onContentSelected(episode.getContentId());
            Logger.debug(logTag, "nextEpisode contentId = " + episode.getContentId());
        }
    }

    /**
     * 显示playWindow
     */
    private void showFirstLayerPopup() {
        Logger.info(logTag, "showFirstLayerPopupWindows");

        // Acts as a toggle: visible panels stop the timer and are hidden, hidden panels start the
        // timer and are shown.
        if (firstLayerPopup.isTopPanelShowing()) {
            cancelHide();
            dismissAllPopups();
        } else {
            scheduleHide();
            firstLayerPopup.showControls();
        }

    }

    private void showSecondLayerPopup() {
        Logger.info(logTag, "showFirstLayerPopupWindows");

        // Same toggle as the full-screen version, applied to the window panel set.
        if (secondLayerPopup.isTopPanelShowing()) {
            cancelHide();
            dismissAllPopups();
        } else {
            scheduleHide();
            secondLayerPopup.showControls();

        }

    }

    /**
     * 显示弹出面板
     */
    private void showPopupOnFocus() {
        // The hide timer restarts even when nothing is shown here.
        scheduleHide();

        // Opens the panels only when they were not already visible at the start of loading and the
        // window has focus.
        if (!wasPopupShown && hasFocus) {
            if (isFullScreen) {
                if (!firstLayerPopup.isTopPanelShowing()) {
                    if (playStateListener != null) {
                        playStateListener.onToggle(true);
                    }
                    firstLayerPopup.showControls();

                }
            } else {
                if (!secondLayerPopup.isTopPanelShowing()) {
                    if (playStateListener != null) {
                        playStateListener.onToggle(true);
                    }
                    secondLayerPopup.showControls();
                }
            }
        }
    }

    /**
     * Surface完成之后播放
     */
    @Override
	public void onUpdate() {
        // Before initViews there is no player, so nothing happens.
        if (mediaPlayer != null) {
            Logger.info(logTag,"VideoPlayerFragment onSurfaceViewCreated() hasFocus = " + hasFocus + "isSurfaceViewCreated = "
                    + mediaPlayer.isSurfaceCreated());

            // Rendering resumes only with focus, a created surface and play data; without focus
            // the refresh is remembered, and with focus but missing surface or data the flag keeps
            // its value.
            if (hasFocus && mediaPlayer.isSurfaceCreated() && hasPlayData) {
                surfaceNeedsRefresh = false;
                mediaPlayer.resumeRendering();
            } else if (!hasFocus) {
                surfaceNeedsRefresh = true;
            }

        }
    }

    /**
     * 设置显示比例
     */
    public void setScaleFactor(float factor) {
        // Takes effect on the next setFullScreen(false), which multiplies it into the window
        // height.
        scaleFactor = factor;
    }

    /**
     * 正在加载
     */
    public void showLoadingProgress(int percent) {

        // Does nothing once the player is in error or the fragment is detached.
        if (mediaPlayer.getPlayerState() == PlayerState.ERROR) {
            return;
        }
        if (!isAttached) {
            return;
        }
        Logger.debug(logTag, "--> loadingStart = percent =" + percent);

        // A percent of -1 shows the start text and values above 100 are clamped, so 130 shows 100.
        loadingAnimation.start();
        loadingBar.setVisibility(View.VISIBLE);
        ((TextView) rootView.findViewById(R.id.video_loading_percent)).setText(
                percent == -1 ? getString(R.string.video_loading_start)
                        : percent > 100 ? getString(R.string.video_loading_pecent, 100) : getString(
                                R.string.video_loading_pecent, percent));

        // Opens the panels if allowed, then marks loading, which keeps the center play button
        // hidden.
        showPopupOnFocus();
        loading = true;
        setCenterPlayVisible(false);
    }

	int pendingSeekTarget = -1;

	int lastLoadedIndex = -1;

    /**
     * True from showLoadingProgress until onLoadingCompleted hides the bar.
     */
    private boolean loading = false;

    /**
     * 判断是窗口还是全屏播放，设置的UI风格不同
     */
    public void setFullScreen(boolean isfullscreen) {
        // The flag is kept even while mediaPlayer is null, and attachPlayerListeners applies it
        // later.
        isFullScreen = isfullscreen;

        if (mediaPlayer != null) {

            if (isfullscreen) {

                mediaPlayer.setVideoSize(DisplayConstants.FULL_WIDTH, DisplayConstants.FULL_HEIGHT, isfullscreen);
                // When AppUtils.isGuideShown returns true it is set to false and the guide is
                // shown, so it appears once until that setting is true again.
                if (AppUtils.isGuideShown(attachedContext)) {
                    AppUtils.setGuideShown(attachedContext, false);
                    guideView.setVisibility(View.VISIBLE);
                } else {
                    guideView.setVisibility(View.GONE);
                }

            } else {

                // Window height is the integer part of maxVolumeLevel times scaleFactor.
                mediaPlayer.setVideoSize(DisplayConstants.SMALL_WIDTH, (int) (maxVolumeLevel * scaleFactor),
                        isfullscreen);
                if (guideView.getVisibility() == View.VISIBLE) {
                    guideView.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * 初始化界面
     */
    public void initViews() {

        // The player must be fetched before attachPlayerListeners, which uses it at the end of
        // this method.
        mediaPlayer = PlaybackController.getInstance();
        mediaPlayer.setAutoStart(false);
        loadingBar = (LinearLayout) rootView.findViewById(R.id.video_loading_bar);

        guideView = (ImageView) rootView.findViewById(R.id.video_guide);
        // 加载动画
        loadingAnimation = (AnimationDrawable) ((ImageView) loadingBar.findViewById(R.id.iv_loading)).getBackground();

        retryView = (TextView) rootView.findViewById(R.id.video_retry);

        // Retry, center play and guide clicks are handled by listener helpers bound to this
        // fragment.
        retryView.setOnClickListener(new PlayerOverlayCloseListener(this));
        centerPlayButton = (ImageButton) rootView.findViewById(R.id.video_center_play);
        centerPlayButton.setOnClickListener(new PlayerPanelCloseListener(this));
        guideView.setOnClickListener(new PlayerTipCloseListener(this));
        attachPlayerListeners();

        // 判断当前界面是不是全屏
        if (isFullScreen) {
            initFirstPopup();
        } else {
            initSecondPopup();
        }

    }

    public void setCenterPlayVisible(boolean visible) {
        // 是否显示开始播放的按钮
        if (visible && guideShownPending && mediaPlayer.getPlayerState() != PlayerState.ERROR && !loading) {

            centerPlayButton.setVisibility(View.VISIBLE);
            guideShownPending = false;

        } else {
            if (!visible) {
                centerPlayButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 全屏界面初始化
     */
    public void initFirstPopup() {
        // Window panels are hidden before the full-screen set is created and given its listeners.
        dismissSecondLayerPopup();
        firstLayerPopup = PlayerControlManager.initInstance(attachedContext);
        firstLayerPopup.initPanels(attachedContext);
        firstLayerPopup.setSurfaceListener(new PlayerSurfaceListener(this));
        firstLayerPopup.setVisibilityListener(new PlayerVisibilityListener(this));
    }

    public void setAutoPlayEnabled(boolean flag) {
        autoPlayEnabled = flag;
    }

    /**
     * 窗口界面初始化
     */
    public void initSecondPopup() {

        dismissFirstLayerPopup();
        // Full-screen panels are hidden before the window set is created; autoPlayEnabled is
        // passed to it as its locked state.
        secondLayerPopup = OrientationControlManager.initInstance(attachedContext);
        secondLayerPopup.initPanels(attachedContext);
        secondLayerPopup.setLocked(autoPlayEnabled);
        secondLayerPopup.setVisibilityListener(new PlayerPanelStateListener(this));
        secondLayerPopup.setTapListener(new PlayerTapListener(this));

    }

    /**
     * 加载失败，显示重播按钮
     */
    protected void showRetryView() {
        // The retry message is posted while the retry view is shown at once; that visible view
        // makes handleWindowFocus ignore focus changes.
        uiHandler.sendEmptyMessage(MSG_RETRY);
        setCenterPlayVisible(false);
        retryView.setVisibility(View.VISIBLE);
    }

    /**
     * 取消所有窗口
     */
    public void dismissAllPopups() {
        // Hides only the current mode's panel set and expects it to have been created.
        Logger.info(logTag, "dissmissAllPopupWin");
        if (isFullScreen) {
            firstLayerPopup.hideAll();
        } else {
            secondLayerPopup.hideAll();
        }
    }

    /**
     * 显示或隐藏控制面板
     */
    public void toggleControls() {

        // Does nothing before the views exist or when there are no arguments.
        if (loadingBar == null || playArguments == null) {
            return;
        }

        // Records whether the panels were already visible while loading; when the loading bar is
        // hidden, wasPopupShown is left as it was.
        if (loadingBar.isShown() && isPopupShowing()) {
            wasPopupShown = true;

        } else {
            if (loadingBar.isShown() && !isPopupShowing()) {
                wasPopupShown = false;

            }
        }

        if (isFullScreen) {
            showFirstLayerPopup();
        } else {
            showSecondLayerPopup();
        }

    }

    /**
     * 控制面板是否正在显示
     */
    public boolean isPopupShowing() {
        // Expects the current mode's panel set to exist.
        if (isFullScreen) {
            return firstLayerPopup.isTopPanelShowing();
        } else {
            return secondLayerPopup.isTopPanelShowing();
        }
    }

    public void onLoadingCompleted() {
        Logger.debug(logTag, "--> loadingCompleted");
        // A one-shot forward seek of 480000 ms from the current position; the flag is cleared
        // first, so a later completion does not seek again.
        if (specialSeekPending) {
            specialSeekPending = false;
            specialSeekDone = true;
            int specialTimestamp = mediaPlayer.getCurrentPosition() + specialSeekOffsetMs;
            mediaPlayer.seekTo(true, specialTimestamp);
            Logger.debug(logTag, "specialtimestamp = " + specialTimestamp);
        }

        // The rest runs only while the loading bar is visible, so repeated calls do nothing more.
        if (loadingBar.getVisibility() == View.VISIBLE) {
            loadingBar.setVisibility(View.GONE);
            loadingAnimation.stop();
            showPopupOnFocus();
            wasPopupShown = false;

            // Elapsed time is now minus getDuration(); 10000 ms or more shows the rate notice and
            // resets the counter, and 5000 ms or more adds one to the counter.
            if (playData.isPaidContent()) {
                playData.setPaidContent(false);
                final long time = new Date().getTime();

                long intervals = time - playData.getDuration();
                if (intervals >= bufferLongMs) {

                    if (isFullScreen) {
                        firstLayerPopup.showRateChange(attachedContext, 7000);
                    } else {
                        secondLayerPopup.showRateChange(attachedContext, 7000);
                    }

                    playData.setPlaybackSpeed(0);
                } else {
                    if (intervals >= bufferWarnMs) {
                        int p = playData.getPlaybackSpeed();
                        playData.setPlaybackSpeed(p + 1);
                    }
                }

                // More than 2 counted loads also show the notice and reset: three loads of 6 s
                // each count 1, 2, 3, and the third shows it.
                if (playData.getPlaybackSpeed() > maxBufferCount) {
                    if (isFullScreen) {
                        firstLayerPopup.showRateChange(attachedContext, 7000);
                    } else {
                        secondLayerPopup.showRateChange(attachedContext, 7000);
                    }

                    playData.setPlaybackSpeed(0);
                }
                Logger.debug(logTag, "onInfo intervals = " + intervals + "getBufferCount = " + playData.getPlaybackSpeed());
            }
            loading = false;
        }

    }

    /**
     * 
     * @see Fragment#onActivityCreated(Bundle)
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Logger.debug(logTag, "--> onActivityCreated");
    }

    /**
     * 
     * @see Fragment#onAttach(Activity)
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Logger.debug(logTag, "--> onAttach");
        attachedContext = activity;
        isAttached = true;
    }

    /**
     * 
     * @see Fragment#onCreate(Bundle)
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.debug(logTag, "--> onCreate");
    }

    /**
     *
     * @see Fragment#onCreateView(LayoutInflater, ViewGroup, Bundle)
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.debug(logTag, "--> onCreateView");

        // The order matters: inflate, apply deferred arguments, find views and panels, register
        // callbacks, then configure playback.
        rootView = (FrameLayout) inflater.inflate(R.layout.fragment_videoview_player, container, false);
        if (pendingArguments) {
            initVideoParams();
        }
        initViews();
        registerPlayerCallbacks();
        applyPlayerConfig();

        return rootView;
    }

    /**
     *
     * @see Fragment#onDestroy()
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.debug(logTag, "--> onDestroy");
    }

    /**
     *
     * @see Fragment#onDestroyView()
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Logger.debug(logTag, "--> onDestroyView");

        // Hides the loading bar and stops its animation; a pending one-shot seek would also run
        // here.
        onLoadingCompleted();

        // Pending progress and hide messages are removed so the handler does not touch views that
        // are being destroyed.
        uiHandler.removeMessages(MSG_SHOW_PROGRESS);
        cancelHide();

        // Both panel sets are hidden and their notices dismissed, whichever mode was active.
        if (firstLayerPopup != null) {
            firstLayerPopup.hideAll();
        }

        if (secondLayerPopup != null) {
            secondLayerPopup.hideAll();
        }

        if (firstLayerPopup != null) {
            firstLayerPopup.dismissNotice();
        }
        if (secondLayerPopup != null) {
            secondLayerPopup.dismissNotice();
        }

    }

    /**
     *
     * @see Fragment#onDetach()
     */
    @Override
    public void onDetach() {
        super.onDetach();
        Logger.debug(logTag, "--> onDetach");
        isAttached = false;
    }

    /**
     *
     * @see Fragment#onPause()
     */
    @Override
    public void onPause() {
        super.onPause();
        Logger.debug(logTag, "--> VideoPlayerFragment onPause");
        // The position is stored before the history record is started, so the record carries the
        // position reached; then the player is suspended. onResume relies on pausedByLifecycle.
        restorePreviousPosition();
        startPlayRecordTask();
        // Suspends the player; onResume either resumes rendering or rebinds the VideoView.
        mediaPlayer.suspend();

        pausedByLifecycle = true;

    }

    /**
     *
     * @see Fragment#onResume()
     */
    @Override
    public void onResume() {
        super.onResume();
        Logger.debug(logTag, "--> VideoPlayerFragment onResume()");
        // Acts only after onPause: a surface that still exists resumes through onUpdate, otherwise
        // listeners and the VideoView are attached again.
        if (pausedByLifecycle) {
            if (mediaPlayer.isSurfaceCreated()) {
                onUpdate();
            } else {
                attachPlayerListeners();
            }
            pausedByLifecycle = false;
            Logger.debug(logTag, "--> getPlayTime = " + playData.getQuality());
        }
    }

    /**
     * 
     * @see Fragment#onSaveInstanceState(Bundle)
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     *
     * @see Fragment#onStart()
     */
    @Override
    public void onStart() {
        super.onStart();
        Logger.debug(logTag, "--> onStart");
    }

    /**
     *
     * @see Fragment#onStop()
     */
    @Override
    public void onStop() {
        super.onStop();
        Logger.debug(logTag, "--> onStop");
    }

    /**
     *
     * @see Fragment#onViewCreated(View, Bundle)
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Logger.debug(logTag, "--> onViewCreated");
    }

	/**
	 * @see Fragment#setArguments(Bundle)
	 */
	@Override
    public void setArguments(Bundle bundle) {
        // Stores the Bundle without calling the superclass method.
        playArguments = bundle;

        if (playArguments != null) {
            Logger.debug(logTag, "--> setArguments bundle = " + playArguments.toString());
        }
        // Before onAttach there is no context for initVideoParams, so processing is deferred to
        // onCreateView.
        if (attachedContext == null) {
            pendingArguments = true;
        } else {
            pendingArguments = false;
            initVideoParams();
        }
    }

    /**
     * 窗口焦点变化时控制播放与暂停
     */
    public void handleWindowFocus(boolean isAttachedToWindow) {
        Logger.info(logTag, "--> VideoPlayerFragment onWindowFocusChanged() hasFocus = " + isAttachedToWindow);

        // The static focus flag is stored before any early return, so onUpdate and
        // showPopupOnFocus always see the latest value.
        hasFocus = isAttachedToWindow;

        // While the retry view is visible, focus changes leave playback alone.
        if (retryView.getVisibility() == View.VISIBLE) {
        	return;
        }
        
        // 焦点获取时,surface正在更新
        if (isAttachedToWindow && surfaceNeedsRefresh) {
            onUpdate();
        	return;
        }
        
        // 焦点丢失则取消所有弹出窗
        if (!isAttachedToWindow) {
            dismissAllPopups();
        }
        
        boolean isPlaying;
        // On SDK 14 and above, losing focus pauses a playing video and gaining focus plays a
        // stopped one and hides the center button.
        if (Build.VERSION.SDK_INT >= 14) {
            isPlaying = mediaPlayer.isPlaying();
            if (!isAttachedToWindow && isPlaying) {
                mediaPlayer.pause();
                return;
            } else if(isAttachedToWindow && !isPlaying){
            	mediaPlayer.play();
                setCenterPlayVisible(false);
                return;
            }
           
        } else {

            // Below SDK 14 with the locked flag, focus goes through onPause or onResume, and
            // pausedByLifecycle keeps either from running twice.
            if (playData.isLocked()) {
                if (isAttachedToWindow && pausedByLifecycle) {
                    onResume();
                } else if (!isAttachedToWindow && !pausedByLifecycle) {
                    onPause();
                }
                
                return;
            }

            isPlaying = mediaPlayer.isPlaying();
            if (!isAttachedToWindow && isPlaying) {
                mediaPlayer.pause();
            } else if (isAttachedToWindow && !isPlaying) {
                mediaPlayer.play();
            }
        }
    }

    @Override
    public boolean onViewLongClick(View view) {

        // Same loading-time bookkeeping as toggleControls; returning false leaves the event
        // unconsumed.
        if (loadingBar.isShown() && isPopupShowing()) {
            wasPopupShown = true;

        } else {
            if (loadingBar.isShown() && !isPopupShowing()) {
                wasPopupShown = false;

            }
        }
        if (controlListener != null) {
            controlListener.onLongClick(view);
        } else {
            toggleControls();
        }

        return false;
    }

    @Override
    public void onViewClick(View v) {
        // Only full-screen clicks act: ORIGINAL and FULL swap, any other ratio is kept, and the
        // bottom panel is refreshed to show the new state.
        if (isFullScreen) {
            switch (mediaPlayer.getAspectRatio()) {
            case ORIGINAL:
                mediaPlayer.setAspectRatio(AspectRatio.FULL);
                break;

            case FULL:
                mediaPlayer.setAspectRatio(AspectRatio.ORIGINAL);
                break;
            default:
                break;
            }

            firstLayerPopup.refreshBottomPanel();
        }

    }

}
