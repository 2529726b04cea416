/*
 * Stand-in for the Facebook SDK's callback manager: sign-in and share answer at once here, so no
 * activity result is pending for it.
 */
package com.facebook;

import android.content.Intent;

public interface CallbackManager {
	boolean onActivityResult(int requestCode, int resultCode, Intent data);

	class Factory {
		public static CallbackManager create() {
			return new CallbackManager() {
				@Override
				public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
					// Always false; the SDK's manager handles its own results.
					return false;
				}
			};
		}
	}
}
