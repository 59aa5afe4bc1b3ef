/*
 * Resolves a font name chosen by the user to an Android Typeface. The system faces are returned
 * directly, and the two asset fonts are created on first request and then kept in static fields
 * for later calls. A name that matches none of the constants gets sans-serif.
 */
package no.cylevia.android.ledscrollerfull.util;

import android.content.Context;
import android.graphics.Typeface;

/**
 * Maps the selectable font names to Typefaces.
 */
public class FontFactory {
	public static final String MONOSPACE = "Android Monospace";
	public static final String SANS_SERIF = "Android Sans-serif";
	public static final String SERIF = "Android Serif";
	public static final String DEFAULT_BOLD = "Android Sans-serif Bold";
	public static final String WHITERABBIT = "White Rabbit";
	public static final String CHINESE = "Chinese Takeaway";
	public static final String[] FONT_NAMES = new String[] {
		MONOSPACE, SERIF, SANS_SERIF, DEFAULT_BOLD, WHITERABBIT, CHINESE,
		};
	/**
	 * Null until the first getFont call for that name, and shared by every call after it.
	 */
	static Typeface FONT_WHITERABBIT;
	static Typeface FONT_CHINESE_TAKEAWAY;
	
	/* Custom fonts are loaded from the assets on first use and cached; unknown names fall back to sans-serif */
	public static Typeface getFont(Context ctx, String name) {
		Typeface tf;
		// The name must not be null, because equals is called on it.
		if (name.equals(MONOSPACE))
			tf = Typeface.MONOSPACE; 
		else if (name.equals(SANS_SERIF))
			tf = Typeface.SANS_SERIF;
		else if (name.equals(SERIF)) 
			tf = Typeface.SERIF;
		else if (name.equals(DEFAULT_BOLD)) 
			tf = Typeface.DEFAULT_BOLD;
		else if (name.equals(WHITERABBIT)) {
			// Loads the font through the application context's assets, so the cached Typeface is
			// not tied to the caller's context.
			if (FONT_WHITERABBIT==null) FONT_WHITERABBIT=Typeface.createFromAsset(ctx.getApplicationContext().getAssets(),"WhiteRabbit.TTF");
			tf = FONT_WHITERABBIT;
		} else if (name.equals(CHINESE)) {
			if (FONT_CHINESE_TAKEAWAY==null) FONT_CHINESE_TAKEAWAY=Typeface.createFromAsset(ctx.getApplicationContext().getAssets(),"ChineseTakeaway.ttf");
			tf = FONT_CHINESE_TAKEAWAY;
		} else tf = Typeface.SANS_SERIF;
		return tf;
	}
}
