/*
 * Holds the shared preference file name, the keys used both for stored settings and for the extras
 * sent to the viewer, the two LED dot sizes in pixels, and a splash duration.
 */
package no.cylevia.android.ledscrollerfull;

public class Config {

	public static final String PREFS_NAME = "ledscrollerprefs";
	public static final String LEDTEXT = "ledtext";
	public static final String COLOR = "color";
	public static final String SPEED = "speed";
	public static final String CONTRAST = "contrast";
	public static final String TEXT = "text";
	public static final String FONT = "font";
	public static final String SMALL_LEDS = "smallLeds";
	public static final String FINETUNE = "fineTune";
	
	public static final int DOT_SIZE = 16;
	public static final int DOT_SIZE_SMALL = 10;

	public static final int SPLASH_TIME = 2000;

}
