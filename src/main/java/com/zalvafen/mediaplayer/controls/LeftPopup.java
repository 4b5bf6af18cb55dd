/*
 * Builds a narrow popup anchored at the left edge of the player with favorite, share and
 * screen-lock buttons. The constructor inflates the layout, binds the views and then configures
 * them from the shared PlaybackInfo state. In picture-in-picture mode the favorite and share
 * buttons are hidden and the popup becomes shorter. Clicks are not handled here but forwarded as
 * numeric messages to the PlayerControlManager singleton. showAt sizes the window as fractions of
 * the screen and shows it only when the host activity is in front and not finishing.
 */
package com.zalvafen.mediaplayer.controls;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalvafen.mediaplayer.info.PlaybackInfo;
import com.zalvafen.mediaplayer.display.DisplayConstants;
import com.zalvafen.video.hsyl.R;
import com.zalvafen.video.hsyl.log.AppUtils;

import java.util.List;

public class LeftPopup extends PopupWindow implements View.OnClickListener {
	public static final String TAG = LeftPopup.class.getName();
	private final float widthRatio = 0.1F;
	/**
	 * Not final because setupViews lowers it to 0.15 in picture-in-picture mode; showAt reads it,
	 * so that change must happen first, as it does in the constructor.
	 */
	private float heightRatio = 0.55F;


	private Context context;
	private LayoutInflater inflater;

	private TextView screenLockText, favoriteText;
	private View favoriteContainer, shareContainer, screenLockContainer;
	
	private PlayerControlManager settings = PlayerControlManager.getInstance();
	private PlaybackInfo playerState = PlaybackInfo.getInstance();

	public LeftPopup(Context context) {
		super(context);
		this.context = context;
		inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.popupwin_left, null);
		// bindViews must run before setupViews, which dereferences the bound views.
		bindViews(view);
		setupViews();
		setContentView(view);
	}


	private void bindViews(View root) {
		setTouchable(true);
		root.setFocusableInTouchMode(true);

		favoriteContainer = root.findViewById(R.id.favorite_container);
		shareContainer = root.findViewById(R.id.share_container);
		screenLockContainer = root.findViewById(R.id.screen_lock_container);

		screenLockText = (TextView) root.findViewById(R.id.screen_lock_txt);


		favoriteText = (TextView) root.findViewById(R.id.favorite_txt);



	}

	private void setupViews() {



		if (playerState.isPipMode()) {
			favoriteContainer.setVisibility(View.GONE);
			shareContainer.setVisibility(View.GONE);
			// Only the lock button remains, so the height drops from 55% to 15% of the screen
			// height.
			heightRatio = 0.150F;
		} else {
			favoriteContainer.setOnClickListener(this);
			shareContainer.setOnClickListener(this);

		}

		screenLockContainer.setOnClickListener(this);
		updateLockIcon();


		updateFavoriteIcon();

	}



	public void updateLockIcon() {
		// The lock icon follows PlaybackInfo.isTracking(): the locked drawable when true, the
		// unlocked one otherwise.
		if(playerState.isTracking()) {
			// 上锁
			screenLockText.setCompoundDrawablesWithIntrinsicBounds(null, context.getResources().getDrawable(R.drawable.video_lock), null, null);
		} else {
			//开锁
			screenLockText.setCompoundDrawablesWithIntrinsicBounds(null, context.getResources().getDrawable(R.drawable.video_unlock), null, null);

		}
	}




	public void showAt(int x, int y) {
		ActivityManager mActivityManager = (ActivityManager) ((Activity) context).getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> rtis = mActivityManager.getRunningTasks(1);
		// Only the top task's top activity is compared; if another activity is in front the popup
		// is not shown, and an empty task list skips the check.
		if(rtis != null && rtis.size() > 0 && !rtis.get(0).topActivity.equals(((Activity) context).getComponentName())) {
			return;
		}
		if(((Activity) context).isFinishing()) {
			return;
		}
		// x and y are given in dp and converted to pixels; with LEFT | CENTER_VERTICAL gravity
		// they act as offsets from the left edge and the vertical centre.
		int left = AppUtils.dipToPx(x);
		int top = AppUtils.dipToPx(y);
		// Width is 10% of screen width: on a 1920x1080 screen the popup is 192 px wide and 594 px
		// tall (0.55 * 1080), or 162 px tall in picture-in-picture mode.
		setWidth((int) (DisplayConstants.screenWidth * widthRatio));
		setHeight((int) (DisplayConstants.screenHeight * heightRatio));
		setBackgroundDrawable(context.getResources().getDrawable(R.drawable.video_left_pop_bj));
		showAtLocation(((Activity)context).getWindow().getDecorView(), Gravity.LEFT | Gravity.CENTER_VERTICAL, left, top);
		update();
	}


	public void updateFavoriteIcon() {
		// The favorite icon's selected state is taken from PlaybackInfo.isAutoNext().
		if (playerState.isAutoNext()) {
			favoriteText.setCompoundDrawablesWithIntrinsicBounds(null, context.getResources().getDrawable(R.drawable.video_favorite_selected), null, null);

		} else {
			favoriteText.setCompoundDrawablesWithIntrinsicBounds(null, context.getResources().getDrawable(R.drawable.video_favorite), null, null);

		}
	}

	
	@Override
    public void onClick(View v) {
		// Each button maps to a message code for the control manager: favorite 26, share 25,
		// screen lock 11. Favorite and share have click listeners only outside picture-in-picture
		// mode.
		switch (v.getId()) {
		case R.id.favorite_container:
			settings.sendStatsMessage(26, null);
			break;
		case R.id.share_container:
			settings.sendStatsMessage(25, null);
			break;
		case R.id.screen_lock_container:
			settings.sendStatsMessage(11, null);
			break;

		}
	}
}
