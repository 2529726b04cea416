/*
 * Base class of the app tests. The game server runs once per test class, and before each test the
 * call log is cleared and AppActivity is built and set up. Base's static fields outlive each
 * launch, so a test that relies on one clears it first. The helpers run queued main-looper work,
 * poll for background results, read and click the latest alert, cut the network and find the
 * banner.
 */
package com.fentavik;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;

import org.cocos2dx.cpp.AppActivity;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.function.BooleanSupplier;

import server.GameServer;

/**
 * Launches AppActivity as Android does, with the game's server stand-in running, before each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
	/**
	 * Kept so tests can drive later lifecycle steps, e.g. the pause and resume in AdsTest.
	 */
	protected ActivityController<AppActivity> controller;
	protected AppActivity activity;

	@BeforeClass
	public static void startServer() throws Exception {
		GameServer.start();
	}

	@AfterClass
	public static void stopServer() {
		GameServer.stop();
	}

	@Before
	public void launch() {
		// NativeGame.calls is static, so it is cleared before the launch can add to it.
		NativeGame.calls.clear();
		// setup() takes the activity through create, start, post-create, resume and visible, as a
		// real launch does.
		controller = Robolectric.buildActivity(AppActivity.class).setup();
		activity = controller.get();
	}

	protected static void idle() {
		// Runs the tasks queued on the main looper, e.g. posted dialogs and toasts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Idles the main looper until done holds, for at most 10 s. */
	protected static void await(BooleanSupplier done) throws InterruptedException {
		// 200 rounds of 50 ms make the 10 s limit; each round idles the looper, so results that
		// background threads post back are delivered.
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
			Thread.sleep(50);
			idle();
		}
		// Fails the test if the condition still doesn't hold after the last round.
		assertTrue(done.getAsBoolean());
	}

	protected static AlertDialog latestAlert() {
		// Idles first, so an alert posted to the main looper is the one returned.
		idle();
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	protected static String title(AlertDialog dialog) {
		// String.valueOf turns a null title into "null" rather than throwing.
		return String.valueOf(shadowOf(dialog).getTitle());
	}

	protected static String message(AlertDialog dialog) {
		return String.valueOf(shadowOf(dialog).getMessage());
	}

	protected static void click(AlertDialog dialog, int which) {
		// Clicks the real button so the dialog's listener runs; idling then delivers anything the
		// listener posted.
		dialog.getButton(which).performClick();
		idle();
	}

	protected void noNetwork() {
		// Makes getActiveNetworkInfo return null, so any check for a connection fails.
		shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
	}

	protected AdView banner() {
		ViewGroup content = activity.findViewById(android.R.id.content);
		// Looks only at direct children of the content view; gives null if the banner is deeper
		// down or absent.
		for (int i = 0; i < content.getChildCount(); i++) {
			if (content.getChildAt(i) instanceof AdView) {
				return (AdView) content.getChildAt(i);
			}
		}
		return null;
	}
}
