/*
 * Stand-in for the Google Mobile Ads SDK's banner: an ad service is not rebuilt, so it is a plain
 * view that takes its request.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
	public AdRequest request;

	public AdView(Context context) {
		super(context);
	}

	/**
	 * Ignored, whereas the SDK's banner needs a size before loadAd.
	 */
	public void setAdSize(AdSize adSize) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void loadAd(AdRequest request) {
		this.request = request;
	}

	public void resume() {
	}

	public void pause() {
	}

	public void destroy() {
		request = null;
	}
}
