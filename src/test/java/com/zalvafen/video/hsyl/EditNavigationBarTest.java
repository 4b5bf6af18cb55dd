package com.zalvafen.video.hsyl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.zalvafen.video.hsyl.beans.TitleItemBeans;
import com.zalvafen.video.hsyl.db.TitleItemDao;
import com.zalvafen.video.hsyl.log.AppUtils;
import com.zalvafen.video.hsyl.ui.activity.LoadingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;

/**
 * The home's title tabs are edited and reordered on the edit screen, and the home shows the
 * saved order when it starts again.
 */
@RunWith(RobolectricTestRunner.class)
public class EditNavigationBarTest {

	private Context context;

	@Before
	public void setUp() {
		AppHost.prepare();
		context = AppHost.context();
		AppUtils.setFirstLaunch(context, false);
		AppUtils.setShowGuide(context, false);
	}

	/** Starts the app from the splash and waits for the home's title tabs. */
	private RecommendedActivity startHome() {
		LoadingActivity splash = AppHost.launch(new Intent(Intent.ACTION_MAIN)).get();
		assertTrue(AppHost.runUntil(splash::isFinishing));
		assertNotNull(AppHost.startNext(splash, MainActivity.class));
		RecommendedActivity home = (RecommendedActivity) BaseActivity.getCurrentActivity();
		assertTrue(AppHost.runUntil(() -> tabs(home).length() > 0));
		return home;
	}

	private static String tabs(RecommendedActivity home) {
		return AppHost.text(home.findViewById(R.id.recommended_guide_hsv)).replace('\n', ' ').trim();
	}

	/** Long-presses row from and drops it on row to, as a finger does. */
	private static void drag(ListView list, int from, int to) {
		shadowOf(Looper.getMainLooper()).idle();
		View row = list.getChildAt(from - list.getFirstVisiblePosition());
		View target = list.getChildAt(to - list.getFirstVisiblePosition());
		float x = row.getWidth() / 2f;
		float y = (row.getTop() + row.getBottom()) / 2f;
		float targetY = (target.getTop() + target.getBottom()) / 2f;
		long t = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, x, targetY, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, x, targetY, 0));
	}

	@Test
	public void reorderedTabsShowOnTheHomeAfterRestart() {
		RecommendedActivity home = startHome();
		assertEquals("电影 电视剧 直播 纪录片 专题", tabs(home));

		home.findViewById(R.id.recommended_guide_rl).performClick();
		EditNavigationBarActivity edit = AppHost.startNext(home, EditNavigationBarActivity.class);
		assertNotNull(edit);
		ListView list = (ListView) edit.findViewById(R.id.drag_list);
		AppHost.settle();
		assertEquals("我的栏目 电影 电视剧 直播 纪录片 专题 更多栏目", AppHost.text(list).replace('\n', ' ').trim());
		drag(list, 5, 1); // 专题 to the front
		drag(list, 4, 6); // 直播 under "more"
		edit.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(edit.isFinishing());

		assertEquals("专题 电影 电视剧 纪录片", tabs(startHome()));
	}

	@Test
	public void savedOrderKeepsPlacesAddsNewTitlesAndDropsGoneOnes() {
		TitleItemDao.insertTitleItems(context, titles("B:0", "A:0", "C:1", "Old:0"));
		ArrayList<TitleItemBeans> shown = TitleItemDao.mergeTitleItems(context, titles("A:0", "B:0", "C:0", "New:0"));
		assertEquals("[B, A, New]", names(shown));
		assertEquals("[B, A, C, New]", names(TitleItemDao.getAllTitleItems(context)));
	}

	/** Titles from "name:type" in list order. */
	private static ArrayList<TitleItemBeans> titles(String... specs) {
		ArrayList<TitleItemBeans> list = new ArrayList<TitleItemBeans>();
		for (int i = 0; i < specs.length; i++) {
			TitleItemBeans item = new TitleItemBeans();
			item.setName(specs[i].split(":")[0]);
			item.setType(Integer.parseInt(specs[i].split(":")[1]));
			item.setSortId(i);
			list.add(item);
		}
		return list;
	}

	private static String names(ArrayList<TitleItemBeans> list) {
		ArrayList<String> names = new ArrayList<String>();
		for (TitleItemBeans item : list) {
			names.add(item.getName());
		}
		return names.toString();
	}
}
