/*
 * Checks the ringtone board. The grid has 42 cells, and a tap plays one sound after stopping the
 * previous player. A long press asks for confirmation before the raw sound is copied to external
 * storage, inserted into MediaStore and made the system ringtone. longPress answers the dialog
 * with one button and flushes the main looper so the click's effects can be seen.
 */
package velraria.henshinbelt.krgarren;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static velraria.henshinbelt.krgarren.AppHost.sound;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RingtoneActivityTest {

	@Before
	public void setUp() throws Exception {
		AppHost.setUp();
	}

	@Test
	public void tapPlaysTheSoundStoppingTheLast() throws Exception {
		RingtoneActivity board = AppHost.open(AppHost.launch(), R.id.rl_ringtone);
		// Cell 40 is the joker card, and cell 6 plays the change sound, as the played list at the
		// end shows.
		assertEquals(42, board.gv.getAdapter().getCount());
		AppHost.assertCell(board.gv, 40, "Joker", R.drawable.ic_card_joker);
		board.gv.performItemClick(null, 6, 6);
		MediaPlayer first = board.mpRingtone;
		assertTrue(first.isPlaying());
		board.gv.performItemClick(null, 40, 40);
		// Tapping a second cell stops the first player before the new one starts.
		assertFalse(first.isPlaying());
		assertTrue(board.mpRingtone.isPlaying());
		assertEquals(asList(sound(R.raw.card_01_change), sound(R.raw.extra_joker)), AppHost.played);
	}

	private static void longPress(RingtoneActivity board, int position, int button) {
		// Calls the long-click listener directly, so no real cell view is needed.
		board.gv.getOnItemLongClickListener().onItemLongClick(board.gv, null, position, position);
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Are you sure to set ringtone ?", shadowOf(ask).getMessage());
		ask.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void longPressSetsTheRingtoneOnlyOnYes() throws Exception {
		RingtoneActivity board = AppHost.open(AppHost.launch(), R.id.rl_ringtone);
		ContentResolver resolver = board.getContentResolver();
		// The expected copy uses the raw resource id as its file name, inside the app's folder on
		// external storage.
		File file = new File(Environment.getExternalStorageDirectory(),
				"Kamen Rider Audio/Garren Henshin Belt/" + R.raw.card_01_change + ".mp3");

		// Answering no must leave the file, MediaStore and the ringtone setting all untouched.
		longPress(board, 6, DialogInterface.BUTTON_NEGATIVE);
		assertFalse(file.exists());
		assertTrue(shadowOf(resolver).getInsertStatements().isEmpty());
		assertNull(Settings.System.getString(resolver, Settings.System.RINGTONE));

		longPress(board, 6, DialogInterface.BUTTON_POSITIVE);
		// The copy must be as long as the raw resource it came from.
		assertEquals(board.getResources().openRawResourceFd(R.raw.card_01_change).getLength(), file.length());
		ShadowContentResolver.InsertStatement insert = shadowOf(resolver).getInsertStatements().get(0);
		ContentValues values = insert.getContentValues();
		assertEquals(file.getAbsolutePath(), values.getAsString(MediaStore.MediaColumns.DATA));
		assertEquals("01 Change", values.getAsString(MediaStore.MediaColumns.TITLE));
		assertEquals("Garren Henshin Belt", values.getAsString(MediaStore.Audio.Media.ARTIST));
		assertTrue(values.getAsBoolean(MediaStore.Audio.Media.IS_RINGTONE));
		String ringtone = Settings.System.getString(resolver, Settings.System.RINGTONE);
		// The ringtone setting must point at a row under the inserted URI: that URI, a slash, then
		// the row's id.
		assertTrue(ringtone.startsWith(insert.getUri() + "/"));
		assertEquals("Success set ringtone.", ShadowToast.getTextOfLatestToast());
	}
}
