/*
 * Settings screen for the LED scroller, shown in landscape without a title bar. onCreate loads the
 * saved settings into the fields, uses them to fill the text box, toggles, font and color spinners
 * and seek bars, and wires the buttons. Pressing Play copies every widget back into the fields and
 * starts LEDViewer with them as extras, and onPause writes the fields to the shared preferences.
 * The fields change only in the Play handler, so onPause stores what was last sent to the viewer,
 * or the loaded values if Play was never pressed.
 */
package no.cylevia.android.ledscrollerfull;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.ToggleButton;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import no.cylevia.android.ledscrollerfull.util.FontFactory;
import no.cylevia.android.lib.PaymentUtil;
import no.cylevia.android.lib.Splash;

public class LEDScroller extends Activity {
	
	/**
	 * Current settings, filled from preferences in onCreate, overwritten from the widgets in the
	 * Play handler and written back by saveConfig. color and font hold display names, not color
	 * values or typefaces.
	 */
	String ledtext, color, font;
	int speed, fineTune;
	boolean contrast, smallLeds;
	/**
	 * Maps each localized color name to its color resource id. Only its key set is read in this
	 * class, to fill the color spinner; getColorFromString does the name-to-color lookup. Two
	 * names that resolve to the same string would share one key.
	 */
	final Map<String, Integer> colors = new HashMap<String, Integer>();
	Context context;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Application context kept for the font listeners and the splash intent.
		context = getApplicationContext();
		
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// requestWindowFeature has to run before setContentView, so the title bar is dropped
		// before the layout is installed.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.ledscroller);
		
		colors.put(getResources().getString(R.string.color_aquamarine), R.color.color_aquamarine);				
		colors.put(getResources().getString(R.string.color_azure), R.color.color_azure);				
		colors.put(getResources().getString(R.string.color_bisque), R.color.color_bisque);				
		colors.put(getResources().getString(R.string.color_blue), R.color.color_blue);				
		colors.put(getResources().getString(R.string.color_bluedark), R.color.color_bluedark);				
		colors.put(getResources().getString(R.string.color_bluecadet), R.color.color_bluecadet);				
		colors.put(getResources().getString(R.string.color_bluesky), R.color.color_bluesky);				
		colors.put(getResources().getString(R.string.color_brown), R.color.color_brown);				
		colors.put(getResources().getString(R.string.color_chartreuse), R.color.color_chartreuse);				
		colors.put(getResources().getString(R.string.color_chocolate), R.color.color_chocolate);				
		colors.put(getResources().getString(R.string.color_coral), R.color.color_coral);				
		colors.put(getResources().getString(R.string.color_crimson), R.color.color_crimson);				
		colors.put(getResources().getString(R.string.color_cyan), R.color.color_cyan);				
		colors.put(getResources().getString(R.string.color_forest), R.color.color_forest);				
		colors.put(getResources().getString(R.string.color_green), R.color.color_green);				
		colors.put(getResources().getString(R.string.color_greenlight), R.color.color_greenlight);				
		colors.put(getResources().getString(R.string.color_gold), R.color.color_gold);				
		colors.put(getResources().getString(R.string.color_hotpink), R.color.color_hotpink);				
		colors.put(getResources().getString(R.string.color_indigo), R.color.color_indigo);				
		colors.put(getResources().getString(R.string.color_ivory), R.color.color_ivory);				
		colors.put(getResources().getString(R.string.color_khaki), R.color.color_khaki);				
		colors.put(getResources().getString(R.string.color_khakidark), R.color.color_khakidark);				
		colors.put(getResources().getString(R.string.color_lavender), R.color.color_lavender);				
		colors.put(getResources().getString(R.string.color_olive), R.color.color_olive);				
		colors.put(getResources().getString(R.string.color_orange), R.color.color_orange);				
		colors.put(getResources().getString(R.string.color_orchid), R.color.color_orchid);				
		colors.put(getResources().getString(R.string.color_pink), R.color.color_pink);				
		colors.put(getResources().getString(R.string.color_purple), R.color.color_purple);				
		colors.put(getResources().getString(R.string.color_red), R.color.color_red);				
		colors.put(getResources().getString(R.string.color_magenta), R.color.color_magenta);				
		colors.put(getResources().getString(R.string.color_salmon), R.color.color_salmon);				
		colors.put(getResources().getString(R.string.color_seagreen), R.color.color_seagreen);				
		colors.put(getResources().getString(R.string.color_thistle), R.color.color_thistle);				
		colors.put(getResources().getString(R.string.color_white), R.color.color_white);				
		colors.put(getResources().getString(R.string.color_yellow), R.color.color_yellow);		
		
		
		
		// Defaults used when nothing is saved yet: empty text, the localized red name, speed 1,
		// fine tune 950, contrast off, small LEDs off, monospace font.
		SharedPreferences settings = getSharedPreferences(Config.PREFS_NAME, Context.MODE_PRIVATE);
		ledtext = settings.getString(Config.LEDTEXT, "");
		// The color is stored by its localized display name so it can be matched against the
		// spinner items and resolved later with getColorFromString.
		color = settings.getString(Config.COLOR, getResources().getText(R.string.color_red).toString());
		speed = settings.getInt(Config.SPEED, 1);
		
		// LEDView.setFineTune turns this into 1000 - fineTune ms of extra sleep per frame, so the
		// default 950 gives 50 ms.
		fineTune = settings.getInt(Config.FINETUNE, 950);
		
		contrast = settings.getBoolean(Config.CONTRAST, false);
		smallLeds = settings.getBoolean(Config.SMALL_LEDS, false);
		font = settings.getString(Config.FONT, FontFactory.MONOSPACE);
		
		final EditText ledText = (EditText) findViewById(R.id.EnterText);
		ledText.setText(ledtext);
		
		final ToggleButton contrastToggle = (ToggleButton) findViewById(R.id.Contrast);
		contrastToggle.setChecked(contrast);
		
		final ToggleButton smallLedToggle = (ToggleButton) findViewById(R.id.SmallLeds);
		// The toggle is inverted: checked means small LEDs off. getSmallLeds inverts it back, so a
		// saved false shows as checked.
		smallLedToggle.setChecked(!smallLeds);
		
		final Spinner chosenFont = (Spinner) findViewById(R.id.ChosenFont);
		
		// Arrays.sort works in place on FontFactory.FONT_NAMES itself because no copy is taken, so
		// the shared array stays in alphabetical order after this call.
		String[] fontNames = FontFactory.FONT_NAMES;
		Arrays.sort(fontNames);
		ArrayAdapter<String> fontadapter = new ArrayAdapter<String>(
				this, R.layout.spinneritemtext, fontNames);
		
		fontadapter.setDropDownViewResource(R.layout.spinneritemdropdown);
		
		chosenFont.setAdapter(fontadapter);		
		// Selects the saved font by exact name. If no item matches, the spinner keeps its first
		// item, and Play will then save that item.
		for (int i = 0; i < chosenFont.getCount(); i++) {
			if (chosenFont.getItemAtPosition(i).toString().equals(font)) {
				chosenFont.setSelection(i);
				break;
			}
		}
		// Previews the chosen typeface in the text box whenever the spinner reports a selection.
		chosenFont.setOnItemSelectedListener(new OnItemSelectedListener() {

			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {				
				ledText.setTypeface(FontFactory.getFont(context.getApplicationContext(), chosenFont.getSelectedItem().toString()));				
			}

			public void onNothingSelected(AdapterView<?> parent) {				
				ledText.setTypeface(FontFactory.getFont(context.getApplicationContext(), chosenFont.getSelectedItem().toString()));				
			}
		});
		
		final Spinner chosenColor = (Spinner) findViewById(R.id.ChosenColor);
		
		// The names come from the map's keys and are sorted alphabetically, so the spinner order
		// does not depend on the insertion order above.
		String[] colorset = colors.keySet().toArray(new String[colors.size()]);
		Arrays.sort(colorset);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(
				this, R.layout.spinneritemtext, colorset);
		
		adapter.setDropDownViewResource(R.layout.spinneritemdropdown);
		chosenColor.setAdapter(adapter);
		// Uses the same exact-name search as for the font; an unmatched saved name leaves the
		// first color selected.
		for (int i = 0; i < chosenColor.getCount(); i++) {
			if (chosenColor.getItemAtPosition(i).toString().equals(color)) {
				chosenColor.setSelection(i);
				break;
			}
		}
		
		final ImageView colorImage = (ImageView) findViewById(R.id.ColorImage);
		// Shows the selected color as a swatch by resolving its name to a color value.
		chosenColor.setOnItemSelectedListener(new OnItemSelectedListener() {

			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				colorImage.setBackgroundColor(getColorFromString(chosenColor.getSelectedItem().toString()));				
			}

			public void onNothingSelected(AdapterView<?> parent) {
				colorImage.setBackgroundColor(getColorFromString(chosenColor.getSelectedItem().toString()));				
			}
		});
		
		
		SeekBar chosenSpeed = (SeekBar) findViewById(R.id.ChosenSpeed);
		// Speed and fine tune are restored as raw seek bar progress, and the Play handler sends
		// these same raw numbers to LEDViewer.
		chosenSpeed.setProgress(speed);
		
		SeekBar chosenFinetune = (SeekBar) findViewById(R.id.ChosenFinetune);
		chosenFinetune.setProgress(fineTune);
		
		
		Button button = (Button) findViewById(R.id.PlayButton);
		// Play copies each widget into the fields first, so the intent and a later saveConfig see
		// the same values.
		button.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View view) {
				ledtext = ledText.getText().toString();
				contrast = getContrast();
				speed = getChosenSpeed();
				color = chosenColor.getSelectedItem().toString();
				font = chosenFont.getSelectedItem().toString();
				smallLeds = getSmallLeds();
				fineTune = getChosenFineTune();
				Intent myIntent = new Intent(view.getContext().getApplicationContext(), LEDViewer.class);
				myIntent.putExtra(Config.TEXT, ledtext);
				// The extra carries the resolved color int, while the field and the preferences
				// keep the name.
				myIntent.putExtra(Config.COLOR, getColorFromString(color));
				myIntent.putExtra(Config.SPEED, speed);
				myIntent.putExtra(Config.CONTRAST, contrast);
				myIntent.putExtra(Config.FONT, font);
				myIntent.putExtra(Config.SMALL_LEDS, smallLeds);
				myIntent.putExtra(Config.FINETUNE, fineTune);
				startActivityForResult(myIntent, 0);

			}
		});
		
		button = (Button) findViewById(R.id.ExitButton);
		button.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View view) {
				// Finishing also takes the activity through onPause, so the fields are saved on
				// exit.
				finish();
			}
		});
		
		button = (Button) findViewById(R.id.SpreadButton);
		button.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View view) {				
				// Hands the localized sms text to PaymentUtil.prepareSMS.
				PaymentUtil.prepareSMS(getApplicationContext(), getString(R.string.sms));
			}
		});
		
		button = (Button) findViewById(R.id.MoreButton);
		button.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View view) {				
				// Passes the other-apps URL string resource to PaymentUtil.showOtherApps.
				PaymentUtil.showOtherApps(getApplicationContext(), getString(R.string.other_apps_url));
			}
		});
		
		
    	// Unpaid installs get the upgrade nag screen with the advert text; paid ones have the view
    	// with id ad removed through PaymentUtil.
    	if (!PaymentUtil.isPaid(getApplicationContext())) {    		
    		PaymentUtil.showNagScreen(this, getString(R.string.upgrade_advert));    		
    	} else {
    		PaymentUtil.removeAd(this, R.id.ad);
    	}
    	
    	// Started last, so the splash activity opens on top of the fully built settings screen.
    	startActivity(new Intent(context, Splash.class));
	}

	/**
	 * Reads the contrast toggle directly; checked means contrast on.
	 */
	private boolean getContrast() {
		ToggleButton check = (ToggleButton) findViewById(R.id.Contrast);
		return check.isChecked();
	}
	
	/**
	 * Inverted: an unchecked toggle means small LEDs.
	 */
	private boolean getSmallLeds() {
		ToggleButton check = (ToggleButton) findViewById(R.id.SmallLeds);
		return !check.isChecked();
	}
	

	/**
	 * Raw progress of the speed seek bar, bounded by the maximum set in the layout.
	 */
	public int getChosenSpeed() {
		SeekBar speed = (SeekBar) findViewById(R.id.ChosenSpeed);
		return speed.getProgress();
	}
	
	/**
	 * Raw progress of the fine tune seek bar.
	 */
	public int getChosenFineTune() {
		SeekBar fineTune = (SeekBar) findViewById(R.id.ChosenFinetune);
		return fineTune.getProgress();
	}
	

	/**
	 * Saves whenever the screen leaves the foreground, including when LEDViewer or the splash
	 * starts over it.
	 */
	@Override
	protected void onPause() {		
		super.onPause();
		saveConfig();
	}
	

	/**
	 * Writes all seven fields under the same keys that onCreate reads. commit writes
	 * synchronously, and its success result is ignored.
	 */
	private void saveConfig() {
		SharedPreferences settings = getSharedPreferences(Config.PREFS_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString(Config.LEDTEXT, ledtext);
		editor.putString(Config.COLOR, color);
		editor.putInt(Config.SPEED, speed);
		editor.putBoolean(Config.CONTRAST, contrast);
		editor.putString(Config.FONT, font);
		editor.putBoolean(Config.SMALL_LEDS, smallLeds);
		editor.putInt(Config.FINETUNE, fineTune);
		
		
		editor.commit();		
	}
	
	/**
	 * Resolves a localized color name by comparing it with each name resource in turn, and every
	 * name put in the colors map has a branch. Any other string, such as a name saved under a
	 * different locale, yields red, and a null name throws NullPointerException. Example: the
	 * current locale's name for blue returns the value of R.color.color_blue.
	 */
	public int getColorFromString(String color) {
		return color.equals(getResources().getText(R.string.color_red).toString()) ? getResources().getColor(R.color.color_red) :
				color.equals(getResources().getText(R.string.color_green).toString()) ? getResources().getColor(R.color.color_green) :
				color.equals(getResources().getText(R.string.color_blue).toString()) ? getResources().getColor(R.color.color_blue) :
				color.equals(getResources().getText(R.string.color_cyan).toString()) ? getResources().getColor(R.color.color_cyan) :
				color.equals(getResources().getText(R.string.color_purple).toString()) ? getResources().getColor(R.color.color_purple) :
				color.equals(getResources().getText(R.string.color_yellow).toString()) ? getResources().getColor(R.color.color_yellow) :
				color.equals(getResources().getText(R.string.color_white).toString()) ? getResources().getColor(R.color.color_white) :
				color.equals(getResources().getText(R.string.color_aquamarine).toString()) ? getResources().getColor(R.color.color_aquamarine) :
				color.equals(getResources().getText(R.string.color_azure).toString()) ? getResources().getColor(R.color.color_azure) :
				color.equals(getResources().getText(R.string.color_bisque).toString()) ? getResources().getColor(R.color.color_bisque) :
				color.equals(getResources().getText(R.string.color_bluedark).toString()) ? getResources().getColor(R.color.color_bluedark) :
				color.equals(getResources().getText(R.string.color_bluecadet).toString()) ? getResources().getColor(R.color.color_bluecadet) :
				color.equals(getResources().getText(R.string.color_brown).toString()) ? getResources().getColor(R.color.color_brown) :
				color.equals(getResources().getText(R.string.color_chartreuse).toString()) ? getResources().getColor(R.color.color_chartreuse) :
				color.equals(getResources().getText(R.string.color_chocolate).toString()) ? getResources().getColor(R.color.color_chocolate) :
				color.equals(getResources().getText(R.string.color_coral).toString()) ? getResources().getColor(R.color.color_coral) :
				color.equals(getResources().getText(R.string.color_crimson).toString()) ? getResources().getColor(R.color.color_crimson) :
				color.equals(getResources().getText(R.string.color_khaki).toString()) ? getResources().getColor(R.color.color_khaki) :
				color.equals(getResources().getText(R.string.color_khakidark).toString()) ? getResources().getColor(R.color.color_khakidark) :
				color.equals(getResources().getText(R.string.color_orange).toString()) ? getResources().getColor(R.color.color_orange) :
				color.equals(getResources().getText(R.string.color_olive).toString()) ? getResources().getColor(R.color.color_olive) :
				color.equals(getResources().getText(R.string.color_orchid).toString()) ? getResources().getColor(R.color.color_orchid) :
				color.equals(getResources().getText(R.string.color_pink).toString()) ? getResources().getColor(R.color.color_pink) :
				color.equals(getResources().getText(R.string.color_hotpink).toString()) ? getResources().getColor(R.color.color_hotpink) :
				color.equals(getResources().getText(R.string.color_forest).toString()) ? getResources().getColor(R.color.color_forest) :
				color.equals(getResources().getText(R.string.color_gold).toString()) ? getResources().getColor(R.color.color_gold) :
				color.equals(getResources().getText(R.string.color_indigo).toString()) ? getResources().getColor(R.color.color_indigo) :
				color.equals(getResources().getText(R.string.color_ivory).toString()) ? getResources().getColor(R.color.color_ivory) :
				color.equals(getResources().getText(R.string.color_lavender).toString()) ? getResources().getColor(R.color.color_lavender) :
				color.equals(getResources().getText(R.string.color_bluesky).toString()) ? getResources().getColor(R.color.color_bluesky) :
				color.equals(getResources().getText(R.string.color_greenlight).toString()) ? getResources().getColor(R.color.color_greenlight) :
				color.equals(getResources().getText(R.string.color_magenta).toString()) ? getResources().getColor(R.color.color_magenta) :
				color.equals(getResources().getText(R.string.color_salmon).toString()) ? getResources().getColor(R.color.color_salmon) :
				color.equals(getResources().getText(R.string.color_seagreen).toString()) ? getResources().getColor(R.color.color_seagreen) :
				color.equals(getResources().getText(R.string.color_thistle).toString()) ? getResources().getColor(R.color.color_thistle) :
				  getResources().getColor(R.color.color_red);		
		
	}
	
}
