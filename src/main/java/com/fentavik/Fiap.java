/*
 * Connects the game's purchases to Google Play billing through the IabHelper that Create builds
 * and stores in Base.mHelper, so Create must run before android_pay or android_restore. A purchase
 * starts the store flow with a SKU made from the package name and the product number. Packages 8
 * to 19 go to Base.pay at once; any other product is consumed first and goes to Base.pay only if
 * the consume succeeds. Restore reads the helper's inventory for 8 to 19, and any failure shows an
 * alert on the UI thread.
 */
package com.fentavik;

import android.app.AlertDialog;
import android.content.Intent;

import com.fentavik.utils.IabException;
import com.fentavik.utils.IabHelper;
import com.fentavik.utils.IabResult;
import com.fentavik.utils.Inventory;
import com.fentavik.utils.Purchase;

import org.cocos2dx.cpp.AppActivity;

/**
 * Google Play in-app billing: products 1-7 are coin packs and TIME_BOX the limited-time offer, all
 * consumed after purchase so they can be bought again; 8-19 are the packages, kept so that restore
 * can bring them back.
 */
public class Fiap implements AppActivity.LifeCycle {

	private String BASE64_PUBLIC_KEY = "YOUR_GOOGLE_PLAY_LICENSE_KEY";
	/**
	 * Request code under which launchPurchaseFlow starts the store's purchase screen.
	 */
	static final int RC_REQUEST = 10001;
	/**
	 * Product number of the limited-time offer; being outside 8-19, it is consumed like a coin
	 * pack and never restored.
	 */
	static final int TIME_BOX = 20;
	/**
	 * Indexed by product number, so index 0 is unused and index 20 is TIME_BOX; e.g. index 8 gives
	 * "2.99". An index outside 0-20 throws ArrayIndexOutOfBoundsException in only_price.
	 */
	private static final String[] PRICES = { "", "0.99", "1.99", "2.99", "4.99", "9.99", "19.99",
			"49.99", "2.99", "2.99", "1.99", "1.99", "2.99", "2.99", "2.99", "1.99", "2.99", "4.99",
			"1.99", "0.99", "0.99" };

	@Override
	public void Create() {
		Base.mHelper = new IabHelper(Base.mActivity, BASE64_PUBLIC_KEY);
		Base.mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
			@Override
			public void onIabSetupFinished(IabResult result) {
				// Base.iap_is_ok holds whether setup succeeded; FiapTest shows that restore hands
				// nothing on when it is false.
				Base.iap_is_ok = result.isSuccess();
			}
		});
	}

	@Override
	public void Start() {}

	@Override
	public void Restart() {}

	@Override
	public void Resume() {}

	@Override
	public void Pause() {}

	@Override
	public void Stop() {}

	@Override
	public void Destory() {}

	@Override
	public void ActivityResult(int requestCode, int resultCode, Intent data) {
		// Gets every activity result from AppActivity, whatever its code, and lets the helper
		// finish a purchase flow started with RC_REQUEST.
		Base.mHelper.handleActivityResult(requestCode, resultCode, data);
	}

	private static String sku(int productID) {
		// For package p and product 12 this gives "p.item12"; buying and restoring both build the
		// SKU here, so they always agree.
		return Base.mActivity.getPackageName() + ".item" + productID;
	}

	private static boolean isKept(int productID) {
		// Inclusive on both ends; coin packs 1-7 and TIME_BOX 20 fall outside, so they are
		// consumed.
		return productID >= 8 && productID <= 19;
	}

	public void android_pay(final int productID) {
		Base.mHelper.launchPurchaseFlow(Base.mActivity, sku(productID), RC_REQUEST,
				new IabHelper.OnIabPurchaseFinishedListener() {
					@Override
					public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
						if (result.isFailure()) {
							// A failed or cancelled flow hands nothing to the game.
							showMessage("Purchase failed", result.getMessage());
						} else if (isKept(productID)) {
							// Not consumed, so the store keeps it owned and android_restore can
							// find it later.
							Base.pay(productID, 0);
						} else {
							// Consumed first, so the pack can be bought again.
							Base.mHelper.consumeAsync(purchase, new IabHelper.OnConsumeFinishedListener() {
								@Override
								public void onConsumeFinished(Purchase purchase, IabResult result) {
									if (result.isSuccess()) {
										// The game is credited only after a successful consume, so
										// a failed consume gives nothing.
										Base.pay(productID, 0);
									} else {
										showMessage("Purchase failed", result.getMessage());
									}
								}
							});
						}
					}
				});
	}

	public void android_restore() {
		try {
			Inventory inventory = Base.mHelper.queryInventory();
			// Only packages are checked; consumed coin packs and TIME_BOX are never restored.
			for (int id = 8; id <= 19; id++) {
				if (inventory.hasPurchase(sku(id))) {
					Base.restorecallback(id, 0);
				}
			}
		} catch (IabException e) {
			// A failed inventory query, e.g. before setup has finished, shows an alert and
			// restores nothing.
			showMessage("Restore failed", e.getMessage());
		}
	}

	public String get_price(int sku) {
		// E.g. product 1 gives "$0.99".
		return "$" + only_price(sku);
	}

	public String only_price(int i) {
		return PRICES[i];
	}

	public void BuytimeBox() {
		android_pay(TIME_BOX);
	}

	/**
	 * This store has no sound switch of its own: the game always plays its music.
	 */
	public int and_sound() {
		return 1;
	}

	public static void showMessage(final String title, final String msg) {
		// Billing callbacks may raise alerts, so the dialog is built on the UI thread.
		Base.mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				new AlertDialog.Builder(Base.mActivity)
						.setTitle(title)
						.setMessage(msg)
						.setPositiveButton("OK", null)
						.show();
			}
		});
	}
}
