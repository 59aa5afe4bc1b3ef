/*
 * Checks the LED screen. play starts LEDViewer with the same extras Play sends, overlay reads the
 * dot-mask bitmap from the Overlay ImageView, and frame draws one frame of LEDView onto an
 * offscreen bitmap by calling doDraw directly. The tests compare single pixels, so drawing must be
 * real.
 */
package no.cylevia.android.ledscrollerfull;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.format.DateFormat;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * NATIVE graphics mode gives real bitmaps and canvases, so getPixel returns the drawn values.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LEDViewerTest {

	/** Starts LEDViewer with the extras Play gives it. */
	private static LEDViewer play(String text, int speed, boolean contrast, boolean smallLeds) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), LEDViewer.class)
				.putExtra(Config.TEXT, text).putExtra(Config.COLOR, Color.RED)
				.putExtra(Config.SPEED, speed).putExtra(Config.FINETUNE, 900)
				.putExtra(Config.CONTRAST, contrast).putExtra(Config.FONT, "Android Sans-serif Bold")
				.putExtra(Config.SMALL_LEDS, smallLeds);
		return Robolectric.buildActivity(LEDViewer.class, intent).setup().get();
	}

	private static Bitmap overlay(LEDViewer viewer) {
		return ((BitmapDrawable) ((ImageView) viewer.findViewById(R.id.Overlay)).getDrawable()).getBitmap();
	}

	/** Draws one frame as the surface would, on a bitmap of the view's size. */
	private static Bitmap frame(LEDView view) {
		// The bitmap takes the view's laid-out size, so frames from the same view can be compared
		// pixel for pixel.
		Bitmap frame = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.doDraw(new Canvas(frame));
		return frame;
	}

	@Test
	public void ledScreenHandsTheExtrasToTheViewAndTilesTheDotMask() {
		LEDViewer viewer = play("Hi", 2, true, true);
		LEDView view = (LEDView) viewer.findViewById(R.id.LedView);
		assertEquals("Hi", view.ledText);
		assertEquals(Color.RED, view.color);
		assertEquals(2, view.numDotsPerMove);
		assertEquals(100, view.pauseTime);

		Bitmap small = overlay(viewer);
		assertEquals(viewer.getResources().getDisplayMetrics().widthPixels, small.getWidth());
		assertEquals(viewer.getResources().getDisplayMetrics().heightPixels, small.getHeight());
		// The mask covers the whole display, and its corner pixel is fully opaque.
		assertEquals(255, Color.alpha(small.getPixel(0, 0)));
		// Steps of 37 and 41 land at many offsets inside the 10-pixel tile: the sample at x = 37,
		// y = 41 is compared with pixel (7, 1).
		for (int x = 0; x + 10 < small.getWidth(); x += 37)
			for (int y = 0; y + 10 < small.getHeight(); y += 41)
				assertEquals(small.getPixel(x % 10, y % 10), small.getPixel(x, y));
		int contrastCentre = Color.alpha(small.getPixel(5, 5));

		Bitmap large = overlay(play("Hi", 2, false, false));
		for (int x = 0; x + 16 < large.getWidth(); x += 37)
			for (int y = 0; y + 16 < large.getHeight(); y += 41)
				assertEquals(large.getPixel(x % 16, y % 16), large.getPixel(x, y));
		// The centre of a large LED without contrast must be more opaque than the centre of a
		// small LED with contrast.
		assertTrue(Color.alpha(large.getPixel(8, 8)) > contrastCentre);
	}

	@Test
	public void ledViewRendersScalesAndScrollsTheText() throws Exception {
		LEDView view = (LEDView) play("%d %t WWWWWWWWWW", 5, false, false).findViewById(R.id.LedView);
		// displayText is read only after one frame has been drawn.
		frame(view);
		String date = DateFormat.getMediumDateFormat(view.getContext()).format(System.currentTimeMillis());
		// %d must become the medium date and no % code may remain; displayText doubles as the
		// failure message.
		assertTrue(view.displayText, view.displayText.startsWith(date + " "));
		assertFalse(view.displayText, view.displayText.contains("%"));

		Bitmap first = frame(view), second = frame(view);
		int lit = 0;
		for (int x = 0; x < first.getWidth(); x++)
			for (int y = 0; y < first.getHeight(); y++) {
				int pixel = first.getPixel(x, y);
				if (pixel == Color.BLACK || pixel == Color.TRANSPARENT) continue;
				assertEquals(Color.RED, pixel);
				lit++;
				// 16 px LEDs, moved 5 LEDs a frame.
				assertEquals(pixel, first.getPixel(x - x % 16, y - y % 16));
				// 5 LEDs of 16 pixels make 80 pixels, so a pixel at x = 100 must reappear at x =
				// 20 in the next frame.
				if (x >= 80) assertEquals(pixel, second.getPixel(x - 80, y));
			}
		assertTrue(lit > 0);

		LEDView still = (LEDView) play("Still", 0, false, false).findViewById(R.id.LedView);
		frame(still);
		// After one discarded draw, speed 0 must give two identical frames.
		assertTrue(frame(still).sameAs(frame(still)));

		// Calling the surface callbacks by hand starts the drawing thread; surfaceDestroyed must
		// end it before it returns and clear the thread field.
		still.surfaceCreated(still.getHolder());
		LEDSurfaceView.AndroidThread thread = still.thread;
		assertTrue(thread.isAlive());
		still.surfaceDestroyed(still.getHolder());
		assertFalse(thread.isAlive());
		assertNull(still.thread);
	}
}
