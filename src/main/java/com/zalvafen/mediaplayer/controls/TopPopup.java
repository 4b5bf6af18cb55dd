/*
 * Builds the full-width popup across the top of the player showing the title, episode,
 * aspect-ratio and quality controls. The constructor binds the views, sets their visibility from
 * the shared PlaybackInfo singleton and registers a dismiss listener that clears the episode and
 * quality highlights. selectQuality switches among four quality levels by writing the new label
 * key, a title value and a position into PlaybackInfo and then asking PlaybackController to reload
 * the player. Button clicks set each highlight against the control manager's panel state and
 * forward numeric messages to it.
 */
package com.zalvafen.mediaplayer.controls;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalvafen.mediaplayer.AspectRatio;
import com.zalvafen.mediaplayer.PlaybackController;
import com.zalvafen.mediaplayer.PlayerState;
import com.zalvafen.mediaplayer.info.PlaybackInfo;
import com.zalvafen.mediaplayer.display.DisplayConstants;
import com.zalvafen.video.hsyl.R;

import java.util.List;

public class TopPopup extends PopupWindow implements View.OnClickListener {
    public static final String TAG = TopPopup.class.getName();
    /**
     * The popup is 15% of the screen height tall; its width is always the full screen width.
     */
    private final float heightRatio = 0.15F;
    /**
     * Last state label key read from PlaybackInfo, such as "hd".
     */
    private String quality = new String();
    /**
     * Localized text shown on the quality button; it stays empty if the state label matches none
     * of the known keys.
     */
    private String qualityLabel = new String();

    private ImageButton backButton;
    private TextView titleText, episodeText, scaleText, bitRateText;


    private Context context;
    private LayoutInflater inflater;
    private PlayerControlManager settings = PlayerControlManager.getInstance();
    private PlaybackController playbackController = PlaybackController.getInstance();
    private PlaybackInfo playerState = PlaybackInfo.getInstance();

    public TopPopup(Context context) {
        super(context);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.popupwin_top, null);
        bindViews(view);
        // bindViews must run first because setupViews reads the bound views.
        setupViews();
        setContentView(view);
    }


    private void bindViews(View root) {
        setTouchable(true);
        root.setFocusableInTouchMode(true);
        // Dismissing the popup clears the episode and quality highlights through
        // TopPopupDismissListener.
        setOnDismissListener(new TopPopupDismissListener(this));

        titleText = (TextView) root.findViewById(R.id.txt_video_title);
        scaleText = (TextView) root.findViewById(R.id.txt_video_scale);
        backButton = (ImageButton) root.findViewById(R.id.btn_video_back);
        episodeText = (TextView) root.findViewById(R.id.txt_video_episode);
        bitRateText = (TextView) root.findViewById(R.id.video_bit_rate);
    }

    private void setupViews() {

        // The title text is filled from PlaybackInfo's genre value.
        titleText.setText(PlaybackInfo.getInstance().getGenre());
        backButton.setOnClickListener(this);

        updateQualityLabel();


        // The episode button is hidden for program ids "3" and "2", in picture-in-picture mode, or
        // when auto play is off; only in the remaining case does it get a click listener.
        // Picture-in-picture also hides the quality button.
        if (playerState.getProgramId().equals("3")) {
            episodeText.setVisibility(View.GONE);
        } else if (playerState.getProgramId().equals("2")) {
            episodeText.setVisibility(View.GONE);
        } else if (playerState.isPipMode()) {
            episodeText.setVisibility(View.GONE);
            bitRateText.setVisibility(View.GONE);
        } else if (!playerState.isAutoPlay()) {
            episodeText.setVisibility(View.GONE);
        } else {
            episodeText.setOnClickListener(this);
        }

    }

    private void updateQualityLabel() {

        quality = playerState.getStateLabel();


        // Maps the stored label key to its localized string; a null or unknown key leaves
        // qualityLabel as it was.
        if (quality != null && quality.equals("originalpicture")) {
            qualityLabel = context.getString(R.string.original_picture_video);
        } else if (quality != null && quality.equals("superDefinition")) {
            qualityLabel = context.getString(R.string.super_definition_video);
        } else if (quality != null && quality.equals("hd")) {
            qualityLabel = context.getString(R.string.hd_video);
        } else if (quality != null && quality.equals("standardDefinition")) {
            qualityLabel = context.getString(R.string.standard_definition_video);
        } else if (quality != null && quality.equals("smoothDefinition")) {
            qualityLabel = context.getString(R.string.smooth_definition_video);
        }


        bitRateText.setText(qualityLabel);


        // The quality button gets a click listener for any non-null key except "smoothDefinition",
        // so it stays unclickable at the smooth level or with no key.
        if (quality != null && !quality.equals("smoothDefinition")) {
            bitRateText.setOnClickListener(this);
        }
    }


    /**
     * Re-reads the key into quality but redisplays the cached qualityLabel; the displayed text is
     * not re-mapped from the freshly read key.
     */
    public void refreshQuality() {
        quality = playerState.getStateLabel();
        bitRateText.setText(qualityLabel);

    }


    /**
     * which selects 0 original, 1 super definition, 2 HD or 3 standard definition; any other value
     * does nothing. Choosing the level already shown is a no-op, so no reload happens.
     */
    public void selectQuality(int which) {

        switch (which) {
            case 0:
                if (!qualityLabel.equals(context.getString(R.string.original_picture_video))) {
                    qualityLabel = context.getString(R.string.original_picture_video);
                    bitRateText.setText(qualityLabel);

                    // Each level copies a different PlaybackInfo field into the title:
                    // description, author, category or tag respectively.
                    playerState.setTitle(playerState.getDescription());
                    playerState.setStateLabel("originalpicture");

                    // While seeking, the pending seek target is stored through setQuality instead
                    // of the current position, which may not yet reflect the seek.
                    if (playbackController.getPlayerState() == PlayerState.SEEKING) {
                        playerState.setQuality(playbackController.getSeekPosition());
                    } else {
                        playerState.setQuality(playbackController.getCurrentPosition());
                    }

                    // The reload is issued only after PlaybackInfo holds the new label key, title
                    // and position.
                    playbackController.reloadPlayer();

                }
                break;
            case 1:

                if (!qualityLabel.equals(context.getString(R.string.super_definition_video))) {
                    qualityLabel = context.getString(R.string.super_definition_video);
                    bitRateText.setText(qualityLabel);
                    playerState.setTitle(playerState.getAuthor());
                    playerState.setStateLabel("superDefinition");

                    if (playbackController.getPlayerState() == PlayerState.SEEKING) {
                        playerState.setQuality(playbackController.getSeekPosition());
                    } else {
                        playerState.setQuality(playbackController.getCurrentPosition());
                    }
                    playbackController.reloadPlayer();
                }
                break;
            case 2:

                if (!qualityLabel.equals(context.getString(R.string.hd_video))) {
                    qualityLabel = context.getString(R.string.hd_video);
                    bitRateText.setText(qualityLabel);
                    playerState.setTitle(playerState.getCategory());
                    playerState.setStateLabel("hd");
                    if (playbackController.getPlayerState() == PlayerState.SEEKING) {
                        playerState.setQuality(playbackController.getSeekPosition());
                    } else {
                        playerState.setQuality(playbackController.getCurrentPosition());
                    }
                    playbackController.reloadPlayer();
                }
                break;
            case 3:

                if (!qualityLabel.equals(context.getString(R.string.standard_definition_video))) {
                    qualityLabel = context.getString(R.string.standard_definition_video);
                    bitRateText.setText(qualityLabel);
                    playerState.setTitle(playerState.getTag());
                    playerState.setStateLabel("standardDefinition");
                    if (playbackController.getPlayerState() == PlayerState.SEEKING) {
                        playerState.setQuality(playbackController.getSeekPosition());
                    } else {
                        playerState.setQuality(playbackController.getCurrentPosition());
                    }
                    playbackController.reloadPlayer();
                }
                break;
            default:
                break;
        }
    }

    public void showAt(int x, int y) {
        ActivityManager mActivityManager = (ActivityManager) ((Activity) context).getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> rtis = mActivityManager.getRunningTasks(1);
        // Same guard as LeftPopup: nothing is shown unless this activity is the top task's top
        // activity and is not finishing.
        if (rtis != null && rtis.size() > 0 && !rtis.get(0).topActivity.equals(((Activity) context).getComponentName())) {
            return;
        }
        if (((Activity) context).isFinishing()) {
            return;
        }

        // On a 1920x1080 screen the popup is 1920 px wide and 162 px tall (0.15 * 1080).
        setWidth(DisplayConstants.screenWidth);
        setHeight((int) (DisplayConstants.screenHeight * heightRatio));
        setBackgroundDrawable(context.getResources().getDrawable(R.drawable.video_type1_bj));
        // Gravity.TOP places the popup at the top of the decor view; x and y are used as pixel
        // offsets with no dp conversion, unlike LeftPopup.
        showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.TOP, x, y);
        update();
        // Scale and quality text are refreshed on every show, after the window is displayed.
        updateScaleLabel();
        refreshQuality();

    }


    public void setBitRateSelected(boolean selected) {
        bitRateText.setSelected(selected);
    }

    public void updateScaleLabel() {
        String text = null;
        // Only ORIGINAL and FULL have labels; any other ratio leaves text null, which TextView
        // shows as empty.
        if (playbackController.getAspectRatio() == AspectRatio.ORIGINAL) {
            text = context.getString(R.string.video_scale_original);
        } else if (playbackController.getAspectRatio() == AspectRatio.FULL) {
            text = context.getString(R.string.video_scale_full);
        }
        scaleText.setText(text);
    }

    public void setEpisodeSelected(boolean selected) {
        episodeText.setSelected(selected);
    }


    @Override
    public void onClick(View v) {


        switch (v.getId()) {
            case R.id.btn_video_back:
                // The back button sends message 12 to the control manager.
                settings.sendStatsMessage(12, null);
                break;
            case R.id.txt_video_episode:

                // The highlight is set to the opposite of the episode panel's current state,
                // before message 5 is sent.
                if (settings.isEpisodePanelShowing()) {
                    // 选集菜单是显示的
                    setEpisodeSelected(false);
                } else {
                    setEpisodeSelected(true);
                }
                settings.sendStatsMessage(5, null);
                break;
            case R.id.video_bit_rate:
                // Same pattern for the quality button: the highlight is set opposite to the rate
                // panel's current state, then message 4 is sent.
                if (settings.isRatePanelShowing()) {
                    // 码率菜单是显示的
                    setBitRateSelected(false);

                } else {
                    setBitRateSelected(true);

                }
                settings.sendStatsMessage(4, null);
                break;
            default:
                break;
        }
    }

}
