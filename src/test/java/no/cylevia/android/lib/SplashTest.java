/*
 * Follows the splash from the moment LEDScroller starts it. The intent LEDScroller starts is
 * replayed to build Splash, its share button is clicked, and the main looper's clock is advanced
 * to fire the delayed finish.
 */
package no.cylevia.android.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import no.cylevia.android.ledscrollerfull.Config;
import no.cylevia.android.ledscrollerfull.LEDScroller;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

	@Test
	public void launchOpensTheSplashWhichSharesAndClosesItself() {
		LEDScroller scroller = Robolectric.buildActivity(LEDScroller.class).setup().get();
		Intent opened = shadowOf(scroller).getNextStartedActivity();
		assertEquals(Splash.class.getName(), opened.getComponent().getClassName());

		Splash splash = Robolectric.buildActivity(Splash.class, opened).setup().get();
		// A non-null animation shows that onCreate started the wobble.
		assertNotNull(splash.findViewById(R.id.ShareButton).getAnimation());
		splash.findViewById(R.id.ShareButton).performClick();
		Intent chooser = shadowOf(splash).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals(splash.getString(R.string.share_explain), chooser.getStringExtra(Intent.EXTRA_TITLE).toString());
		// The chooser carries the actual send intent in EXTRA_INTENT.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals(splash.getString(R.string.share_text), send.getStringExtra(Intent.EXTRA_TEXT));

		assertFalse(splash.isFinishing());
		// idleFor advances the paused main looper's clock by exactly Config.SPLASH_TIME and runs
		// the tasks due by then, so the delayed finish fires.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Config.SPLASH_TIME));
		assertTrue(splash.isFinishing());
	}
}
