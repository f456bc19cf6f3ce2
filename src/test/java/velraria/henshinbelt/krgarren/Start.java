/*
 * Launches the app from its launcher activity against the local update server, then prints the
 * screen it reached and, if one is showing, the dialog's title and message.
 */
package velraria.henshinbelt.krgarren;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The start (see README): launches the app and prints what its first screen shows. */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() throws Exception {
		AppHost.setUp();
		Activity screen = AppHost.launch();
		System.out.println("On screen: " + screen.getClass().getSimpleName());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// A dialog that was created but has since closed, such as the finished progress dialog, is
		// not printed.
		if (dialog != null && dialog.isShowing()) {
			System.out.println("Dialog: " + shadowOf(dialog).getTitle() + " - " + shadowOf(dialog).getMessage());
		}
	}
}
