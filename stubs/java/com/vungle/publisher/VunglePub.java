/*
 * Stand-in for the Vungle SDK's rewarded video: an ad service is not rebuilt, so an ad is always
 * ready and plays at once to its end.
 */
package com.vungle.publisher;

public class VunglePub {
	private static final VunglePub instance = new VunglePub();
	public VungleAdEventListener[] listeners = {};

	public static VunglePub getInstance() {
		return instance;
	}

	public boolean isAdPlayable(String placementId) {
		return true;
	}

	public void clearAndSetEventListeners(VungleAdEventListener... listeners) {
		this.listeners = listeners;
	}

	public void playAd(String placementId, Object adConfig) {
		// Callbacks run inside playAd, unlike the SDK's, which come after it returns.
		for (VungleAdEventListener listener : listeners) {
			listener.onAdStart(placementId);
			listener.onAdEnd(placementId, true, false);
		}
	}
}
