/*
 * Negative-button handler of the premium offer dialog. It commits false under premiumIsHere in the
 * default shared preferences, using the activity held by PremiumDialogRunnable as the context, and
 * then dismisses the dialog. Unlike PremiumBuyListener, it opens no other screen.
 */
package pl.syrevel.mobile.battery;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

import pl.syrevel.mobile.battery.view.InfoDialog;

class PremiumLaterListener implements View.OnClickListener {

	PremiumLaterListener(PremiumDialogRunnable parent, InfoDialog dialog) {
		premiumRunnable = parent;
		this.dialog = dialog;
	}

	final PremiumDialogRunnable premiumRunnable;
	private final InfoDialog dialog;

	public void onClick(View view) {
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(premiumRunnable.activity);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("premiumIsHere", false);
		editor.commit();
		dialog.dismiss();
	}
}
