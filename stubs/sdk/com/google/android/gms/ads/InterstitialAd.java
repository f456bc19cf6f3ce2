/* Stand-in for Google Mobile Ads (no registry serves it): a full-screen ad that serves no ad,
   so each request fails to load with no fill (3) and nothing is ever shown. */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

	private AdListener adListener;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	public void loadAd(AdRequest adRequest) {
		if (adListener != null) {
			adListener.onAdFailedToLoad(3);
		}
	}

	public boolean isLoaded() {
		return false;
	}

	public void show() {
	}
}
