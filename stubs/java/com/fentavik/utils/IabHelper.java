/*
 * Stand-in for Google Play's in-app billing, which is not rebuilt. Setup succeeds; a purchase
 * answers unpaid unless a test's own call to payNextPurchase() has said that the next one is paid;
 * a paid product is owned until it is consumed, and an owned one can't be bought again.
 */
package com.fentavik.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.HashSet;
import java.util.Set;

public class IabHelper {
    public static final int BILLING_RESPONSE_RESULT_OK = 0;
    public static final int BILLING_RESPONSE_RESULT_USER_CANCELED = 1;
    public static final int BILLING_RESPONSE_RESULT_ITEM_ALREADY_OWNED = 7;
    public static final int IABHELPER_ERROR_BASE = -1000;

    private static boolean sNextPaid = false;
    boolean mSetupDone = false;
    Set<String> mOwned = new HashSet<String>();

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase info);
    }

    public interface OnConsumeFinishedListener {
        void onConsumeFinished(Purchase purchase, IabResult result);
    }

    public IabHelper(Context ctx, String base64PublicKey) {
    }

    /** For tests only: the next purchase is paid. */
    public static void payNextPurchase() {
        sNextPaid = true;
    }

    public void startSetup(OnIabSetupFinishedListener listener) {
        mSetupDone = true;
        listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Setup successful."));
    }

    public void launchPurchaseFlow(Activity act, String sku, int requestCode,
                                   OnIabPurchaseFinishedListener listener) {
        boolean paid = sNextPaid;
        sNextPaid = false;
        if (mOwned.contains(sku)) {
            listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_ITEM_ALREADY_OWNED,
                    "Item already owned: " + sku), null);
        } else if (!paid) {
            listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_USER_CANCELED,
                    "Purchase not paid: " + sku), null);
        } else {
            mOwned.add(sku);
            listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Success"),
                    new Purchase(sku));
        }
    }

    /**
     * Always false. Purchases answer inside launchPurchaseFlow, while the real helper answers
     * here.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    /**
     * Answers at once on the caller's thread. The real helper consumes on a background thread.
     */
    public void consumeAsync(Purchase purchase, OnConsumeFinishedListener listener) {
        mOwned.remove(purchase.getSku());
        listener.onConsumeFinished(purchase, new IabResult(BILLING_RESPONSE_RESULT_OK, "Successful consume of sku " + purchase.getSku()));
    }

    public Inventory queryInventory() throws IabException {
        if (!mSetupDone) {
            throw new IabException(IABHELPER_ERROR_BASE, "IAB helper is not set up.");
        }
        return new Inventory(mOwned);
    }
}
