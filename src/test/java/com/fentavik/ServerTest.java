/*
 * Checks the calls that need the local game server: the timer's config fetch, which fills Base's
 * switches and links, and redeem codes, whose answers credit coins or packages through NativeGame.
 * Results come back from a background fetch, so each test waits with await, which idles the main
 * looper while polling.
 */
package com.fentavik;

import static android.content.DialogInterface.BUTTON_POSITIVE;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.view.ViewGroup;
import android.widget.EditText;

import org.junit.Test;

/**
 * The online config and the redeem codes, against the game's server stand-in.
 */
public class ServerTest extends GameTest {

	@Test
	public void timerFetchesTheOnlineConfig() throws Exception {
		Base.moreGameurl = null;
		// Values that the server's config must replace, so the asserts show that the fetch
		// overwrote them.
		Base.config_frequency = 3;
		Base.config_video = true;
		await(() -> Base.moreGameurl != null);
		assertEquals(5, Fentavik.c2d_getShowMonth());
		assertFalse(Fentavik.c2d_canshowTV());
		assertEquals("http://games.example/more/", Base.moreGameurl);

		Base.moreGameurl = null;
		noNetwork();
		// Fires the handler by hand with message 1; with no network nothing is fetched, so the
		// link is still null half a second later.
		Base.b_handler.sendEmptyMessage(1);
		idle();
		Thread.sleep(500);
		assertNull(Base.moreGameurl);
	}

	@Test
	public void redeemCodes() throws Exception {
		assertEquals("Get 500 Coins!", redeem("COINS500"));
		assertEquals(asList("redeemcoin(500)"), NativeGame.calls);
		NativeGame.calls.clear();
		assertEquals("Get Hairstyle Package!", redeem("HAIR2026"));
		// A package code hands the game a restore of package 15 with 1 as its second argument,
		// where purchases pass 0.
		assertEquals(asList("crestorepay(15,1)"), NativeGame.calls);
		NativeGame.calls.clear();
		assertEquals("兑换码错误!", redeem("NOSUCHCODE"));
		assertTrue(NativeGame.calls.isEmpty());

		Fentavik.c2d_redeem();
		AlertDialog dialog = latestAlert();
		// OK with no code typed raises no new dialog.
		click(dialog, BUTTON_POSITIVE);
		assertSame(dialog, latestAlert());

		noNetwork();
		Fentavik.c2d_redeem();
		assertEquals("连接不到网络。", message(latestAlert()));
	}

	/** Types the code in the redeem dialog, sends it and gives the message of the answer's dialog. */
	private String redeem(String code) throws Exception {
		Fentavik.c2d_redeem();
		AlertDialog dialog = latestAlert();
		((EditText) ((ViewGroup) shadowOf(dialog).getView()).getChildAt(0)).setText(code);
		click(dialog, BUTTON_POSITIVE);
		// Waits past the progress dialog shown while the server answers, until a different, final
		// alert is the latest.
		await(() -> latestAlert() != dialog && !(latestAlert() instanceof ProgressDialog));
		return message(latestAlert());
	}
}
