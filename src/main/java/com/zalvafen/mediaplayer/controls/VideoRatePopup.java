/*
 * Shows a column of definition buttons near the top-right of the activity window and turns a tap
 * into a stats message to the controller. The constructor inflates the layout and shows only the
 * buttons whose PlaybackInfo flag is set. showAt positions and shows the window, colors the
 * current definition red and sends UI message 28. A tap sends a code from 0 to 3 for the chosen
 * button and dismisses the popup, after which VideoRatePopupDismissListener sends UI message 29.
 */
package com.zalvafen.mediaplayer.controls;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.zalvafen.mediaplayer.display.DisplayConstants;
import com.zalvafen.mediaplayer.info.PlaybackInfo;
import com.zalvafen.video.hsyl.R;
import com.zalvafen.video.hsyl.log.AppUtils;

import java.util.List;

/**
 * PopupWindow used for selecting current Video Rate.
 */
public class VideoRatePopup extends PopupWindow implements View.OnClickListener {

    public static final String TAG = VideoRatePopup.class.getName();
    /**
     * Fraction of DisplayConstants.screenHeight added to the y offset in showAt; at a height of
     * 1080 it adds 183 pixels.
     */
    private final float scaleRatio = 0.17f;

    private Context context;
    private PlaybackInfo settings;
    PlayerControlManager controller;

    private LayoutInflater inflater;
    
    private Button originalPictureButton;
    private Button superDefinitionButton;
    private Button hdButton;
    private Button standardDefinitionButton;
    /**
     * Start as empty strings so refreshTextColors can call equals even before any label has
     * matched.
     */
    private String currentDefinition = new String();
    private String currentDefinitionText = new String();

    public VideoRatePopup(Context context) {
        super(context);
        
        controller = PlayerControlManager.getInstance();
        settings = PlaybackInfo.getInstance();

        this.context = context;
        inflater = LayoutInflater.from(context);

        View view = inflater.inflate(R.layout.popupwin_video_rate_setting, null);
        initViews(view);
        setupClickListeners();
        setContentView(view);
    }

    /**
     * Codes are original 0, super 1, HD 2 and standard 3. An id matching no case would send -1,
     * but onClick only passes the four button ids.
     */
    private void selectRate(int id) {
        int cmd = -1;
        switch (id) {
        case R.id.btn_original_picture_video:
            cmd = 0;
            break;
            
        case R.id.btn_super_d_video:
            cmd = 1;
            break;
            
        case R.id.btn_hd_video:
            cmd = 2;
            break;
            
        case R.id.btn_standard_d_video:
            cmd = 3;
            break;
        }
        controller.sendStatsMessage(cmd, null);
    }

    private void initViews(View view) {
        setTouchable(true);
        view.setFocusableInTouchMode(true);
        setOnDismissListener(new VideoRatePopupDismissListener(this));

        originalPictureButton = (Button)view.findViewById(R.id.btn_original_picture_video);
        superDefinitionButton = (Button)view.findViewById(R.id.btn_super_d_video);
        hdButton = (Button)view.findViewById(R.id.btn_hd_video);
        standardDefinitionButton = (Button)view.findViewById(R.id.btn_standard_d_video);
    }

    /**
     * Each definition has its own gate: isLoopPlay for original, isMuted for super, isLive for HD
     * and isFullscreen for standard. A hidden button gets no click listener.
     */
    private void setupClickListeners() {
        if (settings.isLoopPlay())
            originalPictureButton.setOnClickListener(this);
        else
            originalPictureButton.setVisibility(View.GONE);
        
        if (settings.isMuted())
            superDefinitionButton.setOnClickListener(this);
        else
            superDefinitionButton.setVisibility(View.GONE);
        
        if (settings.isLive())
            hdButton.setOnClickListener(this);
        else
            hdButton.setVisibility(View.GONE);
        
        if (settings.isFullscreen())
            standardDefinitionButton.setOnClickListener(this);
        else
            standardDefinitionButton.setVisibility(View.GONE);
    }

    private void dismissPopup() {
        dismiss();
    }

    /**
     * A null label, or one matching none of the five, keeps the previous text. Before any match
     * the text is empty, so no button is red.
     */
    private void updateDefinitionText() {
        currentDefinition = settings.getStateLabel();
        if (currentDefinition != null && currentDefinition.equals("originalpicture")) {
            currentDefinitionText = context.getString(R.string.original_picture_video);
        } else if (currentDefinition != null && currentDefinition.equals("superDefinition")) {
            currentDefinitionText = context.getString(R.string.super_definition_video);
        } else if (currentDefinition != null && currentDefinition.equals("hd")) {
            currentDefinitionText = context.getString(R.string.hd_video);
        } else if (currentDefinition != null && currentDefinition.equals("standardDefinition")) {
            currentDefinitionText = context.getString(R.string.standard_definition_video);
        } else if (currentDefinition != null && currentDefinition.equals("smoothDefinition")) {
            currentDefinitionText = context.getString(R.string.smooth_definition_video);
        }
    }

    /**
     * Compares display strings rather than labels: the button whose string equals the current text
     * turns red, and every other button turns white.
     */
    public void refreshTextColors() {
        updateDefinitionText();
        if (currentDefinitionText.equals(context.getString((R.string.original_picture_video)))) {
            originalPictureButton.setTextColor(context.getResources().getColor(R.color.red));
        } else {
            originalPictureButton.setTextColor(context.getResources().getColor(R.color.white));
        }
        
        if (currentDefinitionText.equals(context.getString((R.string.super_definition_video)))) {
            superDefinitionButton.setTextColor(context.getResources().getColor(R.color.red));
        } else {
            superDefinitionButton.setTextColor(context.getResources().getColor(R.color.white));
        }
        
        if (currentDefinitionText.equals(context.getString((R.string.hd_video)))) {
            hdButton.setTextColor(context.getResources().getColor(R.color.red));
        } else {
            hdButton.setTextColor(context.getResources().getColor(R.color.white));
        }
        
        if (currentDefinitionText.equals(context.getString((R.string.standard_definition_video)))) {
            standardDefinitionButton.setTextColor(context.getResources().getColor(R.color.red));
        } else {
            standardDefinitionButton.setTextColor(context.getResources().getColor(R.color.white));
        }
    }

    /**
     * Returns without showing when another activity is on top or this one is finishing. Offsets
     * count from the top-right corner: x is the dp value plus 139 dp in auto-play mode or 79 dp
     * otherwise, and y is the dp value plus the scaleRatio share of the screen height.
     */
    public void showAt(int x, int y) {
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

        int _x = AppUtils.dipToPx(x);
        int _y = AppUtils.dipToPx(y) + (int)(scaleRatio * DisplayConstants.screenHeight);
        
        // Fixed 70 dp width; the height wraps the visible buttons.
        setWidth(AppUtils.dipToPx(70));
        setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(context.getResources().getDrawable(R.drawable.video_type2_bj));

        _x += AppUtils.dipToPx(settings.isAutoPlay() ? 139 : 79);
        showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.TOP
                | Gravity.RIGHT, _x, _y);
        update();
        
        // Colors are refreshed on every show, so they follow label changes made while the popup
        // was hidden.
        refreshTextColors();
        controller.sendUiMessage(28, null);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.btn_original_picture_video:
        case R.id.btn_super_d_video:
        case R.id.btn_hd_video:
        case R.id.btn_standard_d_video:
            // The stats message is sent before dismissing, so it goes out ahead of the dismiss
            // listener's UI message 29.
            selectRate(v.getId());
            dismissPopup();
            break;
        }
    }
}
