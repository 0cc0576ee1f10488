/*
 * Click handler for the settings screen's themes button. It opens ThemesActivity on top of
 * SettingsActivity without finishing it.
 */
package pl.syrevel.mobile.battery;

import android.content.Intent;
import android.view.View;

class SettingsThemesListener implements View.OnClickListener {

	SettingsThemesListener(SettingsActivity parent) {
		activity = parent;
	}

	final SettingsActivity activity;

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, ThemesActivity.class));
	}
}
