package pl.syrevel.mobile.battery;

import android.widget.CompoundButton;
import android.widget.Toast;

/**
 * Listener responsible for handling changes of checkbox state that tells whether text
 * should be visible.
 */
class TextVisibleToggleListener implements CompoundButton.OnCheckedChangeListener 
{
	/**
	 * Target of listener where information is passed.
	 */
	final DiscBatteryActivity activity;
	
	/**
	 * Creates new instance of class by passing data to internal fields.
	 * 
	 * @param activity Target of listener where information is passed.
	 */
	TextVisibleToggleListener(DiscBatteryActivity activity) {
		this.activity = activity;
	}


	/**
	 * Saves new state and shows a little information message.
	 * @see DiscBatteryActivity#textVisible
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// The new state stays in the activity field until the Save button persists it. This
		// listener writes nothing to preferences.
		activity.textVisible = isChecked;
		// The toast is shown on every change, because this listener does not check the previous
		// value.
		Toast.makeText(activity, activity.getResources().getString(R.string.settings_restart_needed), Toast.LENGTH_SHORT).show();
	}
}
