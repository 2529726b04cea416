/*
 * Stand-in for the Facebook SDK's sign-in token: it holds the permissions that the sign-in granted.
 */
package com.facebook;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

public class AccessToken {
	private static AccessToken current;
	private final Set<String> permissions;

	public AccessToken(Collection<String> permissions) {
		this.permissions = new HashSet<String>(permissions);
	}

	public static AccessToken getCurrentAccessToken() {
		return current;
	}

	public static void setCurrentAccessToken(AccessToken token) {
		current = token;
	}

	public Set<String> getPermissions() {
		return permissions;
	}
}
