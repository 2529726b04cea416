package com.fentavik;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.vungle.publisher.VungleAdEventListener;
import com.vungle.publisher.VunglePub;

import org.cocos2dx.cpp.AppActivity;

public class FtvShow implements AppActivity.LifeCycle{
	
	@Override
	public void Create() {}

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
	public void ActivityResult(int requestCode, int resultCode, Intent data) {}

	// View your Vungle Ad.
	public void showTV() {
		final VunglePub vunglePub = VunglePub.getInstance();
		
		// Plays only when the placement already has an ad ready; otherwise nothing happens and no
		// callback fires.
		if (vunglePub.isAdPlayable("YOUR_VUNGLE_PLACEMENT_ID")) {
			// Replaces every earlier listener so onAdEnd is delivered once per play.
			VunglePub.getInstance().clearAndSetEventListeners(vungleListener);
			VunglePub.getInstance().playAd("YOUR_VUNGLE_PLACEMENT_ID", null);
		}

		
	}

	// Implement Vungle's Ad Listeners
	private final VungleAdEventListener vungleListener = new VungleAdEventListener() {
		@Override
		public void onAdEnd(final String placementId, final boolean wasSuccessfulView, final boolean wasCallToActionClicked) {
		    // Called when the user leaves the ad; a completed view rewards 10 coins.
			if(wasSuccessfulView){
				// Ad callbacks may arrive off the UI thread, so the dialog is built on it.
				Base.mActivity.runOnUiThread(new Runnable() {
					@Override
		            public void run() {
						new AlertDialog.Builder(Base.mActivity)
							.setIcon(android.R.drawable.ic_dialog_info)
							.setTitle("Congratulations!")
							.setMessage("Get 10 Coins.")
							.setCancelable(false)
							.setPositiveButton("OK", new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int i) {
										// The dialog can't be cancelled, so the coins are granted
										// when OK is tapped.
										Base.and_redeemcoin(10);
									}
								}).show();
		            }
		        });
			}
		}

		@Override
		public void onAdStart(final String placementId) {
		    //Called before playing an ad
		}

		@Override
		public void onUnableToPlayAd(final String placementId, final String reason) {
		    //Called when the desired ad can't be played.
		}
		
		@Override
		public void onAdAvailabilityUpdate(final String placementId, final boolean isAdAvailable) {
		}
	};
	
	
}
