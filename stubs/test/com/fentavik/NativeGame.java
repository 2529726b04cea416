/*
 * Stand-in for the native game (the C++ side on Cocos2d-x): Base's native cpay, crestorepay and
 * redeemcoin have no library here, so this Robolectric shadow takes each call as the game would and
 * keeps it in calls, where a test can read it. Tests clear calls before each run.
 */
package com.fentavik;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@Implements(Base.class)
public class NativeGame {
	public static final List<String> calls = new CopyOnWriteArrayList<String>();

	@Implementation
	protected static int cpay(int buymark, int buywhere) {
		calls.add("cpay(" + buymark + "," + buywhere + ")");
		return 0;
	}

	@Implementation
	protected static int crestorepay(int buymark, int buywhere) {
		calls.add("crestorepay(" + buymark + "," + buywhere + ")");
		return 0;
	}

	@Implementation
	protected static void redeemcoin(int num) {
		calls.add("redeemcoin(" + num + ")");
	}
}
