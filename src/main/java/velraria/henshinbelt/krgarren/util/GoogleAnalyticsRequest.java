/*
 * Sends a Google Analytics screen-view hit for the given screen name through the application's app
 * tracker.
 */
package velraria.henshinbelt.krgarren.util;

import android.app.Activity;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class GoogleAnalyticsRequest {
	
	
	/**
	 * The activity's Application must be an AppController, otherwise the cast throws
	 * ClassCastException.
	 */
	public static void setRequestAnalytics(Activity act,String screen){
		AppController applicationAnalytics=(AppController)act.getApplication();
		Tracker tracker = applicationAnalytics.getTracker(AppController.TrackerName.APP_TRACKER);
		tracker.setScreenName(screen);
		tracker.send(new HitBuilders.AppViewBuilder().build());
		tracker.enableAdvertisingIdCollection(true);
		
	}
}
