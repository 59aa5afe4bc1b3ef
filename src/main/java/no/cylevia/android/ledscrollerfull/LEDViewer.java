/*
 * Shows the launching Intent's text as a full-screen landscape LED sign. onCreate copies the
 * Intent extras into fields and onto the LEDView, then configures the overlay paints from those
 * fields. It draws one LED cell bitmap with those paints, tiles it across the screen into a second
 * bitmap, and shows that in the Overlay ImageView above the LEDView. The order matters: the paints
 * read color and contrast, so the extras must be read before the paints are set and before any
 * cell is drawn.
 */
package no.cylevia.android.ledscrollerfull;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import no.cylevia.android.ledscrollerfull.util.FontFactory;

public class LEDViewer extends Activity {

    Paint darkColor   = new Paint();
    Paint highlightColor   = new Paint();
    Paint holeColor   = new Paint();
    Paint opaqueColor   = new Paint();
    Paint notSoLightColor   = new Paint();
    Paint notSoDarkColor   = new Paint();

    String ledText;
    boolean contrast;
    int color, speed, fineTune;
    boolean smallLeds;
    String font;
    static LEDView ledView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Android requires window features to be requested before setContentView, which the next
        // step calls.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.ledview);

        ledView = (LEDView) findViewById(R.id.LedView);

        // Get params from Intent
        Bundle bundle = getIntent().getExtras();

        // Fills color, contrast and smallLeds, which setupOverlayColors and the dot-size choice
        // below depend on.
        setupViewFromIntent(ledView, bundle);
        setupOverlayColors();

        int dotSize = smallLeds ? Config.DOT_SIZE_SMALL : Config.DOT_SIZE;

        Bitmap dot = createDotBasedOnSize(dotSize);
        Bitmap fullOverlay = createOverlayImage(dotSize, dot);

        ImageView overlayImage = (ImageView) findViewById(R.id.Overlay);
        overlayImage.setImageBitmap(fullOverlay);
    }

    /**
     * The overlay covers the full display size in pixels, not just the view's bounds.
     */
    private Bitmap createOverlayImage(int dotSize, Bitmap dot) {
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        int screenHeight = getResources().getDisplayMetrics().heightPixels;

        Bitmap full = Bitmap.createBitmap(screenWidth, screenHeight, Bitmap.Config.ARGB_4444);
        Canvas c2 = new Canvas(full);

        // Tile the single dot over the whole screen
        for(int i = 0; i < screenWidth; i += dotSize){
            for(int j = 0; j < screenHeight; j += dotSize) {
                c2.drawBitmap(dot, i, j, null);

            }
        }

        // The single cell has been copied into every tile, so it is released here and must not be
        // used by the caller afterwards.
        dot.recycle();

        return full;
    }

    /**
     * Each cell is built in layers, each ring 1 pixel smaller in radius: an opaque black square,
     * then the XOR paint punches a transparent disc, which is refilled with a translucent layer
     * before the next, smaller hole is punched.
     */
    private Bitmap createDotBasedOnSize(int dotSize) {
        Bitmap dot = Bitmap.createBitmap(dotSize, dotSize, Bitmap.Config.ARGB_4444);
        Canvas c = new Canvas(dot);

        c.drawRect(0, 0, dotSize, dotSize, opaqueColor);
        c.drawCircle(dotSize / 2, dotSize / 2, dotSize / 2 - 1, holeColor);
        c.drawCircle(dotSize / 2, dotSize / 2, dotSize / 2 - 1, darkColor);
        c.drawCircle(dotSize / 2, dotSize / 2, dotSize / 2 - 2, holeColor);
        c.drawCircle(dotSize / 2, dotSize / 2, dotSize / 2 - 2, notSoDarkColor);

        // Only the full-size cell gets four highlight pixels; every other size gets one.
        if(dotSize == Config.DOT_SIZE) {
            c.drawCircle(dotSize / 2, dotSize / 2, dotSize / 2 - 3, holeColor);
            c.drawCircle(dotSize / 2, dotSize / 2, dotSize / 2 - 3, notSoLightColor);
            c.drawPoint(dotSize / 2 + 1, dotSize / 2 - 3, highlightColor);
            c.drawPoint(dotSize / 2, dotSize / 2 + 2, highlightColor);
            c.drawPoint(dotSize / 2 - 2, dotSize / 2 + 2, highlightColor);
            c.drawPoint(dotSize / 2 - 3, dotSize / 2 + 1, highlightColor);
        } else {
            c.drawCircle(dotSize / 2, dotSize / 2, dotSize / 2 - 3, holeColor);
            c.drawCircle(dotSize / 2, dotSize / 2, dotSize / 2 - 3, notSoLightColor);
            c.drawPoint(dotSize / 2 + 1, dotSize / 2 - 1, highlightColor);
        }
        return dot;
    }

    private void setupOverlayColors() {
        highlightColor.setColor(Color.WHITE);
        highlightColor.setStyle(Style.FILL);
        highlightColor.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.LIGHTEN));
        highlightColor.setAlpha(192);

        // Over a just-punched transparent hole, DST_ATOP leaves the source, so the centre shows
        // the chosen LED color at this alpha.
        notSoLightColor.setColor(color);
        notSoLightColor.setStyle(Style.FILL);
        notSoLightColor.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_ATOP));
        // Contrast mode lowers the tint alpha from 96 to 16, letting more of the scrolling text
        // show through.
        notSoLightColor.setAlpha(contrast ? 16 : 96);

        notSoDarkColor.setColor(Color.BLACK);
        notSoLightColor.setStyle(Style.FILL);
        notSoDarkColor.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DARKEN));
        notSoDarkColor.setAlpha(contrast ? 128 : 160);

        darkColor.setColor(Color.BLACK);
        darkColor.setStyle(Style.FILL);
        darkColor.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DARKEN));
        darkColor.setAlpha(contrast ? 160 : 192);

        // XOR of an opaque source over opaque black leaves alpha zero, which is what makes the
        // holes.
        holeColor.setColor(Color.WHITE);
        holeColor.setStyle(Style.FILL);
        holeColor.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.XOR));

        opaqueColor.setStyle(Style.FILL);
        opaqueColor.setColor(Color.BLACK);
    }

    private void setupViewFromIntent(LEDView ledView, Bundle bundle) {
        // The extras must be present, as the bundle is dereferenced directly; a missing int key
        // reads as 0 and a missing string as null.
        ledText = bundle.getString(Config.TEXT);
        color = bundle.getInt(Config.COLOR);
        speed = bundle.getInt(Config.SPEED);
        fineTune = bundle.getInt(Config.FINETUNE);
        contrast = bundle.getBoolean(Config.CONTRAST);
        smallLeds = bundle.getBoolean(Config.SMALL_LEDS);
        font = bundle.getString(Config.FONT);

        ledView.setLedText(ledText);
        ledView.setColor(color);
        ledView.setNumDotsPerMove(speed);
        ledView.setFineTune(fineTune);
        ledView.setSmallLeds(smallLeds);
        // FontFactory turns the font name from the extras into the typeface passed to the LEDView.
        ledView.setTypeface(FontFactory.getFont(this, font));
    }
}
