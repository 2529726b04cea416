/*
 * Stand-in for the Facebook SDK's share without a dialog: a sharing service is not rebuilt, so a
 * post goes on a wall kept here, for a signed-in user that holds publish_actions.
 */
package com.facebook.share;

import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.model.ShareContent;

import java.util.ArrayList;
import java.util.List;

public class ShareApi {
	public static final List<ShareContent> wall = new ArrayList<ShareContent>();

	public static void share(ShareContent content, FacebookCallback<Sharer.Result> callback) {
		AccessToken token = AccessToken.getCurrentAccessToken();
		if (token == null || !token.getPermissions().contains("publish_actions")) {
			callback.onError(new FacebookException("publish_actions not granted"));
			return;
		}
		post(content, callback);
	}

	/**
	 * Not in the SDK. It posts with no permission check.
	 */
	public static void post(ShareContent content, FacebookCallback<Sharer.Result> callback) {
		wall.add(content);
		callback.onSuccess(new Sharer.Result("post_" + wall.size()));
	}
}
