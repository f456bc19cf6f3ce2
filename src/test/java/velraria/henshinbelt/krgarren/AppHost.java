/*
 * Helpers the Robolectric tests use to drive the app. setUp records each media source played and
 * points DataGlobal.URL_SERVER at a local UpdateServer. launch and open walk from the launcher
 * activity through clicks to the activities those clicks start, and the other helpers read back
 * sounds, drawables, grid cells and log lines. played, server and URL_SERVER are static and shared
 * across tests, so setUp must run before launch in every test.
 */
package velraria.henshinbelt.krgarren;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import updateserver.UpdateServer;
import velraria.henshinbelt.krgarren.util.DataGlobal;

/** Runs the app as Android does: the manifest's launcher activity, against the update-check stand-in on loopback. */
class AppHost {

	/**
	 * Every DataSource given to a shadowed MediaPlayer, in order. setUp clears it, so each test
	 * sees only the sounds it caused.
	 */
	static final List<DataSource> played = new ArrayList<DataSource>();
	/**
	 * Started once and kept for the rest of the run, so later setUp calls reuse its port instead
	 * of opening another server.
	 */
	static HttpServer server;

	static void setUp() throws Exception {
		played.clear();
		ShadowMediaPlayer.setMediaInfoProvider(ds -> {
			played.add(ds);
			// Each sound reports a 300 ms length and no preparation delay, so any playback ends
			// after 300 ms of idled virtual time.
			return new ShadowMediaPlayer.MediaInfo(300, 0);
		});
		if (server == null) {
			// Port 0 lets the system pick a free port; the tab-separated file lists the apps the
			// server answers for.
			server = UpdateServer.start(0, new File("stubs/server/apps.tsv"));
		}
		DataGlobal.URL_SERVER = "http://localhost:" + server.getAddress().getPort() + "/";
	}

	/** Starts the launcher activity and waits for its update check to end. */
	static SplashActivity launch() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent main = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		SplashActivity splash = (SplashActivity) start(main);
		// The check finishes off the main thread, so this polls up to 600 times at 25 ms, about 15
		// s of real time. Idling the main looper on each pass lets the result be delivered and the
		// progress dialog close.
		for (int i = 0; i < 600 && splash.progress.isShowing(); i++) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return splash;
	}

	/** Clicks a view and starts the activity that the click asked for. */
	@SuppressWarnings("unchecked")
	static <T extends Activity> T open(Activity from, int id) throws Exception {
		from.findViewById(id).performClick();
		return (T) start(shadowOf(from).getNextStartedActivity());
	}

	static Activity start(Intent intent) throws Exception {
		// The intent must name an explicit component class. setup() takes the built activity
		// through creation to resumed and visible.
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	static DataSource sound(int raw) {
		// Builds the android.resource URI for a raw id, which is the form the entries in played
		// are compared against.
		return DataSource.toDataSource("android.resource://velraria.henshinbelt.krgarren/" + raw);
	}

	static int drawable(ImageView view) {
		// Returns the resource id the drawable was created from, so assertions compare ids rather
		// than images.
		return shadowOf(view.getDrawable()).getCreatedFromResId();
	}

	static void assertCell(GridView grid, int position, String name, int icon) {
		// Asks the adapter for a fresh cell with no view to recycle, so the check does not depend
		// on what is laid out on screen.
		View cell = grid.getAdapter().getView(position, null, grid);
		assertEquals(name, ((TextView) cell.findViewById(R.id.tv_item)).getText().toString());
		assertEquals(icon, drawable((ImageView) cell.findViewById(R.id.im_item)));
	}

	/** What the app logged under a tag, one line each. */
	static String log(String tag) {
		StringBuilder lines = new StringBuilder();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			lines.append(item.msg).append('\n');
		}
		return lines.toString();
	}
}
