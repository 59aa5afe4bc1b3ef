/*
 * Drives the settings screen LEDScroller through Robolectric. Each test builds a fresh resumed
 * activity with launch, sets controls through select and play, and reads them back with items and
 * assertControls. Pressing Play sends an intent to LEDViewer that carries the control values as
 * Config extras. Saved state is checked by pausing one activity and launching a second, which
 * reads the settings back from the preferences.
 */
package no.cylevia.android.ledscrollerfull;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application.ActivityLifecycleCallbacks;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.ToggleButton;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import no.cylevia.android.ledscrollerfull.util.FontFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LEDScrollerTest {

	private static ActivityController<LEDScroller> launch() {
		// setup takes the activity through create, start and resume, so its views and listeners
		// exist before a test touches them.
		return Robolectric.buildActivity(LEDScroller.class).setup();
	}

	private static void select(LEDScroller activity, int spinnerId, String item) {
		Spinner spinner = (Spinner) activity.findViewById(spinnerId);
		// Every match is selected, so with duplicate names the last one wins; an unknown item
		// leaves the selection unchanged.
		for (int i = 0; i < spinner.getCount(); i++)
			if (spinner.getItemAtPosition(i).equals(item)) spinner.setSelection(i);
		// Idling the main looper runs the selection callbacks the spinner posts, so the swatch and
		// the typeface are updated before the caller asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Sets the controls, turns contrast on and small LEDs on, and presses Play. */
	private static void play(LEDScroller activity, String text, String color, String font, int speed, int fineTune) {
		((EditText) activity.findViewById(R.id.EnterText)).setText(text);
		select(activity, R.id.ChosenColor, color);
		select(activity, R.id.ChosenFont, font);
		((SeekBar) activity.findViewById(R.id.ChosenSpeed)).setProgress(speed);
		((SeekBar) activity.findViewById(R.id.ChosenFinetune)).setProgress(fineTune);
		// Each click flips a toggle from its launch state: Contrast goes from off to on, and
		// SmallLeds goes from checked to unchecked, which Play sends as SMALL_LEDS true.
		activity.findViewById(R.id.Contrast).performClick();
		activity.findViewById(R.id.SmallLeds).performClick();
		activity.findViewById(R.id.PlayButton).performClick();
	}

	private static List<String> items(Spinner spinner) {
		List<String> items = new ArrayList<String>();
		for (int i = 0; i < spinner.getCount(); i++) items.add(spinner.getItemAtPosition(i).toString());
		return items;
	}

	/**
	 * large is the checked state of the SmallLeds toggle.
	 */
	private static void assertControls(LEDScroller a, String text, String color, int speed, int fineTune,
			boolean contrast, boolean large, String font) {
		assertEquals(text, ((EditText) a.findViewById(R.id.EnterText)).getText().toString());
		assertEquals(color, ((Spinner) a.findViewById(R.id.ChosenColor)).getSelectedItem());
		assertEquals(speed, ((SeekBar) a.findViewById(R.id.ChosenSpeed)).getProgress());
		assertEquals(fineTune, ((SeekBar) a.findViewById(R.id.ChosenFinetune)).getProgress());
		assertEquals(contrast, ((ToggleButton) a.findViewById(R.id.Contrast)).isChecked());
		assertEquals(large, ((ToggleButton) a.findViewById(R.id.SmallLeds)).isChecked());
		assertEquals(font, ((Spinner) a.findViewById(R.id.ChosenFont)).getSelectedItem());
	}

	@Test
	public void firstLaunchShowsTheDefaults() {
		assertControls(launch().get(), "", "Red", 1, 950, false, true, "Android Monospace");
	}

	@Test
	public void colorSpinnerListsTheNamesSortedAndFillsTheSwatch() {
		LEDScroller activity = launch().get();
		List<String> names = items((Spinner) activity.findViewById(R.id.ChosenColor));
		assertEquals(35, names.size());
		List<String> sorted = new ArrayList<String>(names);
		Collections.sort(sorted);
		// Collections.sort uses String natural order, char by char, so the spinner must already
		// list the names in that case-sensitive order.
		assertEquals(sorted, names);
		select(activity, R.id.ChosenColor, "Sky blue");
		// The swatch background must become a ColorDrawable holding the colour the selected name
		// maps to; getColor returns it as packed ARGB.
		assertEquals(0xFF87CEEB, ((ColorDrawable) activity.findViewById(R.id.ColorImage).getBackground()).getColor());
	}

	@Test
	public void fontSpinnerListsTheFontsSortedAndSetsTheTypeface() {
		LEDScroller activity = launch().get();
		String[] sorted = { "Android Monospace", "Android Sans-serif", "Android Sans-serif Bold",
				"Android Serif", "Chinese Takeaway", "White Rabbit" };
		assertEquals(Arrays.asList(sorted), items((Spinner) activity.findViewById(R.id.ChosenFont)));
		EditText text = (EditText) activity.findViewById(R.id.EnterText);
		for (String font : new String[] { "White Rabbit", "Chinese Takeaway" }) {
			select(activity, R.id.ChosenFont, font);
			// assertSame needs getFont to hand back the very Typeface the activity set, not merely
			// an equal one.
			assertSame(FontFactory.getFont(activity, font), text.getTypeface());
		}
	}

	@Test
	public void playStartsTheLedScreenWithTheControls() {
		LEDScroller activity = launch().get();
		// The %t placeholder reaches the intent unchanged; LEDViewerTest shows the viewer
		// replacing such codes.
		play(activity, "Hello %t", "Gold", "White Rabbit", 3, 800);

		Intent play = shadowOf(activity).getNextStartedActivity();
		assertEquals(LEDViewer.class.getName(), play.getComponent().getClassName());
		assertEquals("Hello %t", play.getStringExtra(Config.TEXT));
		assertEquals(0xFFFFD700, play.getIntExtra(Config.COLOR, 0));
		assertEquals(3, play.getIntExtra(Config.SPEED, 0));
		assertEquals(800, play.getIntExtra(Config.FINETUNE, 0));
		assertTrue(play.getBooleanExtra(Config.CONTRAST, false));
		assertTrue(play.getBooleanExtra(Config.SMALL_LEDS, false));
		assertEquals("White Rabbit", play.getStringExtra(Config.FONT));
	}

	@Test
	public void pauseAfterPlaySavesItsSettingsForTheNextLaunch() {
		ActivityController<LEDScroller> controller = launch();
		LEDScroller activity = controller.get();
		play(activity, "Saved", "Olive", "Android Serif", 4, 700);
		List<String> calls = new ArrayList<String>();
		// A dynamic proxy records the name of every lifecycle callback; every callback returns
		// void, so returning null is allowed.
		activity.registerActivityLifecycleCallbacks((ActivityLifecycleCallbacks) Proxy.newProxyInstance(
				getClass().getClassLoader(), new Class<?>[] { ActivityLifecycleCallbacks.class },
				(proxy, method, args) -> { calls.add(method.getName()); return null; }));
		controller.pause();
		// Exactly one pre, main and post pause callback shows that pause ran once before the
		// settings are checked.
		assertEquals(Arrays.asList("onActivityPrePaused", "onActivityPaused", "onActivityPostPaused"), calls);
		// A second activity built after the pause must show what play set, with both toggles in
		// their flipped state.
		assertControls(launch().get(), "Saved", "Olive", 4, 700, true, false, "Android Serif");
	}

	@Test
	public void exitClosesTheScreen() {
		LEDScroller activity = launch().get();
		activity.findViewById(R.id.ExitButton).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void unknownNamesFallBack() {
		// commit writes synchronously, so the unknown names are stored before launch reads them.
		RuntimeEnvironment.getApplication().getSharedPreferences(Config.PREFS_NAME, 0).edit()
				.putString(Config.COLOR, "Rouge").putString(Config.FONT, "Comic").commit();
		LEDScroller activity = launch().get();
		// A name missing from a spinner leaves it at position 0 instead of failing.
		assertEquals(0, ((Spinner) activity.findViewById(R.id.ChosenColor)).getSelectedItemPosition());
		assertEquals(0, ((Spinner) activity.findViewById(R.id.ChosenFont)).getSelectedItemPosition());
		// getColorFromString answers an unknown name with opaque red, and getFont answers one with
		// the platform SANS_SERIF instance.
		assertEquals(0xFFFF0000, activity.getColorFromString("Rouge"));
		assertSame(Typeface.SANS_SERIF, FontFactory.getFont(activity, "Comic"));
	}
}
