/*
 * Checks the ads through the game's static entry points. The banner must turn visible with an ad
 * request each time it is shown. The interstitial is shown once when the activity resumes, and a
 * later call shows it only once it has loaded again. A video's coins are credited only when its
 * dialog is confirmed.
 */
package com.fentavik;

import static android.content.DialogInterface.BUTTON_POSITIVE;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.View;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.vungle.publisher.VunglePub;

import org.junit.Test;

/**
 * The banner, the interstitial and the rewarded video, through Fentavik, Base, Fad and FtvShow.
 */
public class AdsTest extends GameTest {

	@Test
	public void bannerShowsHidesAndShowsAgain() {
		AdView banner = banner();
		Fentavik.c2d_showAd();
		assertEquals(View.VISIBLE, banner.getVisibility());
		assertNotNull(banner.request);
		Fentavik.c2d_hideAd();
		assertEquals(View.INVISIBLE, banner.getVisibility());
		Fentavik.c2d_showAd();
		assertEquals(View.VISIBLE, banner.getVisibility());
		// The banner still holds a request after being hidden and shown again.
		assertNotNull(banner.request);
	}

	@Test
	public void interstitialLoadsThenShows() {
		InterstitialAd ad = Fad.mInterstitialAd;
		idle();
		assertTrue(ad.isLoaded());
		assertEquals(0, ad.shown);
		// Pausing and resuming alone shows the loaded interstitial once.
		controller.pause().resume();
		assertEquals(1, ad.shown);
		Fentavik.c2d_ShowInterstitialAd();
		idle();
		assertTrue(ad.isLoaded());
		// Called after the resume, this call leaves the count at 1; once loaded, the next call
		// shows it and leaves it unloaded.
		assertEquals(1, ad.shown);
		Fentavik.c2d_ShowInterstitialAd();
		assertFalse(ad.isLoaded());
		assertEquals(2, ad.shown);
	}

	@Test
	public void watchedVideoGivesTenCoinsOnOkAndSkippedNone() {
		Fentavik.c2d_showTV();
		AlertDialog dialog = latestAlert();
		assertEquals("Get 10 Coins.", message(dialog));
		// Showing the dialog alone credits nothing.
		assertTrue(NativeGame.calls.isEmpty());
		click(dialog, BUTTON_POSITIVE);
		assertEquals(asList("redeemcoin(10)"), NativeGame.calls);

		// An ad end reported with both flags false opens no new dialog, so nothing more is
		// credited.
		VunglePub.getInstance().listeners[0].onAdEnd("YOUR_VUNGLE_PLACEMENT_ID", false, false);
		assertSame(dialog, latestAlert());
	}
}
