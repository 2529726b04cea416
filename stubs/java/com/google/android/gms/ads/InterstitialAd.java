/*
 * Stand-in for the Google Mobile Ads SDK's interstitial: an ad service is not rebuilt, so a load
 * finishes on the main looper after loadAd returns, and a loaded ad is shown once.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
	private AdListener listener;
	private boolean loaded;
	public int shown;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		loaded = false;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				loaded = true;
				if (listener != null) {
					listener.onAdLoaded();
				}
			}
		});
	}

	public boolean isLoaded() {
		return loaded;
	}

	/**
	 * Calls no listener, whereas the SDK calls onAdOpened and onAdClosed.
	 */
	public void show() {
		if (loaded) {
			loaded = false;
			shown++;
		}
	}
}
