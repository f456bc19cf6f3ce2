/* Stand-in for the AdBuddiz SDK (no registry serves it): serves no ad, and logs each ad asked for. */
package com.purplebrain.adbuddiz.sdk;

import android.app.Activity;
import android.util.Log;

public class AdBuddiz {

	public static void setLogLevel(AdBuddizLogLevel level) {
	}

	public static void setPublisherKey(String publisherKey) {
	}

	public static void cacheAds(Activity activity) {
	}

	/**
	 * Only logs. The AdBuddiz SDK would show an ad if one was cached.
	 */
	public static void showAd(Activity activity) {
		Log.i("AdBuddiz", "no ad to show in " + activity.getClass().getSimpleName());
	}

	public static void onDestroy() {
	}
}
