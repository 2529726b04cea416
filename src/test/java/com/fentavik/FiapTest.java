/*
 * Drives purchases, prices and restore through Fentavik. Each payment is arranged with
 * IabHelper.payNextPurchase, and what reached the game is read from NativeGame.calls. A coin pack
 * is bought twice to prove it was consumed, and restore must give back package 12 but not coin
 * pack 1.
 */
package com.fentavik;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;

import com.fentavik.utils.IabHelper;

import org.junit.Test;

/**
 * Billing through Fentavik, Base and Fiap on the store's stand-in, which answers unpaid unless told.
 */
public class FiapTest extends GameTest {

	@Test
	public void unpaidPurchaseShowsFailureAndHandsNothingOn() {
		Fentavik.c2d_pay(1);
		assertEquals("Purchase failed", title(latestAlert()));
		assertTrue(NativeGame.calls.isEmpty());
	}

	@Test
	public void paidCoinPackIsHandedToTheGameAndCanBeBoughtAgain() {
		IabHelper.payNextPurchase();
		Fentavik.c2d_pay(3);
		// The second purchase goes through only because the first was consumed; an owned product
		// can't be bought again.
		IabHelper.payNextPurchase();
		Fentavik.c2d_pay(3);
		assertEquals(asList("cpay(3,0)", "cpay(3,0)"), NativeGame.calls);
	}

	@Test
	public void prices() {
		assertEquals("$0.99", Fentavik.c2d_get_price(1));
		// The bare price, without the dollar sign that c2d_get_price adds.
		assertEquals("2.99", Fentavik.c2d_localprice(8));
	}

	@Test
	public void restoreHandsOnOwnedPackagesOnly() {
		IabHelper.payNextPurchase();
		Fentavik.c2d_pay(12);
		IabHelper.payNextPurchase();
		Fentavik.c2d_pay(1);
		// Clears the purchase calls so that only restore's are checked; coin pack 1 was consumed
		// and is not restored.
		NativeGame.calls.clear();
		Fentavik.c2d_restore();
		assertEquals(asList("crestorepay(12,0)"), NativeGame.calls);

		NativeGame.calls.clear();
		// With setup marked as failed, restore hands nothing on.
		Base.iap_is_ok = false;
		Fentavik.c2d_restore();
		assertTrue(NativeGame.calls.isEmpty());
	}

	@Test
	public void limitedTimeOfferBuysOnOkOnly() {
		Fentavik.everyDayPopBox();
		AlertDialog dialog = latestAlert();
		assertEquals("您要购买限时特惠吗？", message(dialog));
		IabHelper.payNextPurchase();
		click(dialog, BUTTON_NEGATIVE);
		assertTrue(NativeGame.calls.isEmpty());
		click(dialog, BUTTON_POSITIVE);
		// Cancel launched no purchase, so the paid flag set before it is still pending and OK buys
		// product 20 as paid.
		assertEquals(asList("cpay(20,0)"), NativeGame.calls);
	}

	@Test
	public void musicIsOn() {
		assertEquals(1, Fentavik.c2d_get_ismusic());
	}
}
