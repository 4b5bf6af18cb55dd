/*
 * Shows a small popup with one play/pause button over the player and places it from the
 * PlaybackController screen height and the panel heights in the shared OrientationControlManager.
 * A tap on the button and the dismissal both become UI messages sent through that shared state,
 * while completion callbacks from the player refresh the button image. showAt draws only when this
 * context's activity is on top of the running task, or the task list is unavailable, and the
 * activity is not finishing, and it registers the completion listener after showing.
 */
package com.zalvafen.mediaplayer.controls;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.zalvafen.mediaplayer.CompletionListener2;
import com.zalvafen.mediaplayer.PlaybackController;
import com.zalvafen.mediaplayer.display.DisplayConstants;
import com.zalvafen.video.hsyl.R;
import com.zalvafen.video.hsyl.fragment.VideoPlayerFragment;
import com.zalvafen.video.hsyl.log.AppUtils;
import com.zalvafen.video.hsyl.log.Logger;

import java.util.List;

public class CenterPopup extends PopupWindow implements
        View.OnClickListener , CompletionListener2 {

    public static final String TAG = CenterPopup.class.getName();

    OrientationControlManager playerState;

    PlaybackController player;
    private LayoutInflater inflater;
    private ImageView playPauseButton;

    private Handler handler;

    /**
     * Button size in dip, which showAt converts to pixels before sizing the window.
     */
    private final int buttonWidth = 80;
    private final int buttonHeight = 80;

    private final int yOffset = 0;

    private Context context;

    public CenterPopup(Context context) {
        super(context);
        playerState = OrientationControlManager.getInstance();
        player = PlaybackController.getInstance();
        // PopupHandler message 0 dismisses this popup.
        handler = new PopupHandler(this);
        this.context = context;
        inflater = LayoutInflater.from(context);
        View root = inflater.inflate(R.layout.popupwin_center, null);
        initViews(root);
        setClickListeners();

        setContentView(root);
    }

    private void initViews(View root) {
        setTouchable(true);
        root.setFocusableInTouchMode(true);


        playPauseButton = (ImageView) root
                .findViewById(R.id.center_pop_play_pause);

        // On close, PopupDismissListener reports a paused player through playerState.
        setOnDismissListener(new PopupDismissListener(this));
    }

    private void setClickListeners() {
        playPauseButton.setOnClickListener(this);
    }

    private void registerPlayerListener() {
        player.addCompletionListener(this);
    }

    @Override
    public void onClick(View view) {

        Logger.debug(TAG, "onClick ");
        switch (view.getId()) {
            case R.id.center_pop_play_pause :
                playerState.sendUiMessage(6, null);
                break;
            default :
                break;
        }
    }

    private void refreshPlayPauseButton() {

        // A disabled button keeps its current image and sends nothing.
        if (!playPauseButton.isEnabled()) {
            return;
        }
        if (player.isPlaying()) {

            playPauseButton.setBackgroundResource(R.drawable.video_btn_pause_selector);
            // Only the playing branch sends UI message 24; showing the play image sends nothing.
            playerState.sendUiMessage(24, null);

        } else {
            playPauseButton.setBackgroundResource(R.drawable.video_btn_play_selector);
        }

    }

    @Override
    public void onComplete() {
    	refreshPlayPauseButton();
    }

    
	public void showAt(int x, int y) {
    	
        ActivityManager am = (ActivityManager) ((Activity) context).getSystemService(Context.ACTIVITY_SERVICE);  
        List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(1);  
        // A null or empty task list is treated as foreground, so the popup still shows.
        if(list == null || list.size() <= 0 || list.get(0).topActivity.equals(((Activity) context).getComponentName()) == true){
        	if(!((Activity) context).isFinishing()){
		        // x and y arrive in dip and are converted in the same way as the size.
		        x = AppUtils.dipToPx(x);
		        y = AppUtils.dipToPx(y);

		        final int width = AppUtils.dipToPx(buttonWidth);
		        final int height = AppUtils.dipToPx(buttonHeight);

		        setWidth(width);
		        setHeight(height);
		        
		        
		        final int topH = playerState.getTopPanelHeight();
		        final int bottomH = playerState.getBottomPanelHeight();
		        
		        setBackgroundDrawable(context.getResources().getDrawable(R.drawable.transparent_background));
		        // The y position is y + (screenHeight - height - topH + bottomH + streamMode) / 2
		        // + sourceMode + Y_OFFSET, using integer division. For example, screenHeight 1080,
		        // height 240, topH 100, bottomH 150 and streamMode 0 give (1080 - 240 - 100 + 150)
		        // / 2 = 445 before y and the offsets are added.
		        showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.TOP | Gravity.CENTER_HORIZONTAL,
		                x, y + (player.getScreenHeight()-height-topH+bottomH+VideoPlayerFragment.streamMode)/2
		                		+VideoPlayerFragment.sourceMode+DisplayConstants.Y_OFFSET);

		        registerPlayerListener();
        	}
        }
    }

    protected void dismissPopup() {
        this.dismiss();
    }

}
