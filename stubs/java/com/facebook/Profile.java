/*
 * Stand-in for the Facebook SDK's profile of the signed-in user.
 */
package com.facebook;

public class Profile {
	private static Profile current;

	public static Profile getCurrentProfile() {
		return current;
	}

	public static void setCurrentProfile(Profile profile) {
		current = profile;
	}
}
