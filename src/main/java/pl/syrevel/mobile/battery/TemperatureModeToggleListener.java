package pl.syrevel.mobile.battery;

import android.widget.CompoundButton;
import android.widget.Toast;

/**
 * Listener invoked when checkbox state of temperature mode is changed. After changing field
 * value should be updated and information about need of application restart should be 
 * displayed.
 */
class TemperatureModeToggleListener implements CompoundButton.OnCheckedChangeListener 
{
	/**
	 * Holder that can be notified.
	 */
	final DiscBatteryActivity activity;
	
	/**
	 * Creates new instance of listener by passing target to wrapped field.
	 * 
	 * @param activity Activity to notify.
	 */
	TemperatureModeToggleListener(DiscBatteryActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * Updates temperature mode field. Displays 'restart needed' when mode changes.
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// The old value is compared before it is overwritten. If the order is reversed, the toast
		// would never show.
		if (activity.temperatureMode != isChecked)
			Toast.makeText(activity, activity.getResources().getString(R.string.settings_restart_needed), Toast.LENGTH_SHORT).show();
		// The value is only held in memory. SaveSettingsListener is what writes it to preferences.
		activity.temperatureMode = isChecked;		
	}
}
