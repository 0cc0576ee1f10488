/*
 * Copies the status check box state into SettingsActivity.statusEnabled and calls applySettings,
 * which stores it and either stops or restarts StatusService.
 */
package pl.syrevel.mobile.battery;

import android.widget.CompoundButton;

class StatusCheckListener implements CompoundButton.OnCheckedChangeListener {

	StatusCheckListener(SettingsActivity parent) {
		activity = parent;
	}

	final SettingsActivity activity;

	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		activity.statusEnabled = isChecked;
		activity.applySettings();
	}
}
