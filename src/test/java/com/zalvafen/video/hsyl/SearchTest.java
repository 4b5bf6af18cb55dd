package com.zalvafen.video.hsyl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.zalvafen.video.hsyl.log.ActionLogger;
import com.zalvafen.video.hsyl.ui.activity.LoadingActivity;
import com.zalvafen.video.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Search from the main screen's menu (hot words, history, results, category menu,
 * voice) and the hidden screens its keywords open; then the rules of history and paging.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

	private StubServer server;

	@Before
	public void setUp() {
		server = AppHost.prepare();
	}

	/** Splash, main screen, then 搜索 of the options menu; hot words loaded. */
	private SearchActivity openSearch() {
		LoadingActivity splash = AppHost.launch(new Intent(Intent.ACTION_MAIN)).get();
		assertTrue(AppHost.runUntil(splash::isFinishing));
		MainActivity main = AppHost.startNext(splash, MainActivity.class);
		RoboMenu menu = new RoboMenu(main);
		main.onCreateOptionsMenu(menu);
		main.onOptionsItemSelected(menu.findItem(R.id.menu_item_search));
		SearchActivity search = AppHost.startNext(main, SearchActivity.class);
		assertNotNull(search);
		assertTrue(AppHost.runUntil(() -> shown(search).contains("山海之间")));
		return search;
	}

	/** Lays the window out as a screen shows it, then its text. */
	private static String shown(Activity activity) {
		View root = activity.getWindow().getDecorView();
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 800);
		return AppHost.text(root);
	}

	/** A moment between taps: 搜索 takes one tap each half second (of the wall clock). */
	private static void pause() {
		try {
			Thread.sleep(600);
		} catch (InterruptedException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Types the word and taps 搜索, waiting for the server's answer. */
	private void search(SearchActivity search, String word) {
		int calls = server.calls("keywordSearch").size();
		search.searchInput.setText(word);
		pause();
		search.findViewById(R.id.btn_search).performClick();
		assertTrue(AppHost.runUntil(() -> server.calls("keywordSearch").size() > calls));
		AppHost.runUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
	}

	/** The history the first screen shows, going back to it from the results. */
	private List<String> history(SearchActivity search) {
		if (!search.searchMode) {
			search.findViewById(R.id.btn_search_back).performClick();
			shadowOf(Looper.getMainLooper()).idle();
		}
		SearchOriginalFragment original = (SearchOriginalFragment) search.getSupportFragmentManager()
				.findFragmentByTag("searchOriginal");
		return new ArrayList<String>(original.historyList);
	}

	private static Map<String, String> last(List<Map<String, String>> calls) {
		return calls.get(calls.size() - 1);
	}

	@Test
	public void searchTitleOpensDetailAndKeepsHistory() {
		SearchActivity search = openSearch();
		assertTrue(shown(search).contains(search.getString(R.string.search_history)));
		search(search, "星际");
		assertTrue(shown(search).contains("星际邮差"));
		ListView list = (ListView) search.findViewById(R.id.search_result_list);
		list.performItemClick(null, list.getHeaderViewsCount(), 0);
		Intent detail = shadowOf(search).getNextStartedActivity();
		assertEquals(VideoDetailNewActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("c1002", detail.getStringExtra("contentId"));

		search(search, "纸飞机");
		assertEquals(Arrays.asList("纸飞机", "星际"), history(search));

		search(search, "没有这个节目");
		assertTrue(shown(search).contains(search.getString(R.string.search_no_result)));
		for (Intent started = shadowOf(search).getNextStartedActivity(); started != null;
				started = shadowOf(search).getNextStartedActivity()) {
			assertFalse(SearchActivity.class.getName().equals(started.getComponent().getClassName()));
		}
	}

	@Test
	public void categoryMenuNarrowsTheList() {
		SearchActivity search = openSearch();
		View label = search.findViewById(R.id.btn_search_left);
		assertTrue(AppHost.runUntil(() -> label.getVisibility() == View.VISIBLE));
		label.performClick();
		PopupWindow popup = shadowOf(AppHost.context()).getLatestPopupWindow();
		LinearLayout rows = (LinearLayout) popup.getContentView();
		for (int r = 0; r < rows.getChildCount(); r++) {
			LinearLayout row = (LinearLayout) rows.getChildAt(r);
			for (int i = 0; i < row.getChildCount(); i++) {
				if ("纪录片".equals(((Button) row.getChildAt(i)).getText().toString())) {
					row.getChildAt(i).performClick();
				}
			}
		}
		assertEquals("纪录片", search.categoryLabel.getText().toString());
		search(search, "山");
		assertEquals("41", last(server.calls("keywordSearch")).get("productid"));
		String shown = shown(search);
		assertTrue(shown.contains("山海之间"));
		assertFalse(shown.contains("跑道尽头"));
	}

	@Test
	public void voicePhraseStartsItsSearchAndNoRecogniserOffersTheMarket() throws Exception {
		AppHost.setVoiceRecognizer(false);
		SearchActivity search = openSearch();
		search.findViewById(R.id.btn_search_voice).performClick();
		assertTrue(AppHost.text(ShadowDialog.getLatestDialog().getWindow().getDecorView())
				.contains(search.getString(R.string.speech_unavailable)));

		AppHost.setVoiceRecognizer(true);
		search.findViewById(R.id.btn_search_voice).performClick();
		ShadowActivity.IntentForResult asked = shadowOf(search).getNextStartedActivityForResult();
		assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, asked.intent.getAction());
		Intent heard = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS,
				new ArrayList<String>(Arrays.asList("纸飞机")));
		int calls = server.calls("keywordSearch").size();
		shadowOf(search).receiveResult(asked.intent, Activity.RESULT_OK, heard);
		assertTrue(AppHost.runUntil(() -> server.calls("keywordSearch").size() > calls
				&& shown(search).contains("纸飞机")));
		assertEquals("纸飞机", last(server.calls("keywordSearch")).get("keyword"));
	}

	@Test
	public void hiddenKeywordsOpenTheDebugDeviceAndCheckScreens() {
		Bundle action = new Bundle();
		action.putString("action", "search-test");
		ActionLogger.getInstance().log(action);
		SearchActivity search = openSearch();
		int calls = server.calls("keywordSearch").size();
		search.searchInput.setText("TYSXDEBUG");
		search.findViewById(R.id.btn_search).performClick();
		DebugInfoActivity debug = AppHost.startNext(search, DebugInfoActivity.class);
		// The newest report is the list's last row.
		assertTrue(AppHost.runUntil(() -> debug.logAdapter.getCount() > 0 && AppHost.text(debug.logAdapter.getView(
				debug.logAdapter.getCount() - 1, null, debug.logList)).contains("action:search-test")));

		pause();
		search.searchInput.setText("tysxbackdoor ");
		search.findViewById(R.id.btn_search).performClick();
		Intent next = shadowOf(search).peekNextStartedActivity();
		assertEquals(BackdoorActivity.class.getName(), next == null ? null : next.getComponent().getClassName());
		String device = shown(AppHost.startNext(search, BackdoorActivity.class));
		assertTrue(device, device.contains("渠道号: 10010001"));

		pause();
		search.searchInput.setText("TYSXCHECK");
		search.findViewById(R.id.btn_search).performClick();
		String check = shown(AppHost.startNext(search, CheckInfoActivity.class));
		assertTrue(check.contains(search.getString(R.string.check_url_base)));
		assertEquals(calls, server.calls("keywordSearch").size());
	}

	@Test
	public void historyKeepsTheTenLatestNewestFirstOnce() {
		SearchActivity search = openSearch();
		for (int i = 1; i <= 11; i++) {
			search(search, "词" + i);
		}
		search(search, "词5");
		List<String> history = history(search);
		assertEquals(10, history.size());
		assertEquals(Arrays.asList("词5", "词11", "词10", "词9"), history.subList(0, 4));
		assertFalse(history.contains("词1"));
		assertEquals(1, history.stream().filter("词5"::equals).count());
	}

	@Test
	public void emptyBoxIsRefused() {
		SearchActivity search = openSearch();
		int calls = server.calls("keywordSearch").size();
		search.findViewById(R.id.btn_search).performClick();
		assertTrue(AppHost.text(ShadowDialog.getLatestDialog().getWindow().getDecorView())
				.contains(search.getString(R.string.plz_input_search_key)));
		AppHost.settle();
		assertEquals(calls, server.calls("keywordSearch").size());
		assertTrue(history(search).isEmpty());
	}

	@Test
	public void pullingUpAfterTheLastPageAsksNothingAndPullingDownReloadsPageOne() {
		SearchActivity search = openSearch();
		search(search, "的");
		int calls = server.calls("keywordSearch").size();
		SearchResultFragment_new results = (SearchResultFragment_new) search.getSupportFragmentManager()
				.findFragmentByTag("SearchResult");
		int shownCount = results.videoList.size();
		assertTrue(shownCount > 0);
		results.onPullUp(results.refreshView);
		assertTrue(AppHost.text(ShadowDialog.getLatestDialog().getWindow().getDecorView())
				.contains(search.getString(R.string.data_is_all_loaded)));
		assertEquals(calls, server.calls("keywordSearch").size());

		results.onPullDown(results.refreshView);
		assertTrue(AppHost.runUntil(() -> server.calls("keywordSearch").size() > calls));
		AppHost.settle();
		assertEquals("1", last(server.calls("keywordSearch")).get("pno"));
		assertEquals(shownCount, results.videoList.size());
	}
}
