/*
 * Receives the battery-changed broadcasts that StatusPreference registers it for and takes no
 * action on them; it only holds the activity reference.
 */
package pl.syrevel.mobile.battery.statusbar;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class PreferenceReceiver extends BroadcastReceiver {
	
	final StatusPreference preference;
	
	PreferenceReceiver(StatusPreference statusPreference) {
		preference = statusPreference;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
	}
}
