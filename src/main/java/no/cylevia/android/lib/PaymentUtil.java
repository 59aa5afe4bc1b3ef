/*
 * Static helpers the app's screens call for the paid check and for outside actions: isPaid reads
 * the static flag paid, prepareSMS and showOtherApps hand intents to the system, and showNagScreen
 * and removeAd act on a running Activity. Nothing is kept between calls except paid.
 */
package no.cylevia.android.lib;

/*
 * Stand-in for the store's billing service, which is not rebuilt here: isPaid always answers
 * unpaid, and only a test's own call may set it paid. The other members are the app's own
 * intents and dialog.
 */

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

public class PaymentUtil {

	/** Set only by tests; nothing in the app changes it. */
	static boolean paid = false;

	/**
	 * The context is unused; the answer is whatever paid holds at the moment of the call.
	 */
	public static boolean isPaid(Context context) {
		return paid;
	}

	/** Opens the SMS composer with the text as the message body. */
	public static void prepareSMS(Context context, String text) {
		Intent sms = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
		sms.putExtra("sms_body", text);
		// NEW_TASK lets a Context that is not an Activity start the screen; showOtherApps sets it
		// for the same reason.
		sms.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(sms);
	}

	public static void showOtherApps(Context context, String url) {
		Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		view.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(view);
	}

	/** Asks the user to upgrade; yes opens the app's page in the store. */
	public static void showNagScreen(final Activity activity, String message) {
		new AlertDialog.Builder(activity)
				.setMessage(message)
				.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// The store address is built from getPackageName, so it follows the
						// installed package.
						activity.startActivity(new Intent(Intent.ACTION_VIEW,
								Uri.parse("market://details?id=" + activity.getPackageName())));
					}
				})
				.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				})
				.show();
	}

	/** Takes the ad view off the screen. */
	public static void removeAd(Activity activity, int adId) {
		// The view is taken out through its parent, so afterwards findViewById(adId) returns null,
		// as PaymentUtilTest checks.
		View ad = activity.findViewById(adId);
		((ViewGroup) ad.getParent()).removeView(ad);
	}
}
