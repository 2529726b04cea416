/*
 * Stand-in for the Facebook SDK's sign-in: a sign-in service is not rebuilt, so asking for
 * permissions signs in at once with them and tells the registered callback of its success.
 */
package com.facebook.login;

import android.app.Activity;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.Profile;

import java.util.Collection;

public class LoginManager {
	private static final LoginManager instance = new LoginManager();
	private FacebookCallback<LoginResult> callback;

	public static LoginManager getInstance() {
		return instance;
	}

	/**
	 * The callback manager is ignored; the SDK answers through it.
	 */
	public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
		this.callback = callback;
	}

	public void logInWithPublishPermissions(Activity activity, Collection<String> permissions) {
		AccessToken.setCurrentAccessToken(new AccessToken(permissions));
		Profile.setCurrentProfile(new Profile());
		if (callback != null) {
			callback.onSuccess(new LoginResult());
		}
	}
}
