/*
 * Stand-in for the Facebook SDK's pictures to share.
 */
package com.facebook.share.model;

import java.util.List;

public class SharePhotoContent extends ShareContent {
	/**
	 * A public field in this stub, holding the list as given; the Facebook SDK's SharePhotoContent
	 * gives the photos through getPhotos().
	 */
	public final List<SharePhoto> photos;

	private SharePhotoContent(List<SharePhoto> photos) {
		this.photos = photos;
	}

	public static class Builder {
		private List<SharePhoto> photos;

		public Builder setPhotos(List<SharePhoto> photos) {
			this.photos = photos;
			return this;
		}

		public SharePhotoContent build() {
			return new SharePhotoContent(photos);
		}
	}
}
