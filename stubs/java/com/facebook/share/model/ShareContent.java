/*
 * Stand-in for the Facebook SDK's content of a share.
 */
package com.facebook.share.model;

public abstract class ShareContent {
}
