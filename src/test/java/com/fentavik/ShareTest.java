/*
 * Checks both share paths starting signed out. A link share posts the store link at once, while a
 * picture share first signs in with publish permission and then posts the app icon. Both paths
 * must end in the success alert.
 */
package com.fentavik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;

import com.facebook.AccessToken;
import com.facebook.share.ShareApi;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhotoContent;

import org.junit.Before;
import org.junit.Test;

/**
 * Facebook share through Fentavik and Base, as AppActivity wires it.
 */
public class ShareTest extends GameTest {

	@Before
	public void signedOut() {
		// The token and the wall are static and would carry over between tests, so both are reset
		// first.
		AccessToken.setCurrentAccessToken(null);
		ShareApi.wall.clear();
	}

	@Test
	public void shareLinkPostsTheStoreLink() {
		Fentavik.c2d_goShare();
		assertSuccess();
		assertEquals("https://play.google.com/store/apps/details?id=cn.actcap.ayc3en",
				((ShareLinkContent) ShareApi.wall.get(0)).contentUrl.toString());
	}

	@Test
	public void sharePictureSignsInThenPostsTheIcon() {
		Fentavik.c2d_goShare(2);
		// The picture share has signed in and asked for publish permission before posting.
		assertTrue(AccessToken.getCurrentAccessToken().getPermissions().contains("publish_actions"));
		assertSuccess();
		assertEquals(48, ((SharePhotoContent) ShareApi.wall.get(0)).photos.get(0).bitmap.getWidth());
	}

	private void assertSuccess() {
		AlertDialog dialog = latestAlert();
		assertEquals("Success", title(dialog));
		assertEquals("You have shared it successfully!", message(dialog));
	}
}
