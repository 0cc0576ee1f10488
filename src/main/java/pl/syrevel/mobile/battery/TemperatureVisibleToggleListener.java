package pl.syrevel.mobile.battery;

import android.widget.CompoundButton;
import android.widget.Toast;

/**
 * Listener invoked when user changes state of checkbox for toggling temperature visibility.
 * New state is saved in the activity and information about restarting application is
 * shown.
 */
class TemperatureVisibleToggleListener implements CompoundButton.OnCheckedChangeListener 
{
	/**
	 * Target of events.
	 */
	final DiscBatteryActivity activity;
	
	/**
	 * Creates new instance of listener and passes target to internal field
	 * {@link #activity}.
	 * 
	 * @param activity Target of listener events.
	 */
	TemperatureVisibleToggleListener(DiscBatteryActivity activity) {
		this.activity = activity;
	}

	/**
	 * Sets visibility attribute to new state and displays notification about restart needed.
	 * 
	 * @see #activity
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// The new state is kept only in the activity. Nothing is persisted until the Save button
		// is clicked.
		activity.temperatureVisible = isChecked;  
		// The toast is shown for every toggle, whatever the previous state was.
		Toast.makeText(activity, activity.getResources().getString(R.string.settings_restart_needed), Toast.LENGTH_SHORT).show();
	}
}
