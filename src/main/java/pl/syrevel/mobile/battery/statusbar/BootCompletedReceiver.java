/*
 * On receiving its broadcast, starts StatusService through an explicit component built from the
 * app's package name and the service's class name.
 */
package pl.syrevel.mobile.battery.statusbar;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * 
 * Start up service on receiving the boot completed intent.
 * 
 *
 */
public class BootCompletedReceiver extends BroadcastReceiver {

	/* (non-Javadoc)
	 * @see android.content.BroadcastReceiver#onReceive(android.content.Context, android.content.Intent)
	 */
	public void onReceive(Context context, Intent intent) {
		
    	SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context); 
    	// An explicit component targets the service directly, without needing any intent filter.
    	ComponentName cn = new ComponentName(context.getPackageName(), StatusService.class.getName());
		
    	context.startService(new Intent().setComponent(cn));
	}
}
