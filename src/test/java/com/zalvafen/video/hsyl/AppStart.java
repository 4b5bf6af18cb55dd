package com.zalvafen.video.hsyl;

import android.app.Activity;
import android.content.Intent;

import com.zalvafen.video.hsyl.ui.activity.LoadingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The README start command: starts the stand-in server, launches the app as the launcher does, lets
 * the splash hand on to the main screen, and saves and prints each screen it reaches
 * (target/screens). Its name keeps it out of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

	@Test
	public void start() throws Exception {
		System.out.println("server: " + AppHost.prepare().baseUrl());
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		LoadingActivity splash = AppHost.launch(launcher).get();
		show("1-splash", splash);
		AppHost.runUntil(splash::isFinishing);
		MainActivity main = AppHost.startNext(splash, MainActivity.class);
		if (main == null) {
			System.out.println("the splash did not hand on to the main screen");
			return;
		}
		RecommendedActivity home = (RecommendedActivity) BaseActivity.getCurrentActivity();
		GuideActivity guide = AppHost.startNext(main, GuideActivity.class);
		if (guide != null) {
			AppHost.settle();
			show("2-guide", guide);
			for (int page = 0; page < 10 && !guide.isFinishing(); page++) {
				AppHost.tap(guide.gallery);
			}
		}
		AppHost.runUntil(() -> !home.hasMore);
		show("3-main", main);
	}

	private static void show(String name, Activity activity) throws Exception {
		File file = new File("target/screens/" + name + ".png");
		AppHost.screenshot(activity, file);
		System.out.println("== " + name + " (" + activity.getClass().getSimpleName() + ", " + file + ")");
		System.out.println(AppHost.text(activity.getWindow().getDecorView()));
	}
}
