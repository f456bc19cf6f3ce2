/* Stand-in for Google Analytics (no registry serves it): nothing leaves the device, each hit sent
   is logged under the tag "Tracker" with its tracking id, screen name and parameters. */
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public class Tracker {

	private final String trackingId;
	private String screenName;

	Tracker(String trackingId) {
		this.trackingId = trackingId;
	}

	public void setScreenName(String screenName) {
		this.screenName = screenName;
	}

	public void send(Map<String, String> params) {
		Log.i("Tracker", trackingId + " screen=" + screenName + " " + params);
	}

	public void enableAdvertisingIdCollection(boolean enabled) {
	}
}
