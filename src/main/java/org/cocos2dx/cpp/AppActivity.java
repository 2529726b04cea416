/*
 * Runs the game's Android activity. onCreate first stores the activity in Base.mActivity, then
 * builds Base and wires Facebook share and sign-in, and only then calls Create on the ad, billing
 * and video helpers that Base holds. Each later activity callback goes, after the superclass has
 * handled it, to those three helpers in that same order. An activity result reaches Facebook's
 * callback manager before the helpers, so share and billing each see every result.
 */
package org.cocos2dx.cpp;

import android.content.Intent;
import android.os.Bundle;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareDialog;
import com.fentavik.Base;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game's activity: sets up Base and Facebook share, then hands each activity callback on to
 * the ad, billing and video helpers.
 */
public class AppActivity extends Cocos2dxActivity {

	/**
	 * The activity callbacks that a helper follows.
	 */
	public interface LifeCycle {
		void Create();
		void Start();
		void Restart();
		void Resume();
		void Pause();
		void Stop();
		void Destory();
		void ActivityResult(int requestCode, int resultCode, Intent data);
	}

	/**
	 * Filled in onCreate; every other callback loops over it, so they all rely on onCreate having
	 * run first.
	 */
	private LifeCycle[] helpers;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set before anything else, because Fiap.Create and other Base code read Base.mActivity.
		Base.mActivity = this;
		new Base();

		Base.callbackManager = CallbackManager.Factory.create();
		Base.shareDialog = new ShareDialog(this);
		// Share results and sign-in results both reach Base through this one callback manager.
		Base.shareDialog.registerCallback(Base.callbackManager, Base.shareCallback);
		LoginManager.getInstance().registerCallback(Base.callbackManager, new FacebookCallback<LoginResult>() {
			@Override
			public void onSuccess(LoginResult loginResult) {
				// After sign-in, Base runs the action that was waiting for it, e.g. the picture
				// share that ShareTest starts with c2d_goShare(2).
				Base.handlePendingAction();
			}

			@Override
			public void onCancel() {
				// A cancelled or failed sign-in drops the waiting action, so a later sign-in
				// doesn't run it.
				Base.pendingAction = Base.PendingAction.NONE;
			}

			@Override
			public void onError(FacebookException error) {
				Base.pendingAction = Base.PendingAction.NONE;
			}
		});
		// Whether the link and picture share dialogs can be shown is worked out once at launch and
		// kept in Base.
		Base.canPresentShareDialog = ShareDialog.canShow(ShareLinkContent.class);
		Base.canPresentShareDialogWithPhotos = ShareDialog.canShow(SharePhotoContent.class);

		// Fixes the order of every callback: ad, then billing, then video. A null entry would
		// throw on the first Create.
		helpers = new LifeCycle[] { Base.ad, Base.iap, Base.tv };
		for (LifeCycle helper : helpers) {
			helper.Create();
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		for (LifeCycle helper : helpers) {
			helper.Start();
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		for (LifeCycle helper : helpers) {
			helper.Restart();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		for (LifeCycle helper : helpers) {
			helper.Resume();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		for (LifeCycle helper : helpers) {
			helper.Pause();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		for (LifeCycle helper : helpers) {
			helper.Stop();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		for (LifeCycle helper : helpers) {
			helper.Destory();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Facebook gets the result before the helpers, and each helper gets every result whatever
		// its request code.
		Base.callbackManager.onActivityResult(requestCode, resultCode, data);
		for (LifeCycle helper : helpers) {
			helper.ActivityResult(requestCode, resultCode, data);
		}
	}
}
