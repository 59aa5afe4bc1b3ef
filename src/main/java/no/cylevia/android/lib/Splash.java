/*
 * Runs the splash screen: onCreate inflates the layout, sets the share button wobbling, wires it
 * to a share chooser, and schedules finish on the main thread.
 */
package no.cylevia.android.lib;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;

import no.cylevia.android.ledscrollerfull.Config;

/**
 * Splash screen shown over the settings screen at start. Its button shares the app; the screen
 * closes itself after Config.SPLASH_TIME ms.
 */
public class Splash extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);

		Button share = (Button) findViewById(R.id.ShareButton);
		share.startAnimation(AnimationUtils.loadAnimation(this, R.anim.wobble));
		share.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View view) {
				Intent send = new Intent(Intent.ACTION_SEND);
				send.setType("text/plain");
				send.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_text));
				// The chooser wraps the send intent and shows share_explain as its title.
				startActivity(Intent.createChooser(send, getString(R.string.share_explain)));
			}
		});

		// The no-argument Handler uses the calling thread's looper, the main one in onCreate, so
		// finish runs there once Config.SPLASH_TIME ms have passed.
		new Handler().postDelayed(new Runnable() {
			public void run() {
				finish();
			}
		}, Config.SPLASH_TIME);
	}
}
