/*
 * Click handler that starts SettingsActivity from DiscBatteryActivity2 with an explicit intent.
 * The calling activity is not finished, so it stays below the settings screen.
 */
package pl.syrevel.mobile.battery;

import android.content.Intent;
import android.view.View;

class OpenSettingsListener implements View.OnClickListener {

	OpenSettingsListener(DiscBatteryActivity2 parent) {
		activity = parent;
	}

	final DiscBatteryActivity2 activity;

	public void onClick(View v) {
		Intent settingsIntent = new Intent(activity, SettingsActivity.class);
		activity.startActivity(settingsIntent);
	}
}
