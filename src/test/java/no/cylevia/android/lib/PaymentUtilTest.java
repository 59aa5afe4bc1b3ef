/*
 * Checks PaymentUtil's effects as LEDScroller uses them: the buttons and the nag dialog must start
 * the expected intents, which started reads from the application's record, and the paid flag
 * decides whether the nag and the ad appear.
 */
package no.cylevia.android.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import no.cylevia.android.ledscrollerfull.LEDScroller;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class PaymentUtilTest {

	/**
	 * paid is static, so resetting it after each test keeps a paid test from leaking into the
	 * tests that follow.
	 */
	@After
	public void unpaid() {
		PaymentUtil.paid = false;
	}

	private static LEDScroller launch() {
		return Robolectric.buildActivity(LEDScroller.class).setup().get();
	}

	private static Intent started() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	@Test
	public void spreadOpensTheSmsComposerWithTheText() {
		LEDScroller activity = launch();
		activity.findViewById(R.id.SpreadButton).performClick();
		Intent sms = started();
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		assertEquals("smsto", sms.getData().getScheme());
		assertEquals(activity.getString(R.string.sms), sms.getStringExtra("sms_body"));
		// The flag is tested with a bit mask, since other flags may be set too.
		assertTrue((sms.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
	}

	@Test
	public void moreOpensTheOtherAppsAddress() {
		LEDScroller activity = launch();
		activity.findViewById(R.id.MoreButton).performClick();
		Intent view = started();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(Uri.parse(activity.getString(R.string.other_apps_url)), view.getData());
		assertTrue((view.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
	}

	@Test
	public void unpaidLaunchNagsAndYesOpensTheStorePage() {
		LEDScroller activity = launch();
		assertNotNull(activity.findViewById(R.id.ad));
		AlertDialog nag = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(activity.getString(R.string.upgrade_advert), shadowOf(nag).getMessage().toString());
		// Dialog button clicks are delivered through the main looper, so the looper is idled
		// before the started intent is read.
		nag.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent store = started();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		// The store URI carries this app's package name, which showNagScreen builds from
		// getPackageName.
		assertEquals(Uri.parse("market://details?id=no.cylevia.android.ledscrollerfull"), store.getData());

		// A second launch raises a fresh nag, so the no button is tested on a dialog of its own.
		launch();
		nag = ShadowAlertDialog.getLatestAlertDialog();
		nag.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(nag.isShowing());
	}

	@Test
	public void paidLaunchShowsNoNagAndNoAd() {
		PaymentUtil.paid = true;
		LEDScroller activity = launch();
		// With paid set before launch, no dialog is created and the ad view is gone from the
		// layout.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertNull(activity.findViewById(R.id.ad));
	}
}
