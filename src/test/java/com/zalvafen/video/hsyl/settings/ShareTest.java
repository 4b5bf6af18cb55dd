package com.zalvafen.video.hsyl.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.zalvafen.video.hsyl.AppHost;
import com.zalvafen.video.hsyl.BaseActivity;
import com.zalvafen.video.hsyl.MainActivity;
import com.zalvafen.video.hsyl.R;
import com.zalvafen.video.hsyl.RecommendedActivity;
import com.zalvafen.video.hsyl.VideoDetailNewActivity;
import com.zalvafen.video.hsyl.log.AppUtils;
import com.zalvafen.video.hsyl.ui.activity.LoadingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The share dialog of a programme's detail screen, by SMS and by Yixin (whose stand-in
 * reports it not installed).
 */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

	@Before
	public void setUp() {
		AppHost.prepare();
		AppHost.setSim("460030000000001", "13300000001");
		AppHost.addShareTarget("com.android.mms", "com.android.mms.ui.ComposeMessageActivity");
	}

	/** Taps the item showing title in a list under view. */
	static boolean tapItem(View view, String title) {
		if (view instanceof AdapterView) {
			AdapterView<?> list = (AdapterView<?>) view;
			for (int i = 0; i < list.getChildCount(); i++) {
				if (AppHost.text(list.getChildAt(i)).contains(title)) {
					int position = list.getFirstVisiblePosition() + i;
					return list.performItemClick(list.getChildAt(i), position, list.getItemIdAtPosition(position));
				}
			}
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				if (tapItem(((ViewGroup) view).getChildAt(i), title)) {
					return true;
				}
			}
		}
		return false;
	}

	/** Home → a programme → its detail screen → share: the share dialog. */
	private static Dialog share(VideoDetailNewActivity[] detailOut) {
		AppUtils.setFirstLaunch(AppHost.context(), false);
		AppUtils.setShowGuide(AppHost.context(), false);
		LoadingActivity splash = AppHost.launch(new Intent(Intent.ACTION_MAIN)).get();
		assertTrue(AppHost.runUntil(splash::isFinishing));
		AppHost.startNext(splash, MainActivity.class);
		RecommendedActivity home = (RecommendedActivity) BaseActivity.getCurrentActivity();
		View blocks = home.findViewById(R.id.recommend_fragment_layout);
		assertTrue(AppHost.runUntil(() -> tapItem(blocks, "厨房里的科学")));
		VideoDetailNewActivity detail = Robolectric.buildActivity(VideoDetailNewActivity.class,
				shadowOf(AppHost.context()).getNextStartedActivity()).setup().get();
		AppHost.settle();
		detailOut[0] = detail;
		detail.findViewById(R.id.rbtn_menu_share).performClick();
		return ShadowDialog.getLatestDialog();
	}

	@Test
	public void sharingByTextOpensTheMessageAppWithTheProgramme() {
		VideoDetailNewActivity[] detail = new VideoDetailNewActivity[1];
		Dialog dialog = share(detail);
		dialog.findViewById(R.id.tv_message).performClick();
		Intent sms = shadowOf(AppHost.context()).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, sms.getAction());
		assertEquals("com.android.mms", sms.getComponent().getPackageName());
		String text = sms.getStringExtra(Intent.EXTRA_TEXT);
		assertTrue(text, text.startsWith("我正在看厨房里的科学，一起来看吧："));
		assertTrue(text, text.contains("objectId=c1004"));
		assertFalse(dialog.isShowing());
	}

	@Test
	public void sharingByYixinSaysItIsNotInstalled() {
		VideoDetailNewActivity[] detail = new VideoDetailNewActivity[1];
		Dialog dialog = share(detail);
		dialog.findViewById(R.id.tv_yixin).performClick();
		assertEquals(detail[0].getString(R.string.share_yixin_not_installed), ShadowToast.getTextOfLatestToast());
		assertFalse(dialog.isShowing());
	}
}
