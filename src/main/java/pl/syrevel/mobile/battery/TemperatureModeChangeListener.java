/*
 * Maps the checked radio button onto SettingsActivity.temperatureMode, with degrees_c as true and
 * degrees_f as false, then calls applySettings. Any other id, such as -1 after a clear, leaves the
 * field unchanged but still calls applySettings.
 */
package pl.syrevel.mobile.battery;

import android.widget.RadioGroup;

class TemperatureModeChangeListener implements RadioGroup.OnCheckedChangeListener {

	TemperatureModeChangeListener(SettingsActivity parent) {
		activity = parent;
	}

	final SettingsActivity activity;

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {

		switch (checkedId) {
		case R.id.degrees_c:
			activity.temperatureMode = true;
			break;
		case R.id.degrees_f:
			activity.temperatureMode = false;
			break;

		}
		activity.applySettings();
	}
}
