/*
 * Draws scrolling text as enlarged LED dots. initialize renders the text into bitmapToScale, where
 * one pixel is one LED and the width is two screens of LEDs, then stretches it by dotSize into
 * scaledBitmap. drawText moves scaledBitmap left by numDotsPerMove dots per frame. Once it has
 * slid a screen width, drawText redraws both bitmaps with the text shifted one screen of LEDs
 * further left. The setters must run before the first frame because initialize reads them only
 * once.
 */
package no.cylevia.android.ledscrollerfull;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.FontMetricsInt;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.format.DateFormat;
import android.util.AttributeSet;

public class LEDView extends LEDSurfaceView {
	
	Paint text;	
	FontMetricsInt fm;
	int minStep = 0;
	int bitmapStartPosition, numHorizontalLeds, numVerticalLeds;
	String ledText = "";	
	/**
	 * Static, so all instances share these bitmaps, and initialize recycles whatever a previous
	 * run left.
	 */
	static Bitmap bitmapToScale, scaledBitmap;
	static Canvas toScaledBitmapCanvas, scaledBitmapCanvas;
	String displayText = "";
	
	int color = Color.GREEN;
	int numDotsPerMove = 0;
	private int textStep = 0;
	private Typeface typeface = Typeface.MONOSPACE;
	private int dotSize = Config.DOT_SIZE_SMALL;
	private boolean initialized;
	

	
	public LEDView(Context context, AttributeSet attrs) {
		super(context.getApplicationContext(), attrs);
		
		
	}

	@Override
	protected void doDraw(Canvas c) {		
		if (!initialized) {
			initialize();
		} else {
			drawText(c);
		}
	}
	
	private void drawText(Canvas c) {				
		// Example: width 800 and dotSize 16 give 50 LEDs and a 1600 px bitmap. At one dot per move
		// the bitmap is drawn at -16 through -784, and the check at -784 (-800 <= -800) redraws
		// and restarts from 0.
		if (bitmapStartPosition - (dotSize) <= -getWidth()) {    		
			bitmapStartPosition = 0;
			displayText = parseText(this.ledText);
			
			// After the origin passes minStep, the negated text width plus one screen of LEDs,
			// textStep becomes 2n and the next line brings it to n, so the text restarts at the
			// right edge.
			if (textStep <= minStep) {
				textStep = numHorizontalLeds * 2;
			} 
			
			textStep -= numHorizontalLeds;

			toScaledBitmapCanvas.drawColor(Color.BLACK);
			toScaledBitmapCanvas.drawText(displayText, textStep, numVerticalLeds - fm.bottom, text );
    		scaledBitmapCanvas.drawBitmap(bitmapToScale, new Rect(0, 0, bitmapToScale.getWidth(), bitmapToScale.getHeight()), new Rect(0,0,scaledBitmap.getWidth(), scaledBitmap.getHeight()), null);    		
		} 
		bitmapStartPosition -= numDotsPerMove * (dotSize);
		c.drawBitmap(scaledBitmap, bitmapStartPosition, 0, null);
		
		
	}

	private String parseText(String ledtext) {		
		this.displayText = ledtext;
		// %d and %t are replaced by the current date and time on each redraw, so a shown clock
		// updates once per screen scroll.
		displayText = this.displayText.replaceAll("%d", DateFormat.getMediumDateFormat(this.getContext().getApplicationContext()).format(System.currentTimeMillis()));
		displayText = this.displayText.replaceAll("%t", DateFormat.getTimeFormat(this.getContext().getApplicationContext()).format(System.currentTimeMillis()));		
		return displayText;
	}

	public void initialize() {		
		
		displayText = parseText(this.ledText);
		
		
		if (bitmapToScale!=null) bitmapToScale.recycle();
		bitmapToScale = null;		
		if (scaledBitmap!=null) scaledBitmap.recycle();
		scaledBitmap = null;
		System.gc();
		
		numHorizontalLeds = getWidth() / dotSize;
		numVerticalLeds = getHeight()/ dotSize;
		
		setupText();
		
		
		// With no movement the text sits still at the left edge; otherwise it starts just past the
		// right edge of the visible half and scrolls in.
		if (numDotsPerMove > 0) {
			textStep = numHorizontalLeds;
		} else {
			textStep = 0;
		}
		
		
		try {
			while (scaledBitmap == null) scaledBitmap = Bitmap.createBitmap(numHorizontalLeds * dotSize * 2, numVerticalLeds * dotSize, Bitmap.Config.RGB_565);
						
			while (bitmapToScale == null) bitmapToScale = Bitmap.createBitmap(numHorizontalLeds * 2, numVerticalLeds, Bitmap.Config.RGB_565);		
			
		} catch (Error e) {
		}		
		
		toScaledBitmapCanvas = new Canvas(bitmapToScale);
		
		toScaledBitmapCanvas.drawColor(Color.BLACK);
		toScaledBitmapCanvas.drawText(displayText, textStep, numVerticalLeds - fm.bottom, text );

		scaledBitmapCanvas = new Canvas(scaledBitmap);
		scaledBitmapCanvas.drawColor(Color.BLACK);
		
		scaledBitmapCanvas.drawBitmap(bitmapToScale, new Rect(0, 0, bitmapToScale.getWidth(), bitmapToScale.getHeight()), new Rect(0,0,scaledBitmap.getWidth(), scaledBitmap.getHeight()), null);
		
		minStep = -(int)(text.measureText(displayText) + numHorizontalLeds);
		
		bitmapStartPosition = 0;
		initialized = true;
	}

	private void setupText() {
		text = new Paint();
		text.setAntiAlias(false);
		text.setFilterBitmap(false);
		text.setDither(true);
		text.setColor(color);
		text.setAlpha(255);
		text.setTypeface(typeface);
		text.setTextAlign(Paint.Align.LEFT);
		text.setFakeBoldText(true);
		
		
		
		float size = 1f;
		text.setTextSize(size);
		fm = text.getFontMetricsInt();
		
		// Grows the text size one unit at a time until the font's full height reaches at least
		// numVerticalLeds - 1. For example, 30 LED rows need a height of 29. Anti-aliasing is off
		// so each pixel stays a sharp dot.
		while((-fm.top + fm.bottom) < numVerticalLeds - 1) {			
			text.setTextSize(size++);
			fm = text.getFontMetricsInt();			
		}		
		
		
	}

	public void setLedText(String ledtext) {
		this.ledText = ledtext;
	}

	public void setColor(int color) {

		this.color = color;
	}
	
	public void setNumDotsPerMove(int numDotsPerMove) {
		this.numDotsPerMove = numDotsPerMove;
	}


	public void setTypeface(Typeface typeface) {
		this.typeface = typeface;
	}
	
	public void setSmallLeds(boolean smallLeds) {
		if (smallLeds) {
			dotSize = Config.DOT_SIZE_SMALL;
		} else {
			dotSize = Config.DOT_SIZE;
		}
	}
	
	public void setFineTune(int fineTune) {
		// Example: fineTune 950 adds 50 ms to each frame's sleep, and 1000 adds none.
		pauseTime = 1000 - fineTune;
	}
	
}
