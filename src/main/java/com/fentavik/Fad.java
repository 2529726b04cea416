/*
 * Places and runs the AdMob banner and interstitial for the game activity through its lifecycle
 * callbacks. Create initialises the SDK, adds a hidden banner to the content view and creates the
 * interstitial, so it must run before Resume, which uses the interstitial without a null check.
 * Banner requests are sent only when and_showAd asks for one, and interstitials load on demand.
 * Both ad objects are static, so the handler, the static helpers and every instance share them.
 */
package com.fentavik;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import org.cocos2dx.cpp.AppActivity;

public class Fad implements AppActivity.LifeCycle {

	private String ADMOB_APP_ID = "YOUR_ADMOB_APP_ID";
	private String ADMOB_Banner_ID = "YOUR_ADMOB_BANNER_UNIT_ID";
	private String ADMOB_Interstitial_ID = "YOUR_ADMOB_INTERSTITIAL_UNIT_ID";

	int height;
	LinearLayout.LayoutParams params;
	private static AdView adView;
	public static InterstitialAd mInterstitialAd;

	@Override
	public void Create() {
		MobileAds.initialize(Base.mActivity.getApplicationContext(), ADMOB_APP_ID);
		initAd();
		// The interstitial is created here but only loaded by loadInterstitial.
		mInterstitialAd = new InterstitialAd(Base.mActivity);
		mInterstitialAd.setAdUnitId(ADMOB_Interstitial_ID);
	}

	@Override
	public void Start() {

	}

	@Override
	public void Restart() {

	}

	private void initAd() {
		// The display height is in pixels and is read once, so later rotations do not move the
		// banner.
		height = Base.mActivity.getWindowManager().getDefaultDisplay().getHeight();
		params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		adView = new AdView(Base.mActivity);
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId(ADMOB_Banner_ID);
		adView.setBottom(80);
		// The banner's top edge goes at 59/64 of the display height; for example, a 1920-pixel
		// display gives 59*1920/64 = 1770.
		adView.setY(59 * height / 64.0f);
		Base.mActivity.addContentView(adView, params);
		// The banner stays invisible until and_showAd makes it visible and requests an ad.
		adView.setVisibility(View.INVISIBLE);
	}

	@Override
	public void Resume() {
		AppEventsLogger.activateApp(Base.mActivity);
		// A resume shows an interstitial that has finished loading; otherwise it starts a load, and
		// show does nothing until that load finishes.
		if (!mInterstitialAd.isLoaded()) {
			loadInterstitial();
		}
		if (adView != null) {
			adView.resume();
		}
		mInterstitialAd.show();
	}

	@Override
	public void Pause() {
		AppEventsLogger.deactivateApp(Base.mActivity);
		if (adView != null) {
			adView.pause();
		}
	}

	@Override
	public void Stop() {

	}

	@Override
	public void Destory() {
		if (adView != null) {
			adView.destroy();
		}
	}

	@Override
	public void ActivityResult(int requestCode, int resultCode, Intent data) {

	}

	
	 public void and_showAd() { 
		 Base.mActivity.runOnUiThread(new Runnable() { 
			 @Override
	         public void run() { 
					// If no banner exists yet, initAd builds and attaches one before the request.
					if (adView == null) {
						initAd();
					}
					AdRequest adRequest = new AdRequest.Builder().build();
					adView.setVisibility(View.VISIBLE);
					// Each call sends a new request, so calling show repeatedly reloads the
					// banner.
					adView.loadAd(adRequest);
					adView.requestLayout();
			}
		});
	}
	 

	public void and_hideAd() {
		Base.mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (adView != null) {
					// Hidden, not destroyed, so a later and_showAd shows the same view again.
					adView.setVisibility(View.INVISIBLE);
				}
			}
		});
	}

	private static void showBanner() {
		adHandler.sendEmptyMessage(0);
	}

	public void and_showTV(){};
	
	/**
	 * The handler is built when the class loads. Message 0 shows the banner, 1 hides it, and other
	 * codes are ignored. Both cases use adView directly, so initAd must have run first.
	 */
	public static Handler adHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				adView.setVisibility(View.VISIBLE);
				break;
			case 1:
				adView.setVisibility(View.INVISIBLE);
				break;
			default:
				break;
			}
		};
	};

	public void and_ShowInterstitialAd() {
		showInterstitial();
	}

	private static void showInterstitial() {
		Base.mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
					mInterstitialAd.show();
				} else {
					// The listener is attached only after a failed show starts a load, and it does
					// nothing but log.
					loadInterstitial();
					mInterstitialAd.setAdListener(adListener);
				}
			}
		});
	}

	private static void loadInterstitial() {
		AdRequest adRequest = new AdRequest.Builder().build();
		mInterstitialAd.loadAd(adRequest);
	}

	/**
	 * It logs when an ad finishes loading; it does not show the interstitial.
	 */
	static AdListener adListener = new AdListener() {
		@Override
		public void onAdLoaded() {
			super.onAdLoaded();
			Log.e("Banner Load finish", "Banner Load finish");
		}
	};

}
