/*
 * Shows a full-width top bar popup that holds the video title and a back button, and a tap on the
 * button sends UI message 11 through the shared OrientationControlManager. Its height is 7 percent
 * of DisplayConstants.screenHeight, both when it is shown and in the overridden getHeight. showAt
 * draws only when this context's activity is on top of the running task, or the task list is
 * unavailable, and the activity is not finishing.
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

import com.zalvafen.mediaplayer.PlaybackController;
import com.zalvafen.mediaplayer.display.DisplayConstants;
import com.zalvafen.mediaplayer.info.PlaybackInfo;
import com.zalvafen.video.hsyl.R;

import java.util.List;

public class TopControlsPopup extends PopupWindow implements View.OnClickListener {


    public static final String TAG = TopControlsPopup.class.getName();

    private OrientationControlManager playerState;

    private PlaybackController player;
    private LayoutInflater inflater;
    private TextView titleView;
    private ImageButton backButton;
    
    private final float HEIGHT_RATIO=0.07f;
    
    private Context context;
    
    public TopControlsPopup(Context context) {
        super(context);
        playerState = OrientationControlManager.getInstance();
        player = PlaybackController.getInstance();
        this.context =context;
        inflater = LayoutInflater.from(context);
        View root = inflater.inflate(R.layout.popupwin_top, null);
        // initViews must run before bindData, because bindData uses the views that initViews
        // finds.
        initViews(root);
        bindData();

        setContentView(root);
    }
    
    private void bindData(){
    	// The title is read from PlaybackInfo once, when the popup is built.
    	titleView.setText(PlaybackInfo.getInstance().getGenre());
    	backButton.setOnClickListener(this);
    }

    private void initViews(View root) {
        setTouchable(true);
        root.setFocusableInTouchMode(true);

        titleView = (TextView) root.findViewById(R.id.txt_video_title);
        backButton = (ImageButton) root.findViewById(R.id.btn_video_back);
    }

    public void showAt(int x, int y) {
        ActivityManager am = (ActivityManager) ((Activity) context).getSystemService(Context.ACTIVITY_SERVICE);  
        List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(1);  
        if(list == null || list.size() <= 0 || list.get(0).topActivity.equals(((Activity) context).getComponentName()) == true){
        	if(!((Activity) context).isFinishing()){
        	 //自适应屏幕大小
            setWidth(DisplayConstants.screenWidth);
            // For example, a screenHeight of 1080 gives 75.6, truncated to 75.
            setHeight((int)(HEIGHT_RATIO*DisplayConstants.screenHeight));
            
            setBackgroundDrawable(context.getResources().getDrawable(R.drawable.video_type1_bj));
            // The y argument is not used, and the bar is placed at DisplayConstants.Y_OFFSET from
            // the top.
            showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.TOP,
                    x, DisplayConstants.Y_OFFSET);

            update();
        	}
        }
    }
    
    @Override
	public int getHeight() {
    	// This is computed from the screen height rather than from the window, so it gives the
    	// same value before the popup is first shown.
    	return (int)(HEIGHT_RATIO*DisplayConstants.screenHeight);
	}

	@Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.btn_video_back:
            playerState.sendUiMessage(11, null);
            break;
        default:
            break;
        }
    }

}
