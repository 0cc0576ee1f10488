package pl.syrevel.mobile.battery;

import android.widget.CompoundButton;
import android.widget.Toast;

/**
 * Listener invoked when checkbox containing status bar visibility information is toggled.
 * The activity field holding this setting is updated.
 */
class StatusBarToggleListener implements CompoundButton.OnCheckedChangeListener 
{
	/**
	 * Holder that receives events about changes.
	 */
	final DiscBatteryActivity activity;
	
	/**
	 * Creates new instance of class by assigning data to internal fields.
	 * 
	 * @param activity Activity that has fields to change.
	 */
	StatusBarToggleListener(DiscBatteryActivity activity) {
		this.activity = activity;
	}

	/**
	 * Changes status bar visibility flag value and displays short information about need
	 * of restarting application. Target that is notified about changes is
	 * internal {@link #activity} field.
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// The flag is only stored in memory here. SaveSettingsListener writes it to preferences
		// and then starts or stops StatusService.
		activity.statusBarEnabled = isChecked;
		// Unlike the temperature mode listener, this one shows the toast on every toggle without
		// comparing to the old value.
		Toast.makeText(activity, activity.getResources().getString(R.string.settings_restart_needed), Toast.LENGTH_SHORT).show();
	}
}
