/*
 * Tests the launcher screen: its update check against a local UpdateServer, which can open a
 * dialog offering a download, the cases where no dialog appears, cancelling the check while it
 * waits, and the menu buttons. Every test points DataGlobal.URL_SERVER at a server before the
 * activity is built.
 */
package velraria.henshinbelt.krgarren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import updateserver.UpdateServer;
import velraria.henshinbelt.krgarren.util.DataGlobal;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Before
	public void setUp() throws Exception {
		AppHost.setUp();
	}

	@Test
	public void newerVersionOffersItsDownload() throws Exception {
		SplashActivity splash = AppHost.launch();
		assertFalse(splash.progress.isShowing());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("New Update Available !", shadowOf(dialog).getTitle());
		assertEquals("Garren Henshin Belt 1.1: new cards and sounds.", shadowOf(dialog).getMessage());
		// The positive button opens the download link from the apps file; idling delivers the
		// result of the click.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent download = shadowOf(splash).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, download.getAction());
		assertEquals("http://studio.example/garren-henshin-belt", download.getDataString());
	}

	@Test
	public void versionNotNewerOrUnknownAppShowsNoDialog() throws Exception {
		// First line: this package at versionCode 1, which the test expects not to be newer.
		// Second line: another package, so the server answers status 0 for this one.
		for (String app : new String[] { "velraria.henshinbelt.krgarren\t1\tSame\thttp://studio.example",
				"other.app\t9\tOther\thttp://studio.example" }) {
			File apps = tmp.newFile();
			Files.writeString(apps.toPath(), app + "\n");
			HttpServer server = UpdateServer.start(0, apps);
			DataGlobal.URL_SERVER = "http://localhost:" + server.getAddress().getPort() + "/";
			assertNoDialog(AppHost.launch());
			server.stop(0);
		}
	}

	@Test
	public void unreachableServerClosesTheProgress() throws Exception {
		// Binding a socket and then closing it leaves a port that nothing listens on, so the
		// check's connection is refused.
		ServerSocket closed = new ServerSocket(0);
		closed.close();
		DataGlobal.URL_SERVER = "http://localhost:" + closed.getLocalPort() + "/";
		assertNoDialog(AppHost.launch());
	}

	private static void assertNoDialog(SplashActivity splash) {
		assertFalse(splash.progress.isShowing());
		// If the latest dialog is the progress dialog itself, no update dialog was opened after
		// it.
		assertSame(splash.progress, ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void cancellingTheProgressCancelsTheCheck() throws Exception {
		// A socket that accepts a connection but never answers, so the check stays pending while
		// the test cancels it.
		ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
		// accept() gives up after 10 s if the activity never connects.
		silent.setSoTimeout(10000);
		DataGlobal.URL_SERVER = "http://localhost:" + silent.getLocalPort() + "/";
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		Socket request = silent.accept();
		request.setSoTimeout(5000);
		splash.progress.cancel();
		shadowOf(Looper.getMainLooper()).idle();
		InputStream in = request.getInputStream();
		// The loop ends only when the client closes the connection; otherwise the 5 s read timeout
		// throws and the test fails.
		while (in.read() != -1) {
		}
		silent.close();
	}

	@Test
	public void menuOpensEachScreenAndBackLeaves() throws Exception {
		SplashActivity splash = AppHost.launch();
		int[] buttons = { R.id.rl_play, R.id.rl_support, R.id.rl_ringtone, R.id.rl_youtube };
		Class<?>[] screens = { GarrenHenshinBeltActivity.class, SupportActivity.class, RingtoneActivity.class,
				YouTubeAPIActivity.class };
		for (int i = 0; i < buttons.length; i++) {
			splash.findViewById(buttons[i]).performClick();
			// Each menu button must start the activity class at the same index.
			assertEquals(screens[i].getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		}
		splash.findViewById(R.id.rl_shared).performClick();
		Intent chooser = shadowOf(splash).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Check out ~ Kamen Rider Garren Henshin Belt ~  in http://studio.example",
				((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
		splash.onBackPressed();
		assertTrue(splash.isFinishing());
		// Back must also start one more activity, and that activity finishes as soon as it is set
		// up.
		assertTrue(AppHost.start(shadowOf(splash).getNextStartedActivity()).isFinishing());
	}

	@Test
	public void tutorialCuesTheVideo() throws Exception {
		AppHost.open(AppHost.launch(), R.id.rl_youtube);
		// The player logs each video id it is asked to cue.
		assertEquals("cued EXAMPLE_VIDEO_ID\n", AppHost.log("YouTubePlayer"));
	}
}
