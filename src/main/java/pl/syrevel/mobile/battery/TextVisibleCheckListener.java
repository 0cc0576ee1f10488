/*
 * Copies the text check box state into SettingsActivity.textVisible and calls applySettings, which
 * commits it and starts the widget update services.
 */
package pl.syrevel.mobile.battery;

import android.widget.CompoundButton;

class TextVisibleCheckListener implements CompoundButton.OnCheckedChangeListener {

	TextVisibleCheckListener(SettingsActivity parent) {
		activity = parent;
	}

	final SettingsActivity activity;

	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		activity.textVisible = isChecked;
		activity.applySettings();
	}
}
