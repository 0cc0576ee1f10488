/*
 * Click handler that commits false under the preference key "sdfddfdfdmfgdq" in the default shared
 * preferences and then dismisses the given InfoDialog. The activity is left open.
 */
package pl.syrevel.mobile.battery;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

import pl.syrevel.mobile.battery.view.InfoDialog;

class DismissPreferenceListener implements View.OnClickListener {

	DismissPreferenceListener(DiscBatteryActivity parent, InfoDialog dialog) {
		activity = parent;
		this.dialog = dialog;
	}

	final DiscBatteryActivity activity;
	private final InfoDialog dialog;

	public void onClick(View v) {
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(activity);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("sdfddfdfdmfgdq", false);
		// commit writes synchronously, so the stored value is already in place before the dialog
		// is dismissed.
		editor.commit();
		dialog.dismiss();
	}
}
