/*
 * Runs the game's static entry points on the activity that GameTest launches and checks, through
 * Robolectric shadows, what they return and what they raise: dialogs, toasts, started activities
 * and a killed process. Links and switches that come from the game server are read only after its
 * config has arrived.
 */
package com.fentavik;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.View;

import org.cocos2dx.cpp.AppActivity;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

/**
 * The launch and the jobs that the game reaches through Fentavik with no server or store.
 */
public class AppActivityTest extends GameTest {

	@Test
	public void launchSetsUpBaseAndItsHelpers() {
		// Static fields outlive the launch in GameTest, so they are cleared to prove that a fresh
		// setupActivity fills them again.
		Base.ad = null;
		Base.iap_is_ok = false;
		Base.shareDialog = null;
		activity = Robolectric.setupActivity(AppActivity.class);
		assertSame(activity, Base.mActivity);
		assertNotNull(Base.tv);
		assertTrue(Base.iap_is_ok);
		assertNotNull(Base.shareDialog);
		assertNotNull(Fad.mInterstitialAd);
		assertEquals(View.INVISIBLE, banner().getVisibility());
	}

	@Test
	public void deviceAndBuildInfo() {
		// Each pair is a SIM operator code and the number c2d_get_operator must give for it, e.g.
		// "46003" gives 2 and "310260" gives 0.
		String[][] sims = { { "46000", "1" }, { "46003", "2" }, { "46001", "3" }, { "310260", "0" } };
		for (String[] sim : sims) {
			shadowOf(activity.getSystemService(TelephonyManager.class)).setSimOperator(sim[0]);
			assertEquals(Integer.parseInt(sim[1]), Fentavik.c2d_get_operator());
		}
		assertEquals("google_play", Fentavik.c2d_get_umeng_channel());
		assertEquals("1.0.3", Fentavik.c2d_get_game_version());
		assertEquals("3", Fentavik.c2d_get_game_code());
		assertEquals(5, Fentavik.c2d_qudao());
		assertEquals(0, Fentavik.c2d_isGameExitAlert());
	}

	@Test
	public void alertShowsTitleAndMessage() {
		Fentavik.c2d_alert("msg", "title");
		AlertDialog dialog = latestAlert();
		assertEquals("title", title(dialog));
		assertEquals("msg", message(dialog));
	}

	@Test
	public void nameShieldRefusesListedWordsInAnyCase() {
		assertTrue(Fentavik.c2d_NameShield("Hero"));
		// Matching ignores case and finds the word inside a longer name; the toast that the
		// refusal raises is read only after idling.
		assertFalse(Fentavik.c2d_NameShield("xxNaZixx"));
		idle();
		assertEquals("您输入的内容含敏感词汇请修改！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void switches() {
		assertFalse(Fentavik.c2d_canEveryDay());
		assertFalse(Fentavik.everyDayPopBoxOnOff());
		assertEquals(0, Fentavik.c2d_canShowQiang());
		assertEquals(0, Fentavik.c2d_howManyqiang());
		assertEquals(0, Fentavik.c2d_canShowGBA());
		assertTrue(Fentavik.c2d_canComment());
		// With no active network the comment switch turns off.
		noNetwork();
		assertFalse(Fentavik.c2d_canComment());
	}

	@Test
	public void linksOpenTheBrowser() throws Exception {
		// Waits until the timer's config fetch from the local server has filled the more-games
		// link.
		Base.moreGameurl = null;
		await(() -> Base.moreGameurl != null);
		Fentavik.c2d_moregames();
		assertEquals("http://games.example/more/", nextStarted().getDataString());
		Fentavik.c2d_goContact();
		assertEquals("http://www.facebook.com/example", nextStarted().getDataString());
		Fentavik.c2d_facebookAttention();
		assertTrue(nextStarted().getDataString().startsWith("https://www.facebook.com/example-page-"));

		// Robolectric now fails starts that no activity can handle, so the call takes its alert
		// path instead of opening the browser.
		shadowOf(activity.getApplication()).checkActivities(true);
		Fentavik.c2d_moregames();
		assertEquals("您的设备不支持此功能！", message(latestAlert()));
	}

	@Test
	public void commentOpensTheStorePage() {
		Fentavik.c2d_comment();
		// The store page opens only after the looper runs.
		idle();
		assertEquals("market://details?id=cn.actcap.ayc3en", nextStarted().getDataString());
	}

	@Test
	public void exitAsksThenEndsTheProcess() {
		Fentavik.c2d_exit_game();
		AlertDialog dialog = latestAlert();
		assertEquals("Quit Game？", message(dialog));
		// Cancel leaves the process alive; only OK kills it.
		click(dialog, BUTTON_NEGATIVE);
		assertFalse(ShadowProcess.wasKilled(android.os.Process.myPid()));
		click(dialog, BUTTON_POSITIVE);
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
	}

	private Intent nextStarted() {
		// Takes one started intent off Robolectric's record, so it isn't seen again, and fails
		// unless it is a view intent.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		return intent;
	}
}
