/*
 * Drives the belt screen with Robolectric clicks and virtual time, checking which views show, the
 * drawables they hold, and the exact order of sounds in AppHost.played. Most tests reach the belt
 * through the launcher's play button. henshin() first completes the transform, so the card and
 * attack tests start from that state with an empty sound list. Other tests cover sharing, back and
 * recreation, analytics screen hits, and the delays before ads are asked for.
 */
package velraria.henshinbelt.krgarren;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static velraria.henshinbelt.krgarren.AppHost.drawable;
import static velraria.henshinbelt.krgarren.AppHost.idle;
import static velraria.henshinbelt.krgarren.AppHost.played;
import static velraria.henshinbelt.krgarren.AppHost.sound;

import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class GarrenHenshinBeltActivityTest {

	@Before
	public void setUp() throws Exception {
		AppHost.setUp();
	}

	/**
	 * Inserts the card, waits 1 s, taps the tunnel and waits 3 s. It then clears played, so
	 * callers see only the sounds their own steps cause.
	 */
	private static GarrenHenshinBeltActivity henshin() throws Exception {
		GarrenHenshinBeltActivity belt = AppHost.open(AppHost.launch(), R.id.rl_play);
		belt.findViewById(R.id.rl_icon).performClick();
		idle(1000);
		belt.findViewById(R.id.rl_tunel).performClick();
		idle(3000);
		played.clear();
		return belt;
	}

	/**
	 * Opens the card grid with the given button, taps one position, and checks that the grid hides
	 * again after the choice.
	 */
	private static void pick(GarrenHenshinBeltActivity belt, int button, int position) {
		belt.findViewById(button).performClick();
		assertEquals(View.VISIBLE, belt.gvCard.getVisibility());
		belt.gvCard.performItemClick(null, position, position);
		assertEquals(View.GONE, belt.gvCard.getVisibility());
	}

	@Test
	public void henshinInsertsTheCardThenTheTunnelTransforms() throws Exception {
		List<Throwable> crashes = new ArrayList<Throwable>();
		Thread.UncaughtExceptionHandler system = Thread.getDefaultUncaughtExceptionHandler();
		// Collects uncaught exceptions, so the test can check that the handler left installed
		// after opening the belt still forwards to this one.
		Thread.setDefaultUncaughtExceptionHandler((thread, ex) -> crashes.add(ex));
		GarrenHenshinBeltActivity belt = AppHost.open(AppHost.launch(), R.id.rl_play);
		Throwable crash = new IllegalStateException("crash");
		// Raises a crash through whatever default handler is now set. The assertion below expects
		// exactly this one throwable to arrive in crashes.
		Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
		// Restored before asserting, so a failing assertion does not leave the collecting handler
		// in place for later tests.
		Thread.setDefaultUncaughtExceptionHandler(system);
		assertEquals(asList(crash), crashes);
		assertEquals(View.GONE, belt.btnAttack.getVisibility());
		belt.findViewById(R.id.rl_icon).performClick();
		assertEquals(View.VISIBLE, belt.imCard.getVisibility());
		assertEquals(View.VISIBLE, belt.imLed.getVisibility());
		idle(1000);
		// Only the first two entries are fixed here: the logo sound, then the click.
		assertEquals(asList(sound(R.raw.ft_ha_logo), sound(R.raw.ft_ha_click)), played.subList(0, 2));
		assertTrue(belt.mpWaiting.isPlaying());
		MediaPlayer waiting = belt.mpWaiting;
		// With every sound lasting 300 ms, the waiting player has finished by now and has been
		// released, so its state is END.
		idle(300);
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(waiting).getState());

		belt.findViewById(R.id.rl_tunel).performClick();
		idle(3000);
		assertNull(belt.mpWaiting);
		assertEquals(R.drawable.im_dasar_g_change, drawable(belt.imPanel));
		assertEquals(R.drawable.im_c_01_change, drawable(belt.imEfect));
		assertEquals(View.GONE, belt.imCard.getVisibility());
		// change > 1 requires the change sound to come after the two insertion sounds, and the
		// entry right after it must be the transform sound.
		int change = played.indexOf(sound(R.raw.ft_ya_change));
		assertTrue(change > 1 && played.get(change + 1).equals(sound(R.raw.ft_ha_transform)));
		assertEquals(View.VISIBLE, belt.btnAttack.getVisibility());
	}

	@Test
	public void cardScanShowsAndSoundsThePickedCard() throws Exception {
		GarrenHenshinBeltActivity belt = henshin();
		belt.findViewById(R.id.rl_icon).performClick();
		// Grid position 9 is Fusion Jack; the same index picks it below.
		AppHost.assertCell(belt.gvCard, 9, "Fusion Jack", R.drawable.ic_11_jack);
		// While the grid is open, back only hides the grid and keeps the activity alive.
		belt.onBackPressed();
		assertEquals(View.GONE, belt.gvCard.getVisibility());
		assertFalse(belt.isFinishing());

		pick(belt, R.id.rl_icon, 9);
		assertEquals(R.drawable.ic_11_jack, drawable(belt.imCard));
		assertEquals(R.drawable.im_c_11_jack_fusion, drawable(belt.imEfect));
		idle(1000);
		assertEquals(asList(sound(R.raw.ft_pokemon), sound(R.raw.extra_fusion_jack), sound(R.raw.ft_ha_finga_click)),
				played);

		played.clear();
		pick(belt, R.id.rl_icon, 0);
		idle(1000);
		// Position 0 gives two sounds, scan then card, while Fusion Jack above gives three.
		assertEquals(asList(sound(R.raw.ft_pokemon), sound(R.raw.card_2_bullet)), played);
	}

	@Test
	public void attackCombosPlayEachCardThenTheFinisher() throws Exception {
		GarrenHenshinBeltActivity belt = henshin();
		// Attack position 0 is a two-card combo: drop, scan, fire, scan, then the Burning Smash
		// finisher, all within 2 s.
		pick(belt, R.id.rl_attack_card, 0);
		assertEquals(R.drawable.ic_06_fire, drawable(belt.imAttack));
		idle(2000);
		assertEquals(asList(sound(R.raw.card_5_drop), sound(R.raw.ft_pokemon), sound(R.raw.card_6_fire),
				sound(R.raw.ft_pokemon), sound(R.raw.attack_5_6_burning_smash)), played);
		assertEquals(R.drawable.im_c_06_scope, drawable(belt.imEfect));
		assertEquals(View.GONE, belt.imLed.getVisibility());

		played.clear();
		// Position 4 is the five-card combo: the royal cue before each of ten, jack, queen, king
		// and ace, then the finisher, eleven sounds within 5 s.
		pick(belt, R.id.rl_attack_card, 4);
		idle(5000);
		int royal = R.raw.ft_ha_royal_straight_flush;
		assertEquals(asList(sound(royal), sound(R.raw.extra_ten), sound(royal), sound(R.raw.extra_jack), sound(royal),
				sound(R.raw.extra_queen), sound(royal), sound(R.raw.extra_king), sound(royal), sound(R.raw.extra_ace),
				sound(R.raw.extra_royal_straight_flush)), played);
		assertEquals(R.drawable.im_c_01_change, drawable(belt.imEfect));
		assertEquals(View.GONE, belt.imLed.getVisibility());
	}

	@Test
	public void shareRingtoneAndBackFromTheBelt() throws Exception {
		GarrenHenshinBeltActivity belt = AppHost.open(AppHost.launch(), R.id.rl_play);
		belt.findViewById(R.id.rl_share).performClick();
		Intent chooser = shadowOf(belt).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Check out ~ Kamen Rider Garren Henshin Belt ~  in http://henshinbelt.example",
				((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
		assertTrue(AppHost.open(belt, R.id.rl_ringtone) instanceof RingtoneActivity);

		belt.findViewById(R.id.rl_icon).performClick();
		MediaPlayer intro = belt.mpIntro;
		assertTrue(intro.isPlaying());
		// Back during the intro stops its player and finishes the belt.
		belt.onBackPressed();
		assertFalse(intro.isPlaying());
		assertTrue(belt.isFinishing());

		// A second belt built directly, to check how players behave when the activity is
		// recreated.
		ActivityController<GarrenHenshinBeltActivity> rotated = Robolectric.buildActivity(GarrenHenshinBeltActivity.class).setup();
		rotated.get().findViewById(R.id.rl_icon).performClick();
		idle(1000);
		MediaPlayer waiting = rotated.get().mpWaiting;
		// Recreating the activity must stop the old instance's waiting player.
		rotated.recreate();
		assertFalse(waiting.isPlaying());
		rotated.get().findViewById(R.id.rl_icon).performClick();
		idle(1000);
		rotated.get().findViewById(R.id.rl_tunel).performClick();
		idle(3000);
		rotated.recreate();
		// After recreating a transformed belt and idling 10 s, no ad request may have been logged.
		idle(10000);
		assertEquals("", AppHost.log("AdBuddiz"));
		// finishAll must also reach the recreated instance.
		GarrenHenshinBeltActivity.finishAll();
		assertTrue(rotated.get().isFinishing());
	}

	@Test
	public void beltAndRingtoneBoardSendTheirScreenHits() throws Exception {
		// Opens the belt and then the ringtone board. Each must send one screenview hit, in that
		// order, under the id AppController passes to the tracker.
		AppHost.open(AppHost.open(AppHost.launch(), R.id.rl_play), R.id.rl_ringtone);
		assertEquals("YOUR_ANALYTICS_PROPERTY_ID screen=Garren Belt {&t=screenview}\n"
				+ "YOUR_ANALYTICS_PROPERTY_ID screen=Garren Ringtone {&t=screenview}\n", AppHost.log("Tracker"));
	}

	@Test
	public void adsWaitTheirDelaysAndLeavingCancelsThem() throws Exception {
		GarrenHenshinBeltActivity belt = henshin();
		// 10 s after the transform, one ad request is logged for the belt.
		idle(10000);
		assertEquals("no ad to show in GarrenHenshinBeltActivity\n", AppHost.log("AdBuddiz"));
		pick(belt, R.id.rl_icon, 0);
		idle(1000);
		// Leaving the belt before its next delay runs out cancels that request, so the AdBuddiz
		// log checked below still holds only one belt line.
		belt.onBackPressed();
		idle(10000);

		RingtoneActivity board = AppHost.open(AppHost.launch(), R.id.rl_ringtone);
		// After 45 s the board has logged one interstitial line. After 90 s more, 135 s in all, it
		// has logged one AdBuddiz request.
		idle(45000);
		assertEquals("gatot\n", AppHost.log("InterstitialAds"));
		idle(90000);
		assertEquals("no ad to show in GarrenHenshinBeltActivity\nno ad to show in RingtoneActivity\n",
				AppHost.log("AdBuddiz"));
		board.onBackPressed();

		board = AppHost.open(AppHost.launch(), R.id.rl_ringtone);
		// This board is left after 40 s, before its 45 s mark, so even 140 s later no second
		// interstitial line appears.
		idle(40000);
		board.onBackPressed();
		idle(140000);
		assertEquals("gatot\n", AppHost.log("InterstitialAds"));
	}
}
