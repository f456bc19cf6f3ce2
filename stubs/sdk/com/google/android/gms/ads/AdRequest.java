/* Stand-in for Google Mobile Ads (no registry serves it): an ad request, built by its Builder. */
package com.google.android.gms.ads;

public class AdRequest {

	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
