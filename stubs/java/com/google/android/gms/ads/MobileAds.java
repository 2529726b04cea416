/*
 * Stand-in for the Google Mobile Ads SDK's start: an ad service is not rebuilt, so there is
 * nothing to start.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
	public static void initialize(Context context, String applicationCode) {
	}
}
