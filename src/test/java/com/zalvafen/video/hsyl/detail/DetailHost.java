package com.zalvafen.video.hsyl.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.zalvafen.mediaplayer.PlaybackController;
import com.zalvafen.video.hsyl.AppHost;
import com.zalvafen.video.hsyl.BaseActivity;
import com.zalvafen.video.hsyl.MainActivity;
import com.zalvafen.video.hsyl.R;
import com.zalvafen.video.hsyl.RecommendedActivity;
import com.zalvafen.video.hsyl.VideoDetailNewActivity;
import com.zalvafen.video.hsyl.log.AppUtils;
import com.zalvafen.video.hsyl.ui.activity.LoadingActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The user's way to the detail screens for the detail and playback tests: the app's start, the
 * home tab, a tap on a programme; and what a user's eye and finger do on the dialogs.
 */
final class DetailHost {

	private DetailHost() {
	}

	/**
	 * Starts the app from the launcher, as the seed user (13800000000) when loggedIn, and returns
	 * the home tab.
	 */
	static RecommendedActivity home(boolean loggedIn) {
		Context context = AppHost.context();
		AppUtils.setFirstLaunch(context, false);
		AppUtils.setShowGuide(context, false);
		AppUtils.setLoggedIn(context, false);
		AppUtils.saveAccount(context, loggedIn ? "13800000000" : "");
		AppUtils.savePassword(context, loggedIn ? "123456" : "");
		LoadingActivity splash = AppHost.launch(new Intent(Intent.ACTION_MAIN)).get();
		assertTrue(AppHost.runUntil(splash::isFinishing));
		assertNotNull(AppHost.startNext(splash, MainActivity.class));
		assertEquals(loggedIn, AppUtils.isLoggedIn(context));
		return (RecommendedActivity) BaseActivity.getCurrentActivity();
	}

	/** Taps the programme on the home and opens the detail screen it asks for, with focus. */
	static ActivityController<VideoDetailNewActivity> openFromHome(RecommendedActivity home, String title) {
		View blocks = home.findViewById(R.id.recommend_fragment_layout);
		assertTrue(title, AppHost.runUntil(() -> tapItem(blocks, title)));
		return start(home, VideoDetailNewActivity.class);
	}

	/** Starts the activity that from asked for last, with window focus, as the system does. */
	static <T extends Activity> ActivityController<T> start(Activity from, Class<T> type) {
		Intent next = shadowOf(from).getNextStartedActivity();
		if (next == null) {
			next = shadowOf(AppHost.context()).getNextStartedActivity();
		}
		assertNotNull(type.getSimpleName() + " started", next);
		assertEquals(type.getName(), next.getComponent().getClassName());
		ActivityController<T> controller = Robolectric.buildActivity(type, next).setup();
		controller.windowFocusChanged(true);
		return controller;
	}

	/** Lets the player's surfaces appear and waits until it plays. */
	static boolean playing(Activity activity) {
		return AppHost.runUntil(() -> {
			AppHost.createSurfaces(activity.getWindow().getDecorView());
			return PlaybackController.getInstance().isPlaying();
		});
	}

	/** Taps the list or grid item or tile showing the text; false while none shows it. */
	static boolean tapItem(View view, String text) {
		if (view instanceof AdapterView) {
			AdapterView<?> list = (AdapterView<?>) view;
			for (int i = 0; i < list.getChildCount(); i++) {
				int position = list.getFirstVisiblePosition() + i;
				if (AppHost.text(list.getChildAt(i)).contains(text)) {
					return list.performItemClick(list.getChildAt(i), position, list.getItemIdAtPosition(position))
							|| list.getChildAt(i).performClick();
				}
			}
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				if (tapItem(((ViewGroup) view).getChildAt(i), text)) {
					return true;
				}
			}
		}
		return view.hasOnClickListeners() && view.isShown() && AppHost.text(view).contains(text) && view.performClick();
	}


	/** The text of the dialog showing last, "" when none shows. */
	static String dialogText() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		return dialog != null && dialog.isShowing() ? AppHost.text(dialog.getWindow().getDecorView()) : "";
	}

	/** Taps the view with this id on the dialog showing last. */
	static void tapOnDialog(int id) {
		ShadowDialog.getLatestDialog().findViewById(id).performClick();
		AppHost.settle();
	}

	/** Taps the button with this text on the dialog showing last. */
	static void tapOnDialog(String text) {
		View button = AppHost.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
		assertNotNull(text + " on " + dialogText(), button);
		button.performClick();
		AppHost.settle();
	}
}
