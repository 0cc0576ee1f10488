/*
 * Positive-button handler of the premium offer dialog that PremiumDialogRunnable builds. It opens
 * the premium package's market details page through BatteryUtils.startActivityOrToast, using the
 * runnable's activity. It then commits false under premiumIsHere and dismisses the dialog.
 * PremiumLaterListener writes the same value, so either button leaves that preference in the same
 * state.
 */
package pl.syrevel.mobile.battery;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.View;

import pl.syrevel.mobile.battery.core.BatteryUtils;
import pl.syrevel.mobile.battery.view.InfoDialog;

class PremiumBuyListener implements View.OnClickListener {

	PremiumBuyListener(PremiumDialogRunnable parent, InfoDialog dialog) {
		premiumRunnable = parent;
		this.dialog = dialog;
	}

	final PremiumDialogRunnable premiumRunnable;
	private final InfoDialog dialog;

	public void onClick(View view) {
		Intent intent = new Intent(
				Intent.ACTION_VIEW,
				Uri.parse("market://details?id=com.example.premiumbattery"));
		BatteryUtils.startActivityOrToast(premiumRunnable.activity, intent);
		// The flag is written whether or not the store opened.
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(premiumRunnable.activity);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("premiumIsHere", false);
		editor.commit();
		dialog.dismiss();
	}
}
