package com.zalvafen.video.hsyl.channel;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.zalvafen.video.hsyl.AppHost;
import com.zalvafen.video.hsyl.BaseActivity;
import com.zalvafen.video.hsyl.MainActivity;
import com.zalvafen.video.hsyl.RecommendedActivity;
import com.zalvafen.video.hsyl.log.AppUtils;
import com.zalvafen.video.hsyl.ui.activity.LoadingActivity;

import org.robolectric.Robolectric;

/**
 * What the channel and list tests do as a user: start the app to its main screen, find and tap
 * the text shown, start the screen the app asked for.
 */
final class ChannelScreens {

	private ChannelScreens() {
	}

	/** The main screen reached from the splash, past the first-run guide. */
	static MainActivity main() {
		AppUtils.setFirstLaunch(AppHost.context(), false);
		AppUtils.setShowGuide(AppHost.context(), false);
		LoadingActivity splash = AppHost.launch(new Intent(Intent.ACTION_MAIN)).get();
		assertTrue(AppHost.runUntil(splash::isFinishing));
		MainActivity main = AppHost.startNext(splash, MainActivity.class);
		assertNotNull(main);
		return main;
	}

	/** The home tab once its blocks show the text. */
	static RecommendedActivity home(String text) {
		main();
		RecommendedActivity home = (RecommendedActivity) BaseActivity.getCurrentActivity();
		assertTrue(AppHost.runUntil(() -> shows(home, text)));
		return home;
	}

	static boolean shows(Activity activity, String text) {
		return AppHost.text(activity.getWindow().getDecorView()).contains(text);
	}

	/** Taps the view showing exactly this text (a list row through its list); false if none. */
	static boolean tap(View view, String text) {
		if (view.getVisibility() != View.VISIBLE) {
			return false;
		}
		if (view instanceof AdapterView) {
			AdapterView<?> list = (AdapterView<?>) view;
			for (int i = 0; i < list.getChildCount(); i++) {
				int position = list.getFirstVisiblePosition() + i;
				if (AppHost.text(list.getChildAt(i)).contains(text)) {
					View row = list.getChildAt(i);
					return row.hasOnClickListeners() ? row.performClick()
							: list.performItemClick(row, position, list.getItemIdAtPosition(position));
				}
			}
		} else if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
			for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
				if (v.hasOnClickListeners()) {
					return v.performClick();
				}
			}
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				if (tap(((ViewGroup) view).getChildAt(i), text)) {
					return true;
				}
			}
		}
		return false;
	}

	/** Taps the text in the activity once it shows, then starts the screen asked for. */
	static <T extends Activity> T open(Activity from, String text, Class<T> type) {
		shadowOf(AppHost.context()).clearNextStartedActivities();
		assertTrue(text, AppHost.runUntil(() -> tap(from.getWindow().getDecorView(), text)));
		return started(type);
	}

	/** Starts the activity the app asked for last, which must be of this type. */
	static <T extends Activity> T started(Class<T> type) {
		Intent next = shadowOf(AppHost.context()).getNextStartedActivity();
		assertNotNull(type.getSimpleName() + " started", next);
		assertTrue(next.getComponent().getClassName(), type.getName().equals(next.getComponent().getClassName()));
		return Robolectric.buildActivity(type, next).setup().get();
	}
}
