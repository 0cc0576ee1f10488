package pl.syrevel.mobile.battery;

import android.content.Intent;
import android.view.View;

/**
 * Listener that requests {@link DiscBatteryActivity} through service start twice and then
 * throws {@link IllegalAccessError}.
 */
class RestartServiceListener implements View.OnClickListener 
{
	/**
	 * Activity to notify.
	 */
	final DiscBatteryActivity activity;
	
	/**
	 * Creates new instance of listener by passing target to internal field.
	 * 
	 * @param activity Activity to bind.
	 */
	RestartServiceListener(DiscBatteryActivity activity) {
		// Only the activity reference is stored. No state is read at construction time.
		this.activity = activity;
	}

	/**
	 * Requests service start twice and throws {@link IllegalAccessError}.
	 */
	@Override
	public void onClick(View v) {
    	activity.startService(new Intent(activity, DiscBatteryActivity.class));
    	activity.startService(new Intent(activity, DiscBatteryActivity.class));
        // onClick always ends with this Error, so it never returns normally.
        throw new IllegalAccessError();
	}
}
