/*
 * Checks the support screen. Five buttons each start a view intent for their own address, in
 * order. The email button starts nothing until some app handles mailto send-to intents, and back
 * finishes the screen.
 */
package velraria.henshinbelt.krgarren;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class SupportActivityTest {

	@Before
	public void setUp() throws Exception {
		AppHost.setUp();
	}

	@Test
	public void linksOpenTheirAddressesAndEmailNeedsAnEmailApp() throws Exception {
		SupportActivity support = AppHost.open(AppHost.launch(), R.id.rl_support);
		int[] buttons = { R.id.rl_website, R.id.rl_twitter, R.id.rl_gplus, R.id.rl_blog, R.id.rl_youtube };
		String[] addresses = { "http://studio.example", "http://twitter.com/examplestudio",
				"https://plus.google.com/+ExampleStudio", "http://blog.studio.example",
				"https://www.youtube.com/channel/EXAMPLE_CHANNEL_ID" };
		for (int i = 0; i < buttons.length; i++) {
			support.findViewById(buttons[i]).performClick();
			Intent link = shadowOf(support).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, link.getAction());
			assertEquals(addresses[i], link.getDataString());
		}

		support.findViewById(R.id.rl_email).performClick();
		// No app handles mailto yet, so the click starts no activity.
		assertNull(shadowOf(support).getNextStartedActivity());

		// Registers a made-up activity with a SENDTO filter in the default category on the mailto
		// scheme, so the email intent can resolve.
		ComponentName mail = new ComponentName("example.mail", "example.mail.Compose");
		ShadowPackageManager packages = shadowOf(support.getPackageManager());
		packages.addActivityIfNotPresent(mail);
		IntentFilter mailto = new IntentFilter(Intent.ACTION_SENDTO);
		mailto.addCategory(Intent.CATEGORY_DEFAULT);
		mailto.addDataScheme("mailto");
		packages.addIntentFilterForActivity(mail, mailto);
		support.findViewById(R.id.rl_email).performClick();
		Intent email = shadowOf(support).getNextStartedActivity();
		assertEquals("mailto:", email.getDataString());
		// The recipient list must hold exactly one address.
		assertArrayEquals(new String[] { "support@studio.example" }, email.getStringArrayExtra(Intent.EXTRA_EMAIL));

		support.onBackPressed();
		assertTrue(support.isFinishing());
	}
}
