/*
 * Builds one of four toast layouts chosen by the mode string, shows it centered in the activity
 * window and dismisses it after a delay. Each constructor stores the mode and its inputs before
 * createView, which branches on mode to inflate the layout and set the size; for volume toasts it
 * also sets the music volume. setupWindow then makes only the rate-change toast touchable. show
 * posts message 0 through scheduleDismiss to ToastHandler, which dismisses the window.
 * updateProgress refreshes an open volume or seek toast in place.
 */
package com.zalvafen.mediaplayer.controls;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Handler;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalvafen.mediaplayer.PlaybackController;
import com.zalvafen.mediaplayer.info.PlaybackInfo;
import com.zalvafen.video.hsyl.R;
import com.zalvafen.video.hsyl.log.AppUtils;
import com.zalvafen.video.hsyl.log.DateFormatUtils;
import com.zalvafen.video.hsyl.log.Logger;

import java.util.List;

/**
 * Toast-like popup for volume changes, seeking, video rate changes and plain messages.
 */
public class ToastPopup extends PopupWindow implements View.OnClickListener {

    public static final String TAG = ToastPopup.class.getName();
    /**
     * Static, so all instances share it. Constructing any ToastPopup changes getMode for every
     * existing one.
     */
    private static String mode = null;

    private PlaybackController playerCore = PlaybackController.getInstance();
    private PlayerControlManager controller = PlayerControlManager.getInstance();
    private AudioManager audioManager;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Unscaled sizes that show passes through AppUtils.dipToPx. A width of MATCH_PARENT makes show
     * use WRAP_CONTENT.
     */
    private int toastWidth, toastHeight;

    // Volume Toast
    private TextView volumeText;
    // Video Seek Toast
    private TextView seekText;
    private ImageView seekIcon;
    private int maxVolume;

    // Normal Toast
    private Drawable icon;
    private String message;
    /**
     * Milliseconds before auto-dismiss. Only the message-and-duration constructor sets it; the
     * value 0 means the 3000 ms default in scheduleDismiss.
     */
    private int autoHideDelay = 0;
    private final int dismissMessage = 0;
    private PlaybackInfo settings = PlaybackInfo.getInstance();
    Handler handler = new ToastHandler(this);

    /**
     * progress is a volume percentage in volume mode or a target position in milliseconds in seek
     * mode. mode must be set before createView, because every branch there reads it.
     */
    public ToastPopup(Context context, String mode, int progress) {
        super(context);
        this.context = context;
        this.mode = mode;
        inflater = LayoutInflater.from(context);

        View view = createView(progress);
        setupWindow(view);
        setContentView(view);
    }

    /**
     * icon and message must be assigned before createView, since the Normal branch reads them
     * while inflating.
     */
    public ToastPopup(Context context, String mode, Drawable drawable, String message) {
        super(context);
        this.context = context;
        this.mode = mode;
        inflater = LayoutInflater.from(context);

        this.icon = drawable;
        this.message = message;

        View view = createView(0);
        setupWindow(view);
        setContentView(view);
    }

    /**
     * duration, in milliseconds, replaces the 3000 ms default; icon is left null, so no image is
     * set.
     */
    public ToastPopup(Context context, String mode, String message, int duration) {
        super(context);
        this.context = context;
        this.mode = mode;
        inflater = LayoutInflater.from(context);

        this.icon = null;
        this.message = message;
        autoHideDelay = duration;

        View view = createView(0);
        setupWindow(view);
        setContentView(view);
    }

    private void setupWindow(View view) {
        // Only the rate-change toast takes touches, so its second text view can deliver clicks to
        // onClick; the other toasts let touches pass to the window behind.
        if (mode == "videoRateChange") {
            setTouchable(true);
        } else {
            setTouchable(false);
        }
        
        setOutsideTouchable(false);
        view.setFocusableInTouchMode(false);
        setOnDismissListener(new ToastDismissListener(this));
    }

    private View createView(int progress) {
        View view = null;
        if (mode == "volumChange") {
            if (audioManager == null) {
                audioManager = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
            }

            maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            toastWidth = 100;
            toastHeight = 100;

            view = inflater.inflate(R.layout.popupwin_volume_toast, null);
            volumeText = (TextView)view.findViewById(R.id.pop_toast_volum_txt);
            volumeText.setText(new StringBuilder(String.valueOf(progress)).append("%").toString());

            changeVolume(progress);

        } else if (mode == "videoSeek") {
            toastWidth = 300;
            toastHeight = 80;

            view = inflater.inflate(R.layout.popupwin_video_seek_toast, null);
            seekText = (TextView)view.findViewById(R.id.pop_toast_video_seek_txt);
            seekIcon = (ImageView)view.findViewById(R.id.pop_toast_video_seek_icon);

            // progress is in milliseconds and is cut to whole seconds by integer division before
            // formatting, so 65500 becomes 65; the duration is treated the same way.
            String videoProgress =
                    "<font color='red'>" + DateFormatUtils.formatTime((long)(progress / 1000))
                            + "</font>";
            String videoDuration =
                    "<font color= 'white'>/"
                            + DateFormatUtils.formatTime
                            ((long)(playerCore.getDuration() / 1000)) + "</font>";
            seekText.setText(Html.fromHtml(videoProgress + videoDuration));

            updateSeekIcon(progress);
        } else if (mode == "videoRateChange") {
            toastWidth = WindowManager.LayoutParams.MATCH_PARENT;
            toastHeight = 50;

            view = inflater.inflate(R.layout.popupwin_video_rate_change_toast, null);
            TextView textView = (TextView)view.findViewById(R.id.pop_toast_video_rate_change_txt);
            TextView textView2 = (TextView)view.findViewById(R.id.pop_toast_video_rate_change_txt2);

            // For smooth or standard definition only the slow-network text shows and the clickable
            // second text is hidden. For any other label the second text is visible, and onClick
            // handles its tap.
            if (settings.getStateLabel().equals("smoothDefinition")
                    || settings.getStateLabel().equals("standardDefinition")) {
                textView2.setVisibility(View.GONE);
                textView.setText(R.string.toast_net_slow);
            } else {
                textView2.setVisibility(View.VISIBLE);
                textView.setText(R.string.toast_turn_low_resolution);
            }
            textView2.setOnClickListener(this);
        } else if (mode == "Normal") {
            toastWidth = 100;
            toastHeight = 100;

            // A null icon, or a null or empty message, leaves that view as the layout inflates it.
            // A mode that matches no branch inflates nothing, and createView returns null.
            view = inflater.inflate(R.layout.popupwin_toast, null);

            if (icon != null) {
                ImageView image = (ImageView)view.findViewById(R.id.pop_toast_img);
                image.setBackgroundDrawable(icon);
            }

            if (message != null && !message.isEmpty()) {
                TextView text = (TextView)view.findViewById(R.id.pop_toast_txt);
                text.setText(message);
            }
        }
        return view;
    }

    private void changeVolume(int progress) {
        Logger.debug(TAG, "changeVolume = " + progress);
        // Maps a percentage onto the stream's index range with integer division: 50 percent of a
        // maximum of 15 is 750 / 100 = 7. Flags 0 shows no system volume panel.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, (progress * maxVolume) / 100, 0);
    }

    private void updateSeekIcon(int progress) {
        // Equal positions count as backward, so only a target strictly past the current position
        // gets the forward icon.
        if (progress > playerCore.getCurrentPosition()) {
            seekIcon.setBackgroundResource(R.drawable.video_btn_forwardplay);
        } else {
            seekIcon.setBackgroundResource(R.drawable.video_btn_backwardplay);
        }
    }

    public String getMode() {
        return mode;
    }

    /**
     * Only volume and seek modes are refreshed, using the text views that createView made for that
     * mode. It does not restart the dismiss timer.
     */
    public void updateProgress(int progress) {
        if (mode == "volumChange") {
            volumeText.setText(new StringBuilder(String.valueOf(progress)).append("%").toString());
            changeVolume(progress);
        } else if (mode == "videoSeek") {
            String videoProgress =
                    "<font color='red'>" + DateFormatUtils.formatTime((long)(progress / 1000))
                            + "</font>";
            String videoDuration =
                    "<font color= 'white'>/"
                            + DateFormatUtils.formatTime
                            ((long)(playerCore.getDuration() / 1000)) + "</font>";
            seekText.setText(Html.fromHtml(videoProgress + videoDuration));
            updateSeekIcon(progress);
        }
    }

    /**
     * x and y are not used; the window is always centered. The same top-activity and finishing
     * checks as showAt in the other popups skip showing. Each show restarts the auto-dismiss
     * timer.
     */
    public void show(int x, int y) {
        ActivityManager manager =
                (ActivityManager)((Activity) context).getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> taskList = manager.getRunningTasks(1);
        if (taskList != null && taskList.size() > 0) {
            ComponentName currentActivity = taskList.get(0).topActivity;
            if (!currentActivity.equals(((Activity) context).getComponentName())) {
                return;
            }
        }
        if (((Activity) context).isFinishing())
            return;

        if (toastWidth == WindowManager.LayoutParams.MATCH_PARENT) {
            setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        } else {
            setWidth(AppUtils.dipToPx(toastWidth));
        }
        setHeight(AppUtils.dipToPx(toastHeight));
        setBackgroundDrawable(context.getResources().getDrawable(R.drawable.video_type2_bj));

        showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        update();
        scheduleDismiss();
    }

    /**
     * Acts on its mode parameter, not the field. A seek moves playback to progress milliseconds
     * and starts playback if it is not playing; volume and any other mode do nothing.
     */
    public void applySeek(String mode, int progress) {
        if (mode == "volumChange") {
            return;
        } else if (mode == "videoSeek") {
            playerCore.seekTo(progress);
            if (!playerCore.isPlaying()) {
                playerCore.play();
            }
        }
    }

    public void showCentered() {
        show(0, 0);
    }

    protected void dismissToast() {
        dismiss();
    }

    /**
     * Clearing message 0 first keeps only one pending dismiss, so repeated shows push the deadline
     * back instead of stacking dismissals.
     */
    protected void scheduleDismiss() {
        handler.removeMessages(0);
        if (autoHideDelay != 0) {
            handler.sendEmptyMessageDelayed(0, autoHideDelay);
        } else {
            handler.sendEmptyMessageDelayed(0, 3000);
        }
    }

    @Override
    public void onClick(View v) {
        // Codes 1, 2 and 3 match those that VideoRatePopup.selectRate sends for the super, HD and
        // standard buttons. isMuted, isLive and isFullscreen are the flags it uses to show those
        // buttons. Traced: originalpicture with isMuted gives 1; not muted but live keeps 2; not
        // live gives 3 when fullscreen, otherwise -1. superDefinition that is live keeps 2;
        // otherwise it gives 3 or -1 the same way. hd gives 3 only in fullscreen, and any other
        // label gives -1. A result of -1 sends nothing, and the toast closes in every case.
        int state = 2;
        switch (v.getId()) {
        case R.id.pop_toast_video_rate_change_txt2:
            // Step down to the next lower definition that is available
            if (settings.getStateLabel().equals("originalpicture")) {
                if (settings.isMuted()) {
                    state = 1;
                } else if (!settings.isLive()) {
                    if (settings.isFullscreen()) {
                        state = 3;
                    } else {
                        state = -1;
                    }
                }
            } else if (settings.getStateLabel().equals("superDefinition")) {
                if (!settings.isLive()) {
                    if (settings.isFullscreen()) {
                        state = 3;
                    } else {
                        state = -1;
                    }
                }
            } else if (settings.getStateLabel().equals("hd") && settings.isFullscreen()) {
                state = 3;
            } else {
                state = -1;
            }
            if (state != -1) {
                controller.sendStatsMessage(state, null);
                controller.sendUiMessage(34, null);
            }
            dismissToast();
            break;
        }
    }
}
