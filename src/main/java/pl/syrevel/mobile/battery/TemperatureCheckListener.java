/*
 * Copies the temperature check box state into SettingsActivity.temperatureVisible and calls
 * applySettings, which stores all settings and starts both widget services.
 */
package pl.syrevel.mobile.battery;

import android.widget.CompoundButton;

class TemperatureCheckListener implements CompoundButton.OnCheckedChangeListener {

	TemperatureCheckListener(SettingsActivity parent) {
		activity = parent;
	}

	final SettingsActivity activity;

	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		activity.temperatureVisible = isChecked;
		activity.applySettings();
	}
}
